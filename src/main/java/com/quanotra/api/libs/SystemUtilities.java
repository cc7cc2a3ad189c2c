/*
 * Wraps a bound connection to a remote system utilities service and exposes its calls as plain
 * Java methods that catch RemoteException and return a default value instead. The constructor
 * without a callback only records the context, so its caller must call bindService before anything
 * else; the constructor with a callback binds at once. bindService installs a ServiceConnection
 * that stores the service proxy in mService and reports ready or stopped to the callback. Every
 * remote wrapper reads mService, which is null until that connection arrives and again after a
 * disconnect or unbindService. setDefaultInputMethod resolves a component to an installed input
 * method id locally before asking the service.
 */
package com.quanotra.api.libs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.quanotra.api.server.ISystemUtilitiesService;

import java.util.List;

public class SystemUtilities extends ApiBindBase {

    private static final String TAG = SystemUtilities.class.getSimpleName();

    private static final String SYSTEM_SERVICE_CLASS_NAME = ".SystemUtilitiesService";
    private static final String SYSTEM_SERVICE_PACKAGE_NAME = "com.quanotra.api.server";
    /**
     * ComponentName takes the class name as given, so it is built fully qualified here:
     * "com.quanotra.api.server.SystemUtilitiesService".
     */
    private static final String SYSTEM_SERVICE_FULL_NAME = SYSTEM_SERVICE_PACKAGE_NAME
            + SYSTEM_SERVICE_CLASS_NAME;

    /**
     * Null before onServiceConnected and after a disconnect or unbind, so calling any wrapper in
     * that state throws NullPointerException instead of returning its default value.
     */
    private ISystemUtilitiesService mService;

    /**
     * Constructor <br>
     * 	Call this API to bind and retrieve runtime system utilities service
     * @param c Context of application
     */
    public SystemUtilities(Context c) {
        // This constructor does not bind, so the service stays unavailable until bindService is
        // called.
        mServiceComponent = new ComponentName(SYSTEM_SERVICE_PACKAGE_NAME, SYSTEM_SERVICE_FULL_NAME);
        mContext = c;
        checkContext();
    }

    /**
     * Constructor with service status callback <br>
     * 	Call this API to bind and retrieve runtime system utilities service
     * @param c Context of application
     * @param callback ServiceStatusCallback object returns to caller to indicate service is ready or stopped
     */
    public SystemUtilities(Context c, ServiceStatusCallback callback) {
        mServiceComponent = new ComponentName(SYSTEM_SERVICE_PACKAGE_NAME, SYSTEM_SERVICE_FULL_NAME);
        mContext = c;
        mServiceStatusCallback = callback;
        checkContext();
        checkCallback();
        // Binding is asynchronous and returns before onServiceConnected runs, so the callback's
        // ready(), not the end of the constructor, signals that the wrappers can be used.
        bindService();
    }

    @Override
    public void bindService() {
        unbindService(); // releases an earlier binding of this instance
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // asInterface returns the service object itself in the same process, otherwise a
                // proxy that marshals each call.
                mService = ISystemUtilitiesService.Stub.asInterface(service);
                if (mServiceStatusCallback != null) {
                    mServiceStatusCallback.ready();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
                if (mServiceStatusCallback != null) {
                    mServiceStatusCallback.stopped();
                }
            }
        };

        try {
            // BIND_AUTO_CREATE starts the service if it is not running, and the explicit component
            // targets the server package directly. A NullPointerException from this call is
            // printed and not rethrown.
            mContext.bindService(new Intent().setComponent(mServiceComponent), mConnection,
                    Context.BIND_AUTO_CREATE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unbindService() {
        if (mConnection != null) {
            mContext.unbindService(mConnection);
            mConnection = null;
            // mService is cleared here as well because an unbind started by this client does not
            // trigger onServiceDisconnected, so isServiceReady turns false at once.
            mService = null;
        }
    }

    public boolean setUsbAdbDebug(boolean enable) {
        boolean retVal = false;
        try {
            // On RemoteException the trace is printed and false is returned, so false covers both
            // a refusal by the service and a lost connection.
            retVal = mService.setUsbAdbDebug(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return retVal;
    }

    public String getCameraSN(int camId) {
        String sn = null;
        try {
            // Null on RemoteException, so the caller cannot distinguish a failed call from a null
            // answer by the service.
            sn = mService.getCameraSN(camId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return sn;
    }

    public boolean setLogServiceEnabled(boolean enable) {
        boolean ret = false;
        try {
            ret = mService.setLogServiceEnabled(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public boolean fetchLogs(int numberOfLatestFolders, boolean disableLogService,
            boolean removeSourceLogFiles) {
        boolean ret = false;
        try {
            // All three arguments pass to the service unchanged, with no local check.
            ret = mService.fetchLogs(numberOfLatestFolders, disableLogService,
                    removeSourceLogFiles);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public boolean setDefaultInputMethod(ComponentName componentName) {
        boolean ret = false;

        // A null component is rejected before any lookup, whereas an uninstalled input method only
        // logs and returns false without contacting the service.
        if (componentName == null) {
            throw new IllegalArgumentException("Component name cannot be null");
        }

        String id = getImeId(componentName);
        if (id != null) {
            ret = setDefaultInputMethodInternal(id);
        } else {
            Log.e(TAG, "InputMethod: " + componentName.flattenToString() + " is not installed");
        }

        return ret;
    }

    public boolean setSystemProp(String key, String value) {
        boolean retVal = false;
        try {
            // Any result of the remote call is not read, so true here means only that the call
            // returned without RemoteException.
            mService.setSystemProp(key, value);
            retVal = true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return retVal;
    }

    public String getSystemProp(String key) {
        try {
            return mService.getSystemProp(key);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Check service is ready or not <br>
     *     Call this API check to see if service is ready or not before invoking functions in SystemUtilities, to prevent from NullPointerException
     * @return true if service is ready
     * @return false if service is not ready
     */
    public boolean isServiceReady() {
        return (mService != null);
    }

    /**
     * Receives only an id already matched by getImeId, so the service is sent ids of installed
     * input methods.
     */
    private boolean setDefaultInputMethodInternal(String imeIdNotNull) {
        boolean ret = false;

        try {
            ret = mService.setDefaultInputMethod(imeIdNotNull);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    private String getImeId(ComponentName componentName) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Returns the first installed input method whose id equals the component in either
        // flattened form. For package p and class p.K the full form is "p/p.K" and the short form
        // "p/.K", so an id stored in either spelling matches. Returns null when nothing matches,
        // including when the list is empty.
        List<InputMethodInfo> imes = imm.getInputMethodList();
        for (InputMethodInfo ime : imes) {
            String imeId = ime.getId();

            String id = componentName.flattenToString();
            String shortId = componentName.flattenToShortString();
            if (imeId.equals(id) || imeId.equals(shortId)) {
                return imeId;
            }
        }

        return null;
    }

}
