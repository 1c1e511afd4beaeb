package com.norroro.material.recommend;

import bolts.Continuation;
import bolts.Task;

import com.baidu.motusns.data.PagedList;
import com.norroro.material.netrequest.data.RecommendMaterial;
import com.norroro.material.netrequest.data.RecommendMaterialListResult;

/**
 * Unwraps the API result into its PagedList. A failed or null result will throw here.
 */
class RecommendPageConverter implements Continuation {
    final RecommendDataSource owner;

    RecommendPageConverter(RecommendDataSource dataSource) {
        this.owner = dataSource;
    }

    @Override
    public Object then(Task task) throws Exception {
        return this.toPagedList(task);
    }

    public PagedList<RecommendMaterial> toPagedList(Task<RecommendMaterialListResult> task) throws Exception {
        return task.getResult().getList();
    }
}
