/*
 * Stands in for the device's factory utility service: the reserved partition is a folder, the
 * serial number a field.
 */
package com.quanotra.api.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.UUID;

public class FactoryUtilityService extends IFactoryUtilityService.Stub {
    public final File reserved;
    public final String deviceUuid = UUID.randomUUID().toString();
    public String serialNumber;
    public String fanSpeedStatus = "normal";
    public int factoryResets;

    public FactoryUtilityService(File reserved) {
        this.reserved = reserved;
        reserved.mkdirs();
    }

    private boolean write(String relativePath, byte[] content, boolean append) {
        File file = new File(reserved, relativePath);
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), content, StandardOpenOption.CREATE, StandardOpenOption.WRITE,
                    append ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean writeSignature(String relativePath, byte[] content) {
        return write(relativePath, content, false);
    }

    @Override
    public boolean clearSignature(String relativePath) {
        return removeReservedFile(relativePath);
    }

    @Override
    public String readReservedTextFile(String relativePath) {
        try {
            return new String(Files.readAllBytes(new File(reserved, relativePath).toPath()),
                    StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public boolean writeReservedTextFile(String relativePath, String content, boolean append,
            boolean newLine) {
        String text = newLine ? content + "\n" : content;
        return write(relativePath, text.getBytes(StandardCharsets.UTF_8), append);
    }

    @Override
    public boolean reservedFileExists(String relativePath) {
        return new File(reserved, relativePath).exists();
    }

    @Override
    public boolean setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
        return true;
    }

    @Override
    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public boolean removeSerialNumber() {
        boolean had = serialNumber != null;
        serialNumber = null;
        return had;
    }

    @Override
    public boolean removeReservedFile(String relativePath) {
        return new File(reserved, relativePath).delete();
    }

    @Override
    public boolean doFactoryReset() {
        factoryResets++;
        return true;
    }

    @Override
    public String getDeviceUUID() {
        return deviceUuid;
    }

    @Override
    public String getFanSpeedStatus() {
        return fanSpeedStatus;
    }

    @Override
    public String toString() {
        String[] names = reserved.list();
        Arrays.sort(names);
        StringBuilder out = new StringBuilder("reserved files:");
        for (String name : names) {
            out.append("\n  ").append(name).append(": \"")
                    .append(readReservedTextFile(name)).append('"');
        }
        return out.append("\nserial number: ").append(serialNumber).toString();
    }
}
