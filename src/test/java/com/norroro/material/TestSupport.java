package com.norroro.material;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.norroro.material.pot.R;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

import recommendserver.RecommendServer;

/**
 * What the tests share: the recommend server stand-in, installed packages and waiting for work
 * that runs off the main thread.
 */
public class TestSupport {

    /**
     * The port of this machine's recommend server, as the app's recommend_url names it.
     */
    public static int recommendPort() {
        // getPort returns -1 when the URL names no port, so recommend_url must give one.
        return Uri.parse(context().getString(R.string.recommend_url)).getPort();
    }

    public static RecommendServer startRecommendServer() throws IOException {
        return RecommendServer.start(recommendPort());
    }

    /**
     * Installs a package whose APK file exists, with a launcher activity; returns the APK file.
     */
    public static File installPackage(String packageName, int versionCode) throws IOException {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // A real temporary file, so code that reads sourceDir finds an existing APK path.
        File apk = File.createTempFile(packageName, ".apk");
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        shadowOf(context().getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        // The launcher activity lets the main app be found and launched like a real install.
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(main, filter);
        return apk;
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 500 tries of 20 ms each make about ten seconds, plus the time the checks take.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a condition that became true on the last idle still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting");
        }
    }

    public static byte[] asset(String path) throws IOException {
        try (InputStream in = context().getAssets().open(path)) {
            return in.readAllBytes();
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
