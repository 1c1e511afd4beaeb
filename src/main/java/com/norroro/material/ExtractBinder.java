/*
 * Answers remote calls with the service's extraction result or the banner path.
 */
package com.norroro.material;

import android.os.RemoteException;

import com.norroro.material.util.AppLog;
import com.norroro.material.util.SettingsStore;

class ExtractBinder extends MaterialExtractStub
{

    final MaterialExtractService service;

    ExtractBinder(MaterialExtractService extractService) {
     service = extractService;
    }

    @Override
    public boolean isExtractDone() throws RemoteException {
        // Runs the extraction on the calling binder thread; only a true result marks the task
        // ended, so a failure is retried on the next call.
        boolean result = service.extractMaterials();
        if(result) {
            SettingsStore.markExtractTaskEnd();
        }
        AppLog.logDebug("MaterialExtractService", "material extract finish " + result);
        return result;
    }

    @Override
    public String getBannerPath() throws RemoteException {
        return service.extractBanner();
    }
}
