/*
 * Opens, lists, writes to, reads from, breaks and closes serial ports through a remote service
 * bound by this class. The port state lives on the service side, since write, read, sendBreak and
 * close take no port argument. The two-argument constructor binds immediately and the one-argument
 * constructor needs bindService(). Each call forwards to mService and turns a RemoteException into
 * a logged stack trace plus a default result. Buffer methods pass the ByteBuffer's backing array
 * to the service rather than its current view.
 */
package com.quanotra.api.libs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.quanotra.api.server.ISerialManagerService;

import java.nio.ByteBuffer;

public class SerialManager extends ApiBindBase{
    private static final String SYSTEM_SERVICE_PACKAGE_NAME = "com.quanotra.api.server";
    private static final String SYSTEM_SERVICE_CLASS_NAME = ".SerialManagerService";
    private static final String TAG = SerialManager.class.getSimpleName();

    private ISerialManagerService mService;

    public SerialManager(Context context) {
        // The full class name is the package name plus ".SerialManagerService".
        mServiceComponent = new ComponentName(SYSTEM_SERVICE_PACKAGE_NAME, SYSTEM_SERVICE_PACKAGE_NAME + SYSTEM_SERVICE_CLASS_NAME);
        mContext = context;
        // This constructor does not bind, so call bindService() and wait for isServiceReady()
        // before opening a port.
        checkContext();
    }

    public SerialManager(Context context, ServiceStatusCallback callback) {
        mServiceComponent = new ComponentName(SYSTEM_SERVICE_PACKAGE_NAME, SYSTEM_SERVICE_PACKAGE_NAME + SYSTEM_SERVICE_CLASS_NAME);
        mContext = context;
        mServiceStatusCallback = callback;
        checkContext();
        checkCallback();
        // The connection arrives later, and ready() on the callback marks when port calls can be
        // made.
        bindService();
    }

    /**
     * 通过bindService方式启动mService
     */
    @Override
    public void bindService() {
        unbindService(); // releases an earlier binding of this instance
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                mService = ISerialManagerService.Stub.asInterface(iBinder);
                if (null != mServiceStatusCallback) mServiceStatusCallback.ready();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                mService = null;
                if (null != mServiceStatusCallback) mServiceStatusCallback.stopped();
            }
        };
        try {
            // BIND_AUTO_CREATE starts the service on demand. The return value is not checked, so a
            // failed bind leaves isServiceReady() false.
            mContext.bindService(new Intent().setComponent(mServiceComponent),
                    mConnection,
                    Context.BIND_AUTO_CREATE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止mService
     */
    @Override
    public void unbindService() {
        // Unbinds only an existing connection, and clearing the fields makes repeated calls
        // harmless.
        if (mConnection != null) mContext.unbindService(mConnection);
        mConnection = null;
        mService = null;
    }

    /**
     * Only the name and speed are sent, and any other line settings are left to the service.
     */
    public boolean openSerialPort(String name, int speed) {
        boolean result = false;
        try {
            result = mService.openSerialPort(name, speed);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Maps to the service's openSerialPort2 with the full line settings: data bits, parity, stop
     * bits and blocking mode.
     */
    public boolean openSerialPort(String name, int speed, int nbits, String parity, int stopbit, boolean blocked) {
        boolean result = false;
        try {
            result = mService.openSerialPort2(name, speed, nbits, parity, stopbit, blocked);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null when the remote call fails, so callers must handle null as well as an empty
     * array.
     */
    public String[] getSerialPorts() {
        String[] result = null;
        try {
            result = mService.getSerialPorts();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean write(ByteBuffer buffer, int length) {
        boolean result = false;
        // A null buffer is rejected before any remote call is made.
        if (buffer == null)
            throw new IllegalArgumentException("the data buffer cannot be null");

        try {
            // array() requires an array-backed, writable buffer and throws otherwise. The whole
            // backing array is sent, position and limit are ignored, and length is what tells the
            // service how many bytes to use.
            byte[] bytes = buffer.array();
            result = mService.write(bytes, length);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int read(ByteBuffer buffer) {
        // -1 is returned when the remote call throws.
        int rcn = -1;
        if (buffer == null)
            throw new IllegalArgumentException("The data buffer cannot be null");

        try {
            // clear() resets the position to 0 and the limit to capacity before the backing array
            // is handed over.
            buffer.clear();
            byte[] bytes = buffer.array();
            rcn = mService.read(bytes);

            // Writes the array back into the buffer from position 0, which moves the position past
            // all array bytes. The number of bytes read is the return value, not the buffer
            // position.
            buffer.put(bytes);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return rcn;
    }

    /**
     * Returns false both when the service reports failure and when the remote call throws.
     */
    public boolean close() {
        boolean result = false;
        try {
            result = mService.close();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Like the other calls, this returns false if the service cannot be reached.
     */
    public boolean sendBreak() {
        boolean result = false;
        try {
            result = mService.sendBreak();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @return whether the service is connected
     */
    public boolean isServiceReady() {
        // Becomes false again after onServiceDisconnected or unbindService().
        return mService != null;
    }
}
