package com.norroro.material.recommend;

import a.j;
import a.l;

import com.baidu.motusns.data.PagedList;
import com.norroro.material.netrequest.data.RecommendMaterial;
import com.norroro.material.netrequest.data.RecommendMaterialListResult;

/**
 * Unwraps the API result into its PagedList. e() presumably returns the task's result; a failed or
 * null result will throw here.
 */
class RecommendPageConverter implements j {
    final RecommendDataSource owner;

    RecommendPageConverter(RecommendDataSource dataSource) {
        this.owner = dataSource;
    }

    @Override
    public Object a(l task) throws Exception {
        return this.toPagedList(task);
    }

    public PagedList<RecommendMaterial> toPagedList(l<RecommendMaterialListResult> task) throws Exception {
        return task.e().getList();
    }
}
