/*
 * List item wrapping one RecommendMaterial from the API, exposing its name, package name, icon URL
 * and market URL.
 */
package com.norroro.material.recommend;

import android.text.TextUtils;

import com.baidu.motusns.list.ModelItem;
import com.norroro.material.netrequest.data.RecommendMaterial;

public class RecommendItem extends ModelItem {
    private RecommendMaterial material;

    public RecommendItem(RecommendMaterial material) {
        this.material = material;
    }

    public String getPackageName() {
        return this.material.getPackageName();
    }

    public String getIconUrl() {
        return this.material.getIcon();
    }

    public String getMarketUrl() {
        return this.material.getMarketUrl();
    }

    /**
     * Null and empty strings both count as no market URL, which sends a tap to the store page
     * instead.
     */
    public boolean hasMarketUrl() {
        return !TextUtils.isEmpty(this.getMarketUrl());
    }

    @Override
    public String getName() {
        return this.material.getName();
    }
}
