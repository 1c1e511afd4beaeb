/*
 * Builds the page URL from the recommend_url resource plus page, count and the URL-encoded cloud
 * language string. It then opens an HTTP connection and parses the UTF-8 JSON body into a
 * RecommendMaterialListResult with the shared Gson. call runs synchronously, so RecommendApi
 * submits it to the background pool, and the caller gets the result or the exception through the
 * Task.
 */
package com.norroro.material.netrequest.api;

import android.content.Context;
import android.net.Uri;

import com.norroro.material.MaterialApplication;
import com.norroro.material.netrequest.data.RecommendMaterialListResult;
import com.norroro.material.pot.R;
import com.norroro.material.util.AppUtils;
import com.norroro.material.util.GsonHolder;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * One GET of a page of recommended apps. Any answer but 200 fails the task.
 */
class RecommendListRequest implements Callable<RecommendMaterialListResult> {

    final int page;
    final int count;

    RecommendListRequest(int page, int count) {
        this.page = page;
        this.count = count;
    }

    @Override
    public RecommendMaterialListResult call() throws Exception {
        Context context = MaterialApplication.getAppContext();
        // Only the language value needs encoding, because page and count are ints; page 2 and
        // count 12 give "...?page=2&count=12&lang=...".
        String url = context.getString(R.string.recommend_url) + "?page=" + page + "&count=" + count
                + "&lang=" + Uri.encode(AppUtils.getCloudString());
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // getResponseCode sends the request and blocks until the status line arrives.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("recommend server answered " + connection.getResponseCode());
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                return GsonHolder.getGson().fromJson(reader, RecommendMaterialListResult.class);
            }
        } finally {
            // This runs on both the throw path and the return path, after try-with-resources has
            // closed the reader.
            connection.disconnect();
        }
    }
}
