package com.quanotra.api.server;

interface IFactoryUtilityService {
    boolean writeSignature(String relativePath, in byte[] content);
    boolean clearSignature(String relativePath);
    String readReservedTextFile(String relativePath);
    boolean writeReservedTextFile(String relativePath, String content, boolean append, boolean newLine);
    boolean reservedFileExists(String relativePath);
    boolean setSerialNumber(String serialNumber);
    String getSerialNumber();
    boolean removeSerialNumber();
    boolean removeReservedFile(String relativePath);
    boolean doFactoryReset();
    String getDeviceUUID();
    String getFanSpeedStatus();
}
