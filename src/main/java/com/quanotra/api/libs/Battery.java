/*
 * Wraps a binder connection to the battery service in the server package. A constructor sets the
 * target component, and bindService() connects. The ServiceConnection then stores the
 * IBatteryService proxy in mService and reports ready() or stopped() to the optional callback.
 * Every getter reads mService directly, and mService is null until the connection arrives, so
 * callers should wait for ready() or for isServiceReady() to be true. A RemoteException from any
 * call is rethrown wrapped in a RuntimeException rather than turned into a default value.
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

import com.quanotra.api.server.BatteryInfoType;
import com.quanotra.api.server.BatteryStatusType;
import com.quanotra.api.server.IBatteryService;

/**
 * Client for BatteryService in com.quanotra.api.server. Each getter forwards one call over the binder
 * and returns the service's string unchanged.
 */
@TargetApi(34)
public class Battery extends ApiBindBase {
    private static final String TAG = Battery.class.getSimpleName();
    private static final String SYSTEM_SERVICE_PACKAGE_NAME = "com.quanotra.api.server";
    private static final String SYSTEM_SERVICE_CLASS_NAME = ".BatteryService";
    /**
     * Proxy for the bound service: null before the first connection, after a disconnect and after
     * unbindService().
     */
    private IBatteryService mService;

    // Constructor
    public Battery(@NonNull Context context) {
        // Gives the fully qualified class "com.quanotra.api.server.BatteryService" inside package
        // "com.quanotra.api.server".
        mServiceComponent = new ComponentName(SYSTEM_SERVICE_PACKAGE_NAME, SYSTEM_SERVICE_PACKAGE_NAME + SYSTEM_SERVICE_CLASS_NAME);
        mContext = context;
        checkContext();
    }
    /**
     * Unlike the one-argument constructor, this one starts binding at once, so the callback may
     * receive ready() soon after construction. The one-argument form leaves binding to an explicit
     * bindService() call.
     */
    public Battery(@NonNull Context context, @NonNull ServiceStatusCallback callback) {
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
        // mService is set only here and cleared on disconnect or unbind, so isServiceReady()
        // follows the live binder.
        mConnection = new ServiceConnection() {
            public void onServiceConnected(ComponentName className, IBinder service) {
                // Stub.asInterface turns the raw binder into the typed proxy the getters call.
                // ready() is sent only after mService is set, so the callback can call getters
                // straight away.
                mService = IBatteryService.Stub.asInterface(service);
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
        // A NullPointerException from the bind call is only printed. mConnection stays set while
        // mService remains null, so isServiceReady() keeps returning false.
        try{
            mContext.bindService(new Intent().setComponent(mServiceComponent), mConnection,
                    Context.BIND_AUTO_CREATE);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void unbindService() {
        // The null check makes a second call a no-op. stopped() is not sent here; it only comes
        // from onServiceDisconnected.
        if (mConnection != null) {
            mContext.unbindService(mConnection);
            mConnection = null;
            mService = null;
        }
    }

    public boolean isServiceReady(){
        return mService != null;
    }

    /**
     * A failed binder call surfaces as a RuntimeException wrapping the RemoteException instead of
     * a fallback value. Every getter below follows the same pattern.
     */
    public String getBatterySwellStatus(BatteryStatusType statusType) {
        try {
            return mService.getBatterySwellStatus(statusType);
        }catch (RemoteException e){
            throw new RuntimeException(e);
        }
    }

    public String getBatteryInfo(BatteryInfoType infoType) {
        try {
            return mService.getBatteryInfo(infoType);
        }catch (RemoteException e){
            throw new RuntimeException(e);
        }
    }

    public String getChargeOnHoldStatus() {
        try {
            return mService.getChargeOnHoldStatus();
        }catch (RemoteException e){
            throw new RuntimeException(e);
        }
    }

    public String getBatteryChargeICType() {
        try {
            return mService.getBatteryChargeICType();
        }catch (RemoteException e){
            throw new RuntimeException(e);
        }
    }

    public String getBatteryCoverStatus() {
        try {
            return mService.getBatteryCoverStatus();
        }catch (RemoteException e){
            throw new RuntimeException(e);
        }
    }

    public String getCPUTemperature() {
        try {
            return mService.getCPUTemperature();
        }catch (RemoteException e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Takes no argument and returns whatever string the service produces for this call, with the
     * same exception wrapping as the getters above.
     */
    public String doBatteryFWUpdate() {
        try {
            return mService.doBatteryFWUpdate();
        }catch (RemoteException e){
            throw new RuntimeException(e);
        }
    }
}
