/*
 * Binds to the date-time service in the server package and forwards date, time and
 * automatic-setting changes to it. The connection code matches the other clients: bindService()
 * stores the IDateTimeService proxy in mService when connected and clears it on disconnect or
 * unbind, informing the optional callback. Setters return the service's boolean, but a
 * RemoteException is only printed and yields false, so false can mean either a refusal or a failed
 * call. setDate and setTime range-check their arguments locally and throw IllegalArgumentException
 * before any binder call.
 */
package com.quanotra.api.libs;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.quanotra.api.server.IDateTimeService;

@TargetApi(34)
public class DateTime extends ApiBindBase {
    private static final String TAG = Power.class.getSimpleName();
    private static final String SYSTEM_SERVICE_PACKAGE_NAME = "com.quanotra.api.server";
    private static final String SYSTEM_SERVICE_CLASS_NAME = ".DateTimeService";
    /**
     * Null until onServiceConnected runs. Every setter dereferences it, so call them only once
     * isServiceReady() is true.
     */
    private IDateTimeService mService;

    // Constructor
    public DateTime(@NonNull Context context) {
        mServiceComponent = new ComponentName(SYSTEM_SERVICE_PACKAGE_NAME, SYSTEM_SERVICE_PACKAGE_NAME + SYSTEM_SERVICE_CLASS_NAME);
        mContext = context;
        checkContext();
    }
    /**
     * Binds immediately. The one-argument constructor leaves binding to a later bindService()
     * call.
     */
    public DateTime(@NonNull Context context, @NonNull ServiceStatusCallback callback) {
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
                mService = IDateTimeService.Stub.asInterface(service);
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
        // A NullPointerException from the bind is printed and swallowed, leaving mService null.
        try{
            mContext.bindService(new Intent().setComponent(mServiceComponent), mConnection,
                    Context.BIND_AUTO_CREATE);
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
     * Each field is checked alone against its own range, so a date such as (2024, 2, 31) passes
     * these checks and is sent to the service.
     */
    public boolean setDate(int year, int month, int day) {
        // Stays false when the service call throws a RemoteException.
        boolean result = false;
        if(year < 2007 || year > 2037) {
            throw new IllegalArgumentException("year input value " + year + " is not in the range of 2007 ~ 2037");
        }
        if(month < 1 || month > 12) {
            throw new IllegalArgumentException("month input value " + month + " is not in the range of 1 ~ 12");
        }
        if(day < 1 || day > 31) {
            throw new IllegalArgumentException("day input value " + day + " is not in the range of 1 ~ 31");
        }
        try {
            result = mService.setDate(year, month, day);
        }  catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * hour is on a 0 to 23 scale: (13, 5) is accepted, while (24, 0) throws before the service is
     * contacted.
     */
    public boolean setTime(int hour, int minute) {
        boolean result = false;
        if(hour < 0 || hour > 23) {
            throw new IllegalArgumentException("hourOfDay input value " + hour + " is not in the range of 0 ~ 23");
        }
        if(minute < 0 || minute > 59) {
            throw new IllegalArgumentException("minute input value " + minute + " is not in the range of 0 ~ 59");
        }
        try {
            result = mService.setTime(hour, minute);
        }  catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * No local validation: the flag is passed straight through. false comes back on a
     * RemoteException as well as when the service itself returns false.
     */
    public boolean setAutoTime(boolean isAuto) {
        boolean result = false;
        try {
            result = mService.setAutoTime(isAuto);
        }  catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean setAutoTimeZone(boolean isAutoZone) {
        boolean result = false;
        try {
            result = mService.setAutoTimeZone(isAutoZone);
        }  catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same pattern as setAutoTime: the flag goes through unchecked, and a binder failure reads as
     * false.
     */
    public boolean set24Hour(boolean is24Hour) {
        boolean result = false;
        try {
            result = mService.set24Hour(is24Hour);
        }  catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * True only between onServiceConnected and the next disconnect or unbindService().
     */
    public boolean isServiceReady(){
        return mService != null;
    }
}
