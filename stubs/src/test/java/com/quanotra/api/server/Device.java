/*
 * Stands in for the device: creates a stand-in for each of its services and hands each to
 * Robolectric for the component that the clients bind, behind a plain Binder, so that every call
 * crosses a Parcel as it does between processes. The device's updater is a receiver for the OTA
 * requests.
 */
package com.quanotra.api.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Device {
    public static final String BASE_OTA_UPGRADE = "quanotra.intent.upgrade.BASE_OTA_UPGRADE";
    public static final String REGION_OTA_UPGRADE = "quanotra.intent.upgrade.REGION_OTA_UPGRADE";
    public static final String OTA_RESULT = "quanotra.intent.upgrade.BASE_OTA_PARTITION_UPGRADE_RESULT";
    public static final String OTA_PROGRESS = "quanotra.intent.upgrade.BASE_OTA_PARTITION_UPGRADE_PROGRESS";
    public static final String BASE_OTA_ERROR = "com.quanotra.intent.action.SYSTEM_IMAGE_OTA_UPDATE_ERROR";
    public static final String REGION_OTA_ERROR = "com.quanotra.intent.action.REGION_IMAGE_OTA_UPDATE_ERROR";
    /** error_code of an update whose file is missing; a result's 0 is success. */
    public static final int OTA_ERROR_NO_FILE = 2;

    public final BatteryService battery = new BatteryService();
    public final DateTimeService dateTime = new DateTimeService();
    public final FactoryUtilityService factoryUtility;
    public final LedService led = new LedService();
    public final LauncherService launcher = new LauncherService();
    public final PackageManagerService packageManager = new PackageManagerService();
    public final PowerService power = new PowerService();
    public final SerialManagerService serialManager = new SerialManagerService();
    public final SystemUiService systemUi = new SystemUiService();
    public final SystemUtilitiesService systemUtilities;
    /** The update files the updater has installed, in order. */
    public final List<String> otaUpdates = new ArrayList<>();

    private final Application app;

    public Device(Application app) {
        this.app = app;
        factoryUtility = new FactoryUtilityService(new File(app.getFilesDir(), "reserved"));
        systemUtilities = new SystemUtilitiesService(app, new File(app.getFilesDir(), "logs"));
        attach("BatteryService", battery);
        attach("DateTimeService", dateTime);
        attach("FactoryUtilityService", factoryUtility);
        attach("LedService", led);
        attach("LauncherService", launcher);
        attach("PackageManagerService", packageManager);
        attach("PowerService", power);
        attach("SerialManagerService", serialManager);
        attach("SystemUiService", systemUi);
        attach("SystemUtilitiesService", systemUtilities);
        IntentFilter updates = new IntentFilter(BASE_OTA_UPGRADE);
        updates.addAction(REGION_OTA_UPGRADE);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                update(intent);
            }
        }, updates, Context.RECEIVER_EXPORTED);
    }

    private void attach(String name, Binder service) {
        ComponentName component = new ComponentName("com.quanotra.api.server",
                "com.quanotra.api.server." + name);
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                    throws RemoteException {
                return service.transact(code, data, reply, flags);
            }
        };
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(component), component, remote);
    }

    /** Installs the requested update file, reporting progress and result, or a missing file. */
    private void update(Intent request) {
        String path = request.getStringExtra("updateFilePath");
        if (path == null || !new File(path).isFile()) {
            app.sendBroadcast(new Intent(BASE_OTA_UPGRADE.equals(request.getAction())
                    ? BASE_OTA_ERROR : REGION_OTA_ERROR).putExtra("error_code", OTA_ERROR_NO_FILE));
            return;
        }
        for (int progress = 50; progress <= 100; progress += 50) {
            app.sendBroadcast(new Intent(OTA_PROGRESS).putExtra("progress", "" + progress));
        }
        otaUpdates.add(path);
        if (request.getBooleanExtra("needDelete", false)) {
            new File(path).delete();
        }
        if (request.getBooleanExtra("needReboot", false)) {
            power.reboots++;
        }
        app.sendBroadcast(new Intent(OTA_RESULT).putExtra("error_code", 0));
    }

    @Override
    public String toString() {
        return factoryUtility + "\n" + systemUtilities + "\n" + launcher + "\n" + led;
    }
}
