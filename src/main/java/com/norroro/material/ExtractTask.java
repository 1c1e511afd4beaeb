/*
 * Background job from onStartCommand that extracts materials and marks the task ended on success.
 */
package com.norroro.material;

import com.norroro.material.util.AppLog;
import com.norroro.material.util.SettingsStore;

import java.util.concurrent.Callable;

class ExtractTask implements Callable<Object> {

    final MaterialExtractService service;
    ExtractTask(final MaterialExtractService extractService) {
        service = extractService;
    }

    @Override
    public Object call() throws Exception {
        boolean result = service.extractMaterials();
        if(result) {
            SettingsStore.markExtractTaskEnd();
        }
        AppLog.logDebug("MaterialExtractService", "result " + result);
        // stopSelf runs on every outcome, so a failed extraction is retried only when the service
        // is started again.
        service.stopSelf();
        return null;
    }



}
