package com.quanotra.api.server;

interface ISerialManagerService {
    boolean openSerialPort(String name, int speed);
    boolean openSerialPort2(String name, int speed, int nbits, String parity, int stopbit, boolean blocked);
    String[] getSerialPorts();
    boolean write(in byte[] data, int length);
    int read(out byte[] buffer);
    boolean close();
    boolean sendBreak();
}
