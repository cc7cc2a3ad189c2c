/*
 * Tests QuanotraOtaManager's base and region OTA requests. Each request must check a permission,
 * broadcast the request with its path and options, and relay the progress and result broadcasts to
 * the caller's listener on a thread named OTA_HANDLER_THREAD. The listener records every call,
 * with its thread name, into heard, and each onError counts down done. awaitListener idles the
 * main looper to deliver the broadcasts and then waits until the expected number of results has
 * arrived.
 */
package com.quanotra.api.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quanotra.api.server.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class QuanotraOtaManagerTest {
    /**
     * Granted in tests that expect the request to go out; without it both updates throw
     * SecurityException.
     */
    private static final String PERMISSION = "com.quanotra.permission.WRITE_RESERVED";

    private static final String ON_OTA_THREAD = " on OTA_HANDLER_THREAD";

    private Application app;
    private QuanotraOtaManager ota;
    /** What the listener heard, "progress N" or "error N", and on which thread. */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    /**
     * Counts results, not progress: only onError counts down, and each test sets the count to the
     * number of results it expects.
     */
    private CountDownLatch done;

    private final QuanotraOtaManager.UpdateOtaListener listener =
            new QuanotraOtaManager.UpdateOtaListener() {
        @Override
        public void onError(int errorCode) {
            heard.add("error " + errorCode + " on " + Thread.currentThread().getName());
            done.countDown();
        }

        @Override
        public void onProgress(int progress) {
            heard.add("progress " + progress + " on " + Thread.currentThread().getName());
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ota = new QuanotraOtaManager(app);
        done = new CountDownLatch(1);
    }

    private void awaitListener() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // The listener runs on the OTA thread, not the test thread, so the test waits up to five
        // seconds for it.
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void baseAndRegionUpdatesReportProgressAndResultOnTheOtaThread() throws Exception {
        // The Device answers the request broadcasts with progress and a result.
        Device device = new Device(app);
        shadowOf(app).grantPermissions(PERMISSION);
        File base = new File(app.getFilesDir(), "base.zip");
        File region = new File(app.getFilesDir(), "region.zip");
        assertTrue(base.createNewFile() && region.createNewFile());
        // A successful update reports 50, then 100, then a result of 0.
        List<String> updated = List.of("progress 50" + ON_OTA_THREAD,
                "progress 100" + ON_OTA_THREAD, "error 0" + ON_OTA_THREAD);

        // needReboot is false and needDelete is true, so the base file is deleted afterwards and
        // no reboot happens.
        ota.updateBaseOtaImage(app, base.getPath(), false, true, listener);
        awaitListener();
        assertEquals(updated, heard);
        assertFalse(base.exists());

        heard.clear();
        done = new CountDownLatch(1);
        // The opposite options for the region update: the file stays and the Device reboots, the
        // only reboot across both requests.
        ota.updateRegionOtaImage(app, region.getPath(), true, false, listener);
        awaitListener();
        assertEquals(updated, heard);
        assertTrue(region.exists());
        // The Device saw both paths, base first.
        assertEquals(List.of(base.getPath(), region.getPath()), device.otaUpdates);
        assertEquals(1, device.power.reboots);
    }

    @Test
    public void eachRequestHearsItsOwnErrorForAMissingFile() throws Exception {
        new Device(app);
        shadowOf(app).grantPermissions(PERMISSION);
        // The overloads without a path give the Device no file, so it answers OTA_ERROR_NO_FILE;
        // the fresh latch makes the second request wait for its own error.
        ota.updateBaseOtaImage(app, listener);
        awaitListener();
        done = new CountDownLatch(1);
        ota.updateRegionOtaImage(app, listener);
        awaitListener();
        String missing = "error " + Device.OTA_ERROR_NO_FILE + ON_OTA_THREAD;
        assertEquals(List.of(missing, missing), heard);
    }

    @Test
    public void theRequestCarriesItsOptionsAndTheRewrittenPath() {
        // No Device here, so only the outgoing broadcasts are inspected.
        shadowOf(app).grantPermissions(PERMISSION);
        ota.updateBaseOtaImage(app, "/sdcard/ota/update.zip", false, true, listener);
        ota.updateRegionOtaImage(app, false, listener);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(Device.BASE_OTA_UPGRADE, sent.get(0).getAction());
        // A path under /sdcard/ is rewritten to /storage/emulated/0/ before it is sent.
        assertEquals("/storage/emulated/0/ota/update.zip",
                sent.get(0).getStringExtra("updateFilePath"));
        assertFalse(sent.get(0).getBooleanExtra("needReboot", true));
        assertTrue(sent.get(0).getBooleanExtra("needDelete", false));
        assertEquals(Device.REGION_OTA_UPGRADE, sent.get(1).getAction());
        // The region overload with one boolean sends no path extra.
        assertFalse(sent.get(1).hasExtra("updateFilePath"));
    }

    @Test
    public void aCallerWithoutThePermissionIsRefused() {
        // Both updates refuse before broadcasting anything.
        assertThrows(SecurityException.class, () -> ota.updateBaseOtaImage(app, listener));
        assertThrows(SecurityException.class, () -> ota.updateRegionOtaImage(app, listener));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void progressMustBeANumberAndResultOneOrNoneIsMinusOne() throws Exception {
        shadowOf(app).grantPermissions(PERMISSION);
        // Without a Device, the test sends the progress and result broadcasts itself once the base
        // request has registered the listener.
        ota.updateBaseOtaImage(app, listener);
        done = new CountDownLatch(4);
        // Only a numeric progress string is relayed; "abc" and a missing extra are dropped.
        app.sendBroadcast(new Intent(Device.OTA_PROGRESS).putExtra("progress", "abc"));
        app.sendBroadcast(new Intent(Device.OTA_PROGRESS).putExtra("other", 1));
        app.sendBroadcast(new Intent(Device.OTA_PROGRESS).putExtra("progress", "40"));
        // A result code of 1 reaches the listener as -1, as does a missing code, while 7 passes
        // through; the listener keeps hearing results after the first one.
        app.sendBroadcast(new Intent(Device.OTA_RESULT).putExtra("error_code", 1));
        app.sendBroadcast(new Intent(Device.OTA_RESULT).putExtra("other", 1));
        app.sendBroadcast(new Intent(Device.OTA_RESULT).putExtra("error_code", 7));
        // the region error is not the base request's
        app.sendBroadcast(new Intent(Device.REGION_OTA_ERROR).putExtra("error_code", 9));
        // BASE_OTA_ERROR passes its code through as is, so 1 stays 1 here, unlike on OTA_RESULT.
        app.sendBroadcast(new Intent(Device.BASE_OTA_ERROR).putExtra("error_code", 1));
        awaitListener();

        assertEquals(List.of("progress 40" + ON_OTA_THREAD, "error -1" + ON_OTA_THREAD,
                "error -1" + ON_OTA_THREAD, "error 7" + ON_OTA_THREAD, "error 1" + ON_OTA_THREAD),
                heard);
    }
}
