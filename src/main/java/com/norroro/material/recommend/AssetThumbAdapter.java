/*
 * Shows every file under the asset folder "s" as a square, padded thumbnail. The constructor
 * collects the paths once and fixes the cell size; getView creates a fresh ImageView and decodes
 * the bitmap from assets on each call.
 */
package com.norroro.material.recommend;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norroro.material.pot.R;
import com.norroro.material.util.AppUtils;
import com.norroro.material.util.AssetBitmaps;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AssetThumbAdapter extends BaseAdapter {
    private Context context;
    private List<String> items = new ArrayList<>();

    /**
     * Shared by every cell, so all thumbnails have the same square size.
     */
    private AbsListView.LayoutParams layoutParams = null;

    /**
     * Half of thumb_margin on each side, so neighbouring cells end up thumb_margin apart.
     */
    private int padding = 0;

    public AssetThumbAdapter(Context context) {
        this.context = context;
        loadAssetList();
        int thumbWidth = context.getResources().getDimensionPixelSize(R.dimen.thumb_width);
        padding = context.getResources().getDimensionPixelSize(
                R.dimen.thumb_margin) / 2;
        // The cast requires the context to be an Activity.
        int screenWidth = AppUtils.getScreenWidth((Activity) context);
        // Caps the thumb at a quarter of the screen width after padding on both edges; for example
        // 1080 pixels with 8-pixel padding allows (1080 - 16) / 4 = 266.
        screenWidth = (screenWidth - 2 * padding) / 4;
        if (thumbWidth > screenWidth) {
            thumbWidth = screenWidth;
        }
        layoutParams = new AbsListView.LayoutParams(thumbWidth,
                thumbWidth);
    }

    private void loadAssetList() {
        AssetManager assetManager = context.getAssets();
        try {
            // Entries get the "s/" prefix so they can be passed straight to the asset loader; an
            // IOException is printed and leaves the list empty.
            String[] list = assetManager.list("s");
            if (list != null) {
                if (list.length > 0) {
                    for(String item : list) {
                        items.add("s/" + item);
                    }
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public String getItemPath(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemPath(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Bitmap bitmap = AssetBitmaps.loadBitmap(context, getItemPath(position));
        imageView.setImageBitmap(bitmap);
        imageView.setLayoutParams(layoutParams);
        imageView.setPadding(padding, padding, padding, padding);
        return imageView;
    }
}
