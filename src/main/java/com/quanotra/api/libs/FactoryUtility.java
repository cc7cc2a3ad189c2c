/*
 * Client for the factory-utility service in the server package, passing signature, reserved-file,
 * serial-number, MID, UUID, fan-speed and factory-reset requests over the binder. bindService()
 * sets mService from the connection and clears it on disconnect or unbind, notifying the optional
 * callback. Each request method reads mService, so it should only run after isServiceReady() is
 * true. Every request catches a RemoteException, prints it and returns its initial value, false or
 * null. readMID and writeMID are reserved-file reads and writes fixed to the MID.txt path, and
 * writeMID validates its input first.
 */
package com.quanotra.api.libs;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;

import com.quanotra.api.server.IFactoryUtilityService;

@TargetApi(34)
public class FactoryUtility extends ApiBindBase  {
    private static final String TAG = SystemUtilities.class.getSimpleName();
    /**
     * Passed as the relative path to the reserved-file calls by readMID and writeMID, so
     * readReservedTextFile("MID.txt") reads the same data as readMID().
     */
    private static final String MID_PATH = "MID.txt";
    private static final String SYSTEM_SERVICE_PACKAGE_NAME = "com.quanotra.api.server";
    private static final String SYSTEM_SERVICE_CLASS_NAME = ".FactoryUtilityService";

    // Constant
    private static final int MID_MAX_LENGTH = 12;

    // The aidl interface use to bind com.quanotra.api.server.FactoryUtilityService
    private IFactoryUtilityService mService;

    // Constructor
    public FactoryUtility(@NonNull Context context) {
        mServiceComponent = new ComponentName(SYSTEM_SERVICE_PACKAGE_NAME, SYSTEM_SERVICE_PACKAGE_NAME + SYSTEM_SERVICE_CLASS_NAME);
        mContext = context;
        checkContext();
    }
    /**
     * Binds at once and reports through the callback. The one-argument constructor needs a later
     * bindService() call.
     */
    public FactoryUtility(@NonNull Context context, @NonNull ServiceStatusCallback callback) {
        mServiceComponent = new ComponentName(SYSTEM_SERVICE_PACKAGE_NAME, SYSTEM_SERVICE_PACKAGE_NAME + SYSTEM_SERVICE_CLASS_NAME);
        mContext = context;
        mServiceStatusCallback = callback;
        checkContext();
        checkCallback();
        bindService();
    }
    @Override
    public void bindService() {
        unbindService(); // releases an earlier binding of this instance
        mConnection = new ServiceConnection() {
            public void onServiceConnected(ComponentName className, IBinder service) {
                mService = IFactoryUtilityService.Stub.asInterface(service);
                if (mServiceStatusCallback != null) {
                    mServiceStatusCallback.ready();
                }
            }
            public void onServiceDisconnected(ComponentName className) {
                mService = null;
                if (mServiceStatusCallback != null) {
                    mServiceStatusCallback.stopped();
                }
            }
        };
        // A NullPointerException here is only printed, leaving mService null and isServiceReady()
        // false.
        try{
            mContext.bindService(new Intent().setComponent(mServiceComponent), mConnection, Context.BIND_AUTO_CREATE);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void unbindService() {
        if (mConnection != null) {
            mContext.unbindService(mConnection);
            mConnection = null;
            mService = null;
        }
    }

    /**
     * Returns false both when the service reports failure and when the binder call throws.
     */
    public boolean writeSignature(String relativePath, byte[] content){
        boolean result = false;
        try {
            result = mService.writeSignature(relativePath, content);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean clearSignature(String relativePath){
        boolean result = false;
        try {
            result = mService.clearSignature(relativePath);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * null comes back on a RemoteException. A null returned by the service itself is passed on
     * unchanged, so callers can't tell the two cases apart.
     */
    public String readReservedTextFile(String relativePath){
        String result = null;
        try {
            result = mService.readReservedTextFile(relativePath);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * append and newLine are passed through untouched; writeMID uses false for both.
     */
    public boolean writeReservedTextFile(String relativePath, String content, boolean append, boolean newLine){
        boolean result = false;
        try {
            result = mService.writeReservedTextFile(relativePath, content, append, newLine);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean reservedFileExists(String relativePath) {
        boolean result = false;
        try{
            result = mService.reservedFileExists(relativePath);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * The serial number goes to the service unchecked, unlike writeMID, which validates locally.
     */
    public boolean setSerialNumber(String serialNumber) {
        boolean result = false;
        try {
            result = mService.setSerialNumber(serialNumber);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getSerialNumber() {
        String result = null;
        try {
            result = mService.getSerialNumber();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean removeSerialNumber() {
        boolean result = false;
        try {
            result = mService.removeSerialNumber();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same request as readReservedTextFile(MID_PATH), returning null when the binder call fails.
     */
    public String readMID() {
        String result = null;
        try {
            result = mService.readReservedTextFile(MID_PATH);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean writeMID(String mid) {
        boolean result = false;
        // null is tested first so that length() and isBlank() never run on null. For example,
        // "ABC123" passes, while a 13-char string or "   " is logged and returns false without a
        // service call.
        if(mid == null || mid.length() > MID_MAX_LENGTH || mid.isBlank()) {
            Log.d(TAG, "Invalid mid format, can't be null or blank, and length can't be largher than 12");
            return result;
        }
        try{
            // Goes through the same reserved-file call as writeReservedTextFile, with both append
            // and newLine fixed to false.
            result = mService.writeReservedTextFile(MID_PATH, mid, false, false);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean removeReservedFile(String relativePath){
        boolean result = false;
        try {
            result = mService.removeReservedFile(relativePath);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean isServiceReady(){
        return mService != null;
    }

    /**
     * Returns false if the binder call throws; otherwise it returns whatever the service reports.
     */
    public boolean doFactoryReset(){
        boolean result = false;
        try {
            result = mService.doFactoryReset();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getDeviceUUID(){
        String result = null;
        try {
            result = mService.getDeviceUUID();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getFanSpeedStatus(){
        String result = null;
        try {
            result = mService.getFanSpeedStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }
}
