/*
 * Hides or shows the status bar and navigation bar through a remote system UI service bound by
 * this class. The two-argument constructor binds at once and reports the connection through the
 * callback; the one-argument constructor needs an explicit bindService(). The connection sets
 * mService on connect and clears it on disconnect or unbind. Each operation forwards to it and
 * returns false when the remote call throws.
 */
package com.quanotra.api.libs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.quanotra.api.server.ISystemUiService;

public class SystemUi extends ApiBindBase{
    private static final String SYSTEM_SERVICE_PACKAGE_NAME = "com.quanotra.api.server";
    private static final String SYSTEM_SERVICE_CLASS_NAME = ".SystemUiService";
    private static final String TAG = SystemUi.class.getSimpleName();

    private ISystemUiService mService;

    public SystemUi(Context context) {
        // The class name is built from the package name plus ".SystemUiService".
        mServiceComponent = new ComponentName(SYSTEM_SERVICE_PACKAGE_NAME, SYSTEM_SERVICE_PACKAGE_NAME + SYSTEM_SERVICE_CLASS_NAME);
        mContext = context;
        // Nothing is bound yet, so bindService() must be called and the connection awaited before
        // any bar calls.
        checkContext();
    }

    public SystemUi(Context context, ServiceStatusCallback callback) {
        mServiceComponent = new ComponentName(SYSTEM_SERVICE_PACKAGE_NAME, SYSTEM_SERVICE_PACKAGE_NAME + SYSTEM_SERVICE_CLASS_NAME);
        mContext = context;
        mServiceStatusCallback = callback;
        checkContext();
        checkCallback();
        // Binding completes asynchronously, and ready() tells the caller when the calls below can
        // reach the service.
        bindService();
    }

    /**
     * @param fullscreen set if the NotificationBar and NavigationBar HideOrShow
     * @return set HideOrShow true/false
     */
    public boolean setFullscreen(boolean fullscreen) {
        boolean result = false;
        try {
            // Forwards to setFullscree on the service interface. false comes back either from the
            // service or from a failed remote call.
            result = mService.setFullscree(fullscreen);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @param hide set if NavigationBar Hide
     * @return set Hide true/false
     */
    public boolean hideNavigationBar(boolean hide) {
        boolean result = false;
        try {
            // The navigation bar and the status bar are controlled by separate calls; this one
            // affects only the navigation bar.
            result = mService.hideNavigationBar(hide);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @param hide set if StatusBar Hide
     * @return set Hide true/false
     */
    public boolean hideStatusBar(boolean hide) {
        boolean result = false;
        try {
            // Same pattern as the navigation bar call: false covers both refusal and a failed
            // remote call.
            result = mService.hideStatusBar(hide);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 通过bindService方式启动mService
     */
    @Override
    public void bindService() {
        unbindService(); // releases an earlier binding of this instance
        // mService is set here and cleared here or in unbindService(), so calls fail between
        // onServiceDisconnected or unbinding and the next connection.
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                mService = ISystemUiService.Stub.asInterface(iBinder);
                if (null != mServiceStatusCallback) {
                    mServiceStatusCallback.ready();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                mService = null;
                if (null != mServiceStatusCallback) mServiceStatusCallback.stopped();
            }
        };
        try {
            // BIND_AUTO_CREATE starts the service if needed. The result is not checked, so a
            // failed bind only shows as ready() never being called.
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
        // Unbinds only when connected. Clearing mConnection makes a repeated call a no-op, and
        // clearing mService stops use of the old binder.
        if (mConnection != null) mContext.unbindService(mConnection);
        mConnection = null;
        mService = null;
    }
}
