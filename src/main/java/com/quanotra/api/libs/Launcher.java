/*
 * Binds to the launcher service in the server package and forwards home-screen changes: adding
 * widgets, app shortcuts and hotseat entries, and removing items by label, component or id.
 * bindService() sets mService from the connection and clears it on disconnect or unbind, notifying
 * the optional callback. Every request dereferences mService, so it should only run after
 * isServiceReady() is true. In each method, a RemoteException is printed and turned into false.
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

import com.quanotra.api.server.ILauncherService;

@TargetApi(34)
public class Launcher extends ApiBindBase {
    private static final String TAG = SystemUtilities.class.getSimpleName();
    private static final String SYSTEM_SERVICE_PACKAGE_NAME = "com.quanotra.api.server";
    private static final String SYSTEM_SERVICE_CLASS_NAME = ".LauncherService";
    /**
     * Null outside a live connection. The request methods below read it without a check.
     */
    private ILauncherService mService;

    // Constructor
    public Launcher(@NonNull Context context) {
        mServiceComponent = new ComponentName(SYSTEM_SERVICE_PACKAGE_NAME, SYSTEM_SERVICE_PACKAGE_NAME + SYSTEM_SERVICE_CLASS_NAME);
        mContext = context;
        checkContext();
    }
    /**
     * Binds at once. The one-argument constructor leaves binding to bindService().
     */
    public Launcher(@NonNull Context context, @NonNull ServiceStatusCallback callback) {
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
                mService = ILauncherService.Stub.asInterface(service);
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
        // A NullPointerException from the bind is only printed, leaving mService null and
        // isServiceReady() false.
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
     * Arguments go to the service unchecked. The result is the service's answer, or false if the
     * binder call throws.
     */
    public boolean addWidget(String package_name, String class_name, int screen, int cellX, int cellY, int spanX, int spanY){
        boolean result = false;
        try {
            result = mService.addWidget(package_name, class_name, screen, cellX, cellY, spanX, spanY);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean addAppShortcut(String package_name, String class_name, String label, int screen, int cellX, int cellY){
        boolean result = false;
        try {
            result = mService.addAppShortcut(package_name, class_name, label, screen, cellX, cellY);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * position is forwarded as given. False comes back from the service or from a failed binder
     * call.
     */
    public boolean addOnHotseat(String package_name, String class_name, String label, int position){
        boolean result = false;
        try {
            result = mService.addOnHotseat(package_name, class_name, label, position);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The service call's result is not used, so true only means the binder call did not throw, not
     * that anything was removed. The remove overloads follow the same rule.
     */
    public boolean removeAll(){
        boolean result = false;
        try {
            mService.removeAll();
            result = true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The three remove overloads select the item by shortcut label, by package and class pair, or
     * by numeric id, and each calls a different service method.
     */
    public boolean remove(String label){
        boolean result = false;
        try {
            mService.removeShortcutName(label);
            result = true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean remove(String package_name, String class_name){
        boolean result = false;
        try {
            mService.removeShortcutComponent(package_name, class_name);
            result = true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A long id selects this overload. An int argument such as remove(5) also resolves here by
     * widening, since there is no int overload.
     */
    public boolean remove(long id){
        boolean result = false;
        try {
            mService.removeShortcutId(id);
            result = true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * True from onServiceConnected until a disconnect or unbindService() clears mService.
     */
    public boolean isServiceReady(){
        return mService != null;
    }
}
