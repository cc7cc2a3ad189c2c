package com.quanotra.api.server;

interface ISystemUtilitiesService {
    boolean setUsbAdbDebug(boolean enable);
    String getCameraSN(int camId);
    boolean setLogServiceEnabled(boolean enable);
    boolean fetchLogs(int numberOfLatestFolders, boolean disableLogService, boolean removeSourceLogFiles);
    boolean setDefaultInputMethod(String imeId);
    void setSystemProp(String key, String value);
    String getSystemProp(String key);
}
