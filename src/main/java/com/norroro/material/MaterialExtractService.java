/*
 * Copies bundled assets (an icon plus the s and l image folders) into a per-package decoration
 * directory, and on request copies a banner into the external cache. Starting the service queues
 * an ExtractTask on BackgroundExecutor, while binding returns an ExtractBinder. Both call the same
 * synchronized extractMaterials, so concurrent runs are serialized and a run after a recorded
 * success returns at once.
 */
package com.norroro.material;

import async.BackgroundExecutor;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.IBinder;

import com.norroro.material.util.AppLog;
import com.norroro.material.util.AppUtils;
import com.norroro.material.util.MaterialPaths;
import com.norroro.material.util.SettingsStore;

import java.io.File;
import java.io.IOException;

public class MaterialExtractService extends Service {
    /**
     * Returns true if extraction already ended or every copy succeeded. Returns false on the first
     * failed copy or on an IOException from listing assets, leaving the version code unchanged so
     * the next run starts again.
     */
    final synchronized boolean extractMaterials()
    {
        boolean result = true;
        SettingsStore.init(this);
        if(SettingsStore.isExtractTaskEnd())
            return result;

        SettingsStore.init(this);
        try {
            String base = MaterialPaths.PATH + "decoration/" + getPackageName() + "/";
            // A stored extraction version below 2 wipes the directory, so files from an older
            // extraction are removed before copying.
            if(SettingsStore.getInt("EXTRACT_VERSION_CODE") < 2) {
                AppUtils.deleteFile(base);
            }
            File file = new File(base);
            // A plain file at the directory path is removed so mkdirs can create the directory.
            if(file.isFile())
                file.delete();
            file.mkdirs();

            String filename;
            filename = base + "icon";
            if(!AppUtils.copyAssetToFile(this, "icon.png", filename, false))
            {
                result = false;
                return result;
            }

            filename = "";
            String smallDir = base + "s/";
            new File(smallDir).mkdirs();
            AssetManager manager = getAssets();
            String list[] = manager.list("s");
            if(list != null && list.length > 0) {
                for(int i = 0; i < list.length; i++) {
                    String name = list[i];
                    if(name.endsWith(".png"))
                        filename = name.substring(0, name.lastIndexOf("."));
                    if(!AppUtils.copyAssetToFile(this, "s/" + name, smallDir + filename, false)){
                        result = false;
                        return result;
                    }
                }
            }

            String largeDir = base + "l/";
            new File(largeDir).mkdirs();
            list = manager.list("l");
            if(list != null && list.length > 0) {
                for(int i = 0; i < list.length; i++) {
                    String name = list[i];
                    if(name.endsWith(".png"))
                        filename = name.substring(0, name.lastIndexOf("."));
                    if(!AppUtils.copyAssetToFile(this, "l/" + name, largeDir + filename, false)){
                        result = false;
                        return result;

                    }
                }
            }
        } catch(IOException e) {
            e.printStackTrace();
            result = false;
            return result;
        }
        // Written only after every copy succeeds, so the wipe above applies again after a failed
        // first run.
        SettingsStore.putInt("EXTRACT_VERSION_CODE", 2);
        return result;
    }

    final String extractBanner() {
        // The current time in milliseconds prefixes the name, so each call writes a new file
        // rather than overwriting the last one; a failed copy returns an empty string.
        String filename = getExternalCacheDir() + File.separator + System.currentTimeMillis() + "banner.png";
        if(!AppUtils.copyAssetToFile(this, Constants.BANNER_FILENAME, filename, false)) {
            filename = "";
        }
        return filename;
    }

    @Override
    public IBinder onBind(Intent intent) {
        AppLog.logDebug("MaterialExtractService", "onBind " + intent);
        return new ExtractBinder(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.logDebug("MaterialExtractService", "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLog.logDebug("MaterialExtractService", "onStartCommand");
        // Extraction runs off the main thread; ExtractTask stops the service when it finishes.
        BackgroundExecutor.execute(new ExtractTask(this));
        return super.onStartCommand(intent, flags, startId);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MaterialExtractService.class);
        // The action matches the binder's interface descriptor.
        intent.setAction("com.norroro.material.IMaterialExtractInterface");
        context.startService(intent);
    }
}
