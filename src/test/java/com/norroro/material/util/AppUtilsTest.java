/*
 * Robolectric tests that run AppUtils against real files in a temporary folder. They cover copying
 * an asset to a file, deleting a directory tree, and checking whether a package is installed.
 * Success and failure are checked through the boolean each call returns and through the bytes or
 * files left on disk.
 */
package com.norroro.material.util;

import static com.norroro.material.TestSupport.asset;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norroro.material.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /**
     * Each test gets a fresh directory that JUnit removes afterwards, so files written by one test
     * never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void copyAssetToFileWithAndWithoutOverride() throws Exception {
        File target = new File(folder.getRoot(), "icon");
        assertTrue(AppUtils.copyAssetToFile(context, "icon.png", target.getPath(), true));
        assertArrayEquals("with override, a missing target is written", asset("icon.png"), Files.readAllBytes(target.toPath()));

        // With override false, an existing target is still rewritten, and the result must equal
        // the asset byte for byte, so any tail of this 4096-byte file past the asset's length has
        // to be gone.
        Files.write(target.toPath(), new byte[4096]);
        assertTrue(AppUtils.copyAssetToFile(context, "icon.png", target.getPath(), false));
        assertArrayEquals("a longer old file is cut to the asset", asset("icon.png"), Files.readAllBytes(target.toPath()));

        Files.write(target.toPath(), new byte[]{1, 2, 3});
        assertTrue(AppUtils.copyAssetToFile(context, "icon.png", target.getPath(), true));
        assertArrayEquals(asset("icon.png"), Files.readAllBytes(target.toPath()));

        // A missing asset gives false rather than an exception.
        assertFalse(AppUtils.copyAssetToFile(context, "no-such-asset.png", target.getPath(), false));
        // The parent path here is the regular file target, so nothing can be created under it and
        // the copy must return false.
        assertFalse(AppUtils.copyAssetToFile(context, "icon.png", new File(target, "under-a-file").getPath(), false));
    }

    @Test
    public void deleteRecursivelyRemovesATreeAndReportsAMissingPath() throws Exception {
        File root = folder.newFolder("tree");
        new File(root, "a/b").mkdirs();
        new File(root, "empty").mkdirs();
        Files.write(new File(root, "a/b/file").toPath(), new byte[]{1});
        Files.write(new File(root, "top").toPath(), new byte[]{1});

        // deleteFile on a directory must remove nested files, nested folders and the empty folder,
        // leaving no root behind.
        assertTrue(AppUtils.deleteFile(root.getPath()));
        assertFalse(root.exists());
        // Deleting a path that no longer exists reports false.
        assertFalse(AppUtils.deleteRecursively(root));
    }

    @Test
    public void aPackageWhoseApkIsGoneIsNotInstalled() throws Exception {
        // Once only the file returned by installPackage is deleted, the package must count as not
        // installed.
        File apk = TestSupport.installPackage("com.example.gone", 1);
        assertTrue(AppUtils.isPackageInstalled(context, "com.example.gone"));
        apk.delete();
        assertFalse(AppUtils.isPackageInstalled(context, "com.example.gone"));
        assertFalse(AppUtils.isPackageInstalled(context, "com.example.never"));
    }
}
