/*
 * Installs an APK through a remote package service that this class binds to. The two-argument
 * constructor binds at once, while the one-argument constructor leaves binding to an explicit
 * bindService() call. The ServiceConnection stores the remote interface in mService when the
 * connection comes up and reports it through the optional ServiceStatusCallback. The interface is
 * cleared on disconnect or in unbindService(). installPackageSilently forwards straight to that
 * interface, so it can only work while the connection is up.
 */
package com.quanotra.api.libs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.quanotra.api.server.IPackageManagerService;

/**
 * Client for PackageManagerService in com.quanotra.api.server. Calls work only while the service is
 * bound.
 */
public class PackageManager extends ApiBindBase{
    private static final String SYSTEM_SERVICE_PACKAGE_NAME = "com.quanotra.api.server";
    private static final String SYSTEM_SERVICE_CLASS_NAME = ".PackageManagerService";
    private static final String TAG = SystemUi.class.getSimpleName();

    private IPackageManagerService mService;

    public PackageManager(Context context) {
        // The class name is the package name plus ".PackageManagerService", which gives the fully
        // qualified class inside the server package.
        mServiceComponent = new ComponentName(SYSTEM_SERVICE_PACKAGE_NAME, SYSTEM_SERVICE_PACKAGE_NAME + SYSTEM_SERVICE_CLASS_NAME);
        mContext = context;
        // No binding happens here, so call bindService() and wait for a connection before calling
        // installPackageSilently.
        checkContext();
    }

    public PackageManager(Context context, ServiceStatusCallback callback) {
        mServiceComponent = new ComponentName(SYSTEM_SERVICE_PACKAGE_NAME, SYSTEM_SERVICE_PACKAGE_NAME + SYSTEM_SERVICE_CLASS_NAME);
        mContext = context;
        mServiceStatusCallback = callback;
        checkContext();
        checkCallback();
        // Binding is asynchronous, so mService stays null until onServiceConnected runs, and the
        // callback's ready() is the signal that calls can be made.
        bindService();
    }

    /**
     * @param apiKey  api key
     * @param apkPath apk path
     * @return Installer success or failed
     */
    public boolean installPackageSilently(String apiKey, String packageName, String apkPath) {
        // Stays false when the remote call throws RemoteException, so a lost service and a refused
        // install both come back as false.
        boolean result = false;
        try {
            result = mService.installPackageSilently(apiKey, packageName, apkPath);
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
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                mService = IPackageManagerService.Stub.asInterface(iBinder);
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
            // BIND_AUTO_CREATE starts the target service if it is not running. The boolean result
            // of bindService is not checked, so a bind that fails shows up only as ready() never
            // arriving.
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
        // Unbinds only when a connection exists. Clearing both fields makes a second call a no-op
        // and stops later calls from going through the old binder.
        if (mConnection != null) mContext.unbindService(mConnection);
        mConnection = null;
        mService = null;
    }
}
