/*
 * Static helpers for screen width, opening store pages and URLs, checking and launching the main
 * app, copying assets to files, and deleting files or directory trees. A package counts as
 * installed only if its application info is found and its source file exists on disk;
 * isMainAppInstalled and isMainAppOutdated build on that check. launchMainApp starts the main app
 * and posts a delayed broadcast.
 */
package com.norroro.material.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.norroro.material.Constants;
import com.norroro.material.MaterialApplication;
import com.norroro.material.pot.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AppUtils {

    public static int getScreenWidth(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static void openInMarket(Activity context, String packageName) {
        // Uses the store app when its package is present, else the same page in a browser; neither
        // branch catches ActivityNotFoundException.
        if (isPackageInstalled(context, "com.android.vending")) {
            Intent intentMarket = new Intent(Intent.ACTION_VIEW);
            intentMarket.setData(Uri.parse("market://details?id=" + packageName));
            intentMarket.setPackage("com.android.vending");
            context.startActivity(intentMarket);
        } else {
            //没有安装Google Play应用市场，调用浏览器打开
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(intent);
        }
    }

    public static boolean isMainAppOutdated(Context context) {
        boolean ret = false;
        if (AppUtils.isMainAppInstalled(context)) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(Constants.MAIN_APP_PKGNAME, 0);
                // An installed version code below 17 counts as outdated; a missing main app gives
                // false.
                if (packageInfo.versionCode < 17) {
                    ret = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean ret = false;
        // A null context or empty package name returns false without a lookup.
        if (context != null && !TextUtils.isEmpty(packageName)) {
            try {
                // The flag also returns info for packages uninstalled with their data kept; the
                // result counts only if the recorded source file exists.
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                String path = info.sourceDir;
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    ret = file.exists();
                }
            } catch (PackageManager.NameNotFoundException ex) {
            }
        }
        return ret;
    }

    /**
     * With isOverride set, an existing file is deleted and rewritten; a missing target is written.
     */
    public static boolean copyAssetToFile(Context context, String assetPath, String filePath, boolean isOverride) {
        // ret never changes, so the method returns true unless an IOException occurs.
        boolean ret = true;
        File file = new File(filePath);
        try {
            if (isOverride) {
                if (file.exists()) {
                    file.delete();
                }
            }
            // Without isOverride an existing file is kept and createNewFile returns false, but the
            // FileOutputStream below still truncates it, so the asset's bytes replace its contents
            // either way.
            file.createNewFile();
            // Both streams are closed when the copy ends, also on an I/O error.
            try (FileOutputStream fos = new FileOutputStream(file);
                 InputStream input = context.getAssets().open(assetPath)) {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at the end of the asset; each pass writes only the len bytes it
                // read.
                while ((len = input.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
            }
            return ret;
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes children depth first so each directory is empty when it is deleted. Returns false
     * only when the path does not exist, whatever the delete calls return.
     */
    public static boolean deleteRecursively(File file) {
        boolean ret = false;
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
                ret = true;
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                // listFiles returns null on an I/O error; the directory itself is still deleted.
                if (files == null || files.length == 0) {
                    file.delete();
                    ret = true;
                } else {
                    for (int i = 0; i < files.length; i++) {
                        deleteRecursively(files[i]);
                    }
                    file.delete();
                    ret = true;
                }
            } else {
                ret = true;
            }
        }
        return ret;
    }

    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        return deleteRecursively(file);
    }

    public static boolean isDecorationMode() {
        return "decoration".equals("decoration");
    }

    public static String getCloudString() {
        return MaterialApplication.getAppContext().getResources().getString(R.string.language_cloud);
    }

    public static boolean isMainAppInstalled(Context context) {
        return isPackageInstalled(context, Constants.MAIN_APP_PKGNAME);
    }

    public static void openUrl(Activity context, String url) {
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse(url));
        try {
            // A URL with no handling activity is printed rather than thrown.
            context.startActivity(action);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void launchMainApp(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(Constants.MAIN_APP_PKGNAME);
        // getLaunchIntentForPackage returns null when the package is not installed, so callers
        // should check isMainAppInstalled first.
        context.startActivity(intent);
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the UI thread.
        new Handler().postDelayed(new MaterialGuideBroadcast(context), 1000);
    }
}
