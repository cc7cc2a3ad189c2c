/*
 * Controls cradle 5V power, shutdown, reboot and sleep, and reads the cradle's input-power state,
 * all through a remote power service bound by this class. The two-argument constructor binds
 * immediately and the one-argument constructor needs an explicit bindService(). Every operation
 * forwards to mService and turns a RemoteException into a logged stack trace plus a default
 * result: false for the boolean calls and null for the status string. isServiceReady() lets
 * callers check the connection before calling.
 */
package com.quanotra.api.libs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.quanotra.api.server.IPowerService;

public class Power extends ApiBindBase{
    private static final String SYSTEM_SERVICE_PACKAGE_NAME = "com.quanotra.api.server";
    private static final String SYSTEM_SERVICE_CLASS_NAME = ".PowerService";
    private static final String TAG = Power.class.getSimpleName();

    private IPowerService mService;

    public Power(Context context) {
        // Joins the package and ".PowerService" into the full class name that the Intent targets.
        mServiceComponent = new ComponentName(SYSTEM_SERVICE_PACKAGE_NAME, SYSTEM_SERVICE_PACKAGE_NAME + SYSTEM_SERVICE_CLASS_NAME);
        mContext = context;
        // Leaves the instance unbound; bindService() must follow before any power call, and
        // isServiceReady() stays false until then.
        checkContext();
    }

    public Power(Context context, ServiceStatusCallback callback) {
        mServiceComponent = new ComponentName(SYSTEM_SERVICE_PACKAGE_NAME, SYSTEM_SERVICE_PACKAGE_NAME + SYSTEM_SERVICE_CLASS_NAME);
        mContext = context;
        mServiceStatusCallback = callback;
        checkContext();
        checkCallback();
        // The connection completes later on the callback, and ready() marks the point from which
        // the calls below can reach the service.
        bindService();
    }

    /**
     * 通过bindService方式启动mService
     */
    @Override
    public void bindService() {
        unbindService(); // releases an earlier binding of this instance
        // mService is set in these callbacks and cleared in them or in unbindService(), so
        // isServiceReady() follows the connection state.
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                mService = IPowerService.Stub.asInterface(iBinder);
                if (null != mServiceStatusCallback) mServiceStatusCallback.ready();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                mService = null;
                if (null != mServiceStatusCallback) mServiceStatusCallback.stopped();
            }
        };
        try {
            // BIND_AUTO_CREATE starts the service if needed. The return value is ignored, so a
            // failed bind is visible only through isServiceReady() staying false.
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
        // Only a live connection is unbound. Nulling both fields afterwards makes repeated calls
        // harmless and makes isServiceReady() report false.
        if (mConnection != null) mContext.unbindService(mConnection);
        mConnection = null;
        mService = null;
    }

    /**
     * set cradle 5V Power
     *
     * @param enable 是否开启，true 设置为开启 5V 电源，false 设置为关闭 5V 电源
     * @return 设置成功或失败true/false
     */
    public boolean setEnableCradle5vPower(boolean enable) {
        // Remains false if the remote call throws, so false means either that the service refused
        // or that it could not be reached.
        boolean success = false;
        try {
            success = mService.setEnableCradle5vPower(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Passes the confirm flag through unchanged, and whatever the service does with it is decided
     * remotely. The result is false when the remote call fails.
     */
    public boolean shutdown(boolean confirm) {
        boolean result = false;
        try {
            result = mService.shutdown(confirm);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Works like shutdown: the confirm flag goes to the service as is, and a RemoteException
     * yields false.
     */
    public boolean reboot(boolean confirm) {
        boolean result = false;
        try {
            result = mService.reboot(confirm);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean goToSleep() {
        boolean result = false;
        try {
            result = mService.goToSleep();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The 5V and 12V queries are separate remote calls, and each reports false both for "no" and
     * for a failed call.
     */
    public boolean isCradleInputPower5V() {
        boolean result = false;
        try {
            result = mService.isCradleInputPower5V();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean isCradleInputPower12V() {
        boolean result = false;
        try {
            result = mService.isCradleInputPower12V();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the service's string unchanged, or null when the remote call throws, so callers must
     * handle null.
     */
    public String getCradleInputPowerStatus() {
        String str = null;
        try {
            str = mService.getCradleInputPowerStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * @return whether the service is connected
     */
    public boolean isServiceReady() {
        // Becomes false again after onServiceDisconnected or unbindService().
        return mService != null;
    }
}
