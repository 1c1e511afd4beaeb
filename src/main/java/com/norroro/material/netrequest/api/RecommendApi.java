package com.norroro.material.netrequest.api;

import com.norroro.material.netrequest.data.RecommendMaterialListResult;

import bolts.Task;

/**
 * Client of the recommend server.
 */
public class RecommendApi {

    private static RecommendApi instance;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized RecommendApi getInstance() {
        if (instance == null) {
            instance = new RecommendApi();
        }
        return instance;
    }

    /**
     * Fetches one page in the background; pages count from 1.
     */
    public Task<RecommendMaterialListResult> getRecommendList(int page, int count) {
        // Every call is a new request. Nothing is cached between pages.
        return Task.callInBackground(new RecommendListRequest(page, count));
    }
}
