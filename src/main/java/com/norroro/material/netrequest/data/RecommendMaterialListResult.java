package com.norroro.material.netrequest.data;

import com.baidu.motusns.data.PagedList;

/**
 * The recommend server's answer: one page of recommended apps.
 */
public class RecommendMaterialListResult {

    /**
     * Stays null when the JSON holds no list field.
     */
    private PagedList<RecommendMaterial> list;

    public PagedList<RecommendMaterial> getList() {
        return list;
    }
}
