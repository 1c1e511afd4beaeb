/*
 * Runs MaterialExtractService with external storage reported as mounted. One test starts the
 * service and waits until it stops itself. It then compares the copied files with the app's assets
 * and checks the recorded version and that a second start skips the copy. The other test binds to
 * the service and calls transactions 1 and 2 by hand through Parcels, as a client stub would, and
 * checks that a wrong interface token is refused.
 */
package com.norroro.material;

import static com.norroro.material.TestSupport.asset;
import static com.norroro.material.TestSupport.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.Parcel;

import com.norroro.material.util.MaterialPaths;
import com.norroro.material.util.SettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MaterialExtractServiceTest {

    private static final String DESCRIPTOR = "com.norroro.material.IMaterialExtractInterface";

    @Before
    public void mountStorage() {
        // Runs before each test so the service sees writable storage under MaterialPaths.PATH.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static MaterialExtractService startService() throws InterruptedException {
        // startCommand(0, 1) delivers flags 0 and start id 1; the copy then runs until the service
        // calls stopSelf, which idleUntil waits for.
        MaterialExtractService service = Robolectric.buildService(MaterialExtractService.class).create().startCommand(0, 1).get();
        idleUntil(() -> shadowOf(service).isStoppedBySelf());
        return service;
    }

    @Test
    public void copiesTheMaterialsOnceAndRecordsTheVersion() throws Exception {
        File base = new File(MaterialPaths.PATH + "decoration/com.norroro.material.pot/");
        // A file left from an earlier run, which the extraction is expected to delete.
        File stale = new File(base, "s/old");
        stale.getParentFile().mkdirs();
        Files.write(stale.toPath(), new byte[]{1});

        startService();
        assertArrayEquals(asset("icon.png"), Files.readAllBytes(new File(base, "icon").toPath()));
        // Each asset under s is copied twice, from s and from l, and the copies drop the
        // extension: s/a.png becomes s/a.
        for (String name : TestSupport.context().getAssets().list("s")) {
            String plain = name.substring(0, name.lastIndexOf('.'));
            assertArrayEquals(asset("s/" + name), Files.readAllBytes(new File(base, "s/" + plain).toPath()));
            assertArrayEquals(asset("l/" + name), Files.readAllBytes(new File(base, "l/" + plain).toPath()));
        }
        assertFalse("output of an older version is removed", stale.exists());
        assertTrue(SettingsStore.isExtractTaskEnd());
        // The version stored after the copy is what lets the second start skip it.
        assertEquals(2, SettingsStore.getInt("EXTRACT_VERSION_CODE"));

        // Deleting the icon and starting again shows whether the copy ran: the icon stays missing.
        new File(base, "icon").delete();
        startService();
        assertFalse("a later start skips the copy", new File(base, "icon").exists());
    }

    @Test
    public void answersTheMainAppThroughTheBinder() throws Exception {
        MaterialExtractService service = Robolectric.buildService(MaterialExtractService.class).create().get();
        IBinder binder = service.onBind(new Intent(DESCRIPTOR));

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // Each call starts with the interface token, which the binder checks before doing any
        // work.
        data.writeInterfaceToken(DESCRIPTOR);
        assertTrue(binder.transact(1, data, reply, 0));
        reply.setDataPosition(0);
        // readException throws if the service wrote an exception into the reply; otherwise it
        // moves past the status to the result.
        reply.readException();
        // Transaction 1 answers 1 and leaves the extraction marked as ended.
        assertEquals(1, reply.readInt());
        assertTrue(SettingsStore.isExtractTaskEnd());

        data = Parcel.obtain();
        reply = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        assertTrue(binder.transact(2, data, reply, 0));
        reply.setDataPosition(0);
        reply.readException();
        // Transaction 2 answers with a path whose file holds the bytes of the banner asset.
        File banner = new File(reply.readString());
        assertTrue(banner.getName().endsWith("banner.png"));
        assertArrayEquals(asset("banner.png"), Files.readAllBytes(banner.toPath()));

        reply = Parcel.obtain();
        // INTERFACE_TRANSACTION needs no token and answers with the descriptor string.
        assertTrue(binder.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
        reply.setDataPosition(0);
        assertEquals(DESCRIPTOR, reply.readString());
        assertEquals(DESCRIPTOR, binder.getInterfaceDescriptor());

        data = Parcel.obtain();
        reply = Parcel.obtain();
        data.writeInterfaceToken("some.other.Interface");
        // The refusal is expected to come back in the reply and surface from readException, not to
        // be thrown by transact.
        binder.transact(1, data, reply, 0);
        try {
            reply.readException();
            fail("a parcel with another descriptor is refused");
        } catch (SecurityException expected) {
        }
    }
}
