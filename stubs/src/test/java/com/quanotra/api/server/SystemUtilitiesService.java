/*
 * Stands in for the device's system utilities service: system properties in a map, settings in
 * fields; fetched logs are announced by the device's broadcast.
 */
package com.quanotra.api.server;

import android.content.Context;
import android.content.Intent;

import com.quanotra.api.libs.QuanotraIntent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class SystemUtilitiesService extends ISystemUtilitiesService.Stub {
    private final Context context;
    private final File logs;
    public final Map<String, String> props = new TreeMap<>();
    public final Map<Integer, String> cameraSerialNumbers = new HashMap<>();
    public boolean usbAdbDebug;
    public boolean logServiceEnabled = true;
    public String defaultInputMethod;

    public SystemUtilitiesService(Context context, File logs) {
        this.context = context;
        this.logs = logs;
    }

    @Override
    public boolean setUsbAdbDebug(boolean enable) {
        usbAdbDebug = enable;
        return true;
    }

    @Override
    public String getCameraSN(int camId) {
        return cameraSerialNumbers.get(camId);
    }

    @Override
    public boolean setLogServiceEnabled(boolean enable) {
        logServiceEnabled = enable;
        return true;
    }

    /** Packs the logs into a folder of its own and broadcasts where they are. */
    @Override
    public boolean fetchLogs(int numberOfLatestFolders, boolean disableLogService,
            boolean removeSourceLogFiles) {
        if (disableLogService) {
            logServiceEnabled = false;
        }
        File pack = new File(logs, "latest_" + numberOfLatestFolders);
        boolean ok = pack.mkdirs() || pack.isDirectory();
        context.sendBroadcast(new Intent(QuanotraIntent.ACTION_LOG_FILES_READY)
                .putExtra(QuanotraIntent.EXTRA_PACK_OK, ok)
                .putExtra(QuanotraIntent.EXTRA_LOG_FILES_PATH, pack.getPath()));
        return ok;
    }

    @Override
    public boolean setDefaultInputMethod(String imeId) {
        defaultInputMethod = imeId;
        return true;
    }

    @Override
    public void setSystemProp(String key, String value) {
        props.put(key, value);
    }

    @Override
    public String getSystemProp(String key) {
        return props.getOrDefault(key, "");
    }

    @Override
    public String toString() {
        return "system properties: " + props;
    }
}
