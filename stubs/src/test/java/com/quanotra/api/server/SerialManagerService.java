/*
 * Stands in for the device's serial port service: its ports are looped back, so what is written
 * to the open port is read back from it.
 */
package com.quanotra.api.server;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class SerialManagerService extends ISerialManagerService.Stub {
    public final String[] ports = {"/dev/ttyHS0", "/dev/ttyHS1"};
    public String openPort;
    public String settings;
    public int breaks;
    private final ByteArrayOutputStream loopback = new ByteArrayOutputStream();

    @Override
    public boolean openSerialPort(String name, int speed) {
        return openSerialPort2(name, speed, 8, "N", 1, false);
    }

    @Override
    public boolean openSerialPort2(String name, int speed, int nbits, String parity, int stopbit,
            boolean blocked) {
        if (openPort != null || !Arrays.asList(ports).contains(name)) {
            return false;
        }
        openPort = name;
        settings = speed + " " + nbits + parity + stopbit + (blocked ? " blocking" : "");
        loopback.reset();
        return true;
    }

    @Override
    public String[] getSerialPorts() {
        return ports;
    }

    @Override
    public boolean write(byte[] data, int length) {
        if (openPort == null) {
            return false;
        }
        loopback.write(data, 0, length);
        return true;
    }

    /** Moves up to buffer.length waiting bytes into buffer; -1 when no port is open. */
    @Override
    public int read(byte[] buffer) {
        if (openPort == null) {
            return -1;
        }
        byte[] waiting = loopback.toByteArray();
        int count = Math.min(buffer.length, waiting.length);
        System.arraycopy(waiting, 0, buffer, 0, count);
        loopback.reset();
        loopback.write(waiting, count, waiting.length - count);
        return count;
    }

    @Override
    public boolean close() {
        boolean wasOpen = openPort != null;
        openPort = null;
        return wasOpen;
    }

    @Override
    public boolean sendBreak() {
        if (openPort == null) {
            return false;
        }
        breaks++;
        return true;
    }
}
