/*
 * Binds to the LED service in the server package and forwards LED commands after local checks. The
 * binding code matches the other clients: mService holds the ILedService proxy from connect until
 * a disconnect or unbindService(). controlLed validates status and LED id against the LED_STATUS
 * and LED_ID constants, then calls the service. It rethrows a RemoteException as a
 * RuntimeException instead of returning false. The two annotation types exist only at source
 * level, for lint checks of int arguments.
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

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.quanotra.api.server.ILedService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@TargetApi(34)
public class LED extends ApiBindBase{
    private static final String TAG = LED.class.getSimpleName();
    private static final String SYSTEM_SERVICE_PACKAGE_NAME = "com.quanotra.api.server";
    private static final String SYSTEM_SERVICE_CLASS_NAME = ".LedService";
    /**
     * Null until connected. controlLed dereferences it, so wait for isServiceReady().
     */
    private ILedService mService;


    // Constructor
    public LED(@NonNull Context context) {
        mServiceComponent = new ComponentName(SYSTEM_SERVICE_PACKAGE_NAME, SYSTEM_SERVICE_PACKAGE_NAME + SYSTEM_SERVICE_CLASS_NAME);
        mContext = context;
        checkContext();
    }

    /**
     * Binds immediately. The one-argument constructor needs an explicit bindService() call.
     */
    public LED(@NonNull Context context, @NonNull ServiceStatusCallback callback) {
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
                mService = ILedService.Stub.asInterface(service);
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
        // A NullPointerException from the bind is only printed, so mService stays null.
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

    public boolean isServiceReady(){
        return mService != null;
    }

    /**
     * onMS and offMS are passed to the service unchecked.
     */
    public boolean controlLed(@LED_ID int ledId, @LED_STATUS int status, int onMS, int offMS){
        boolean result = false;
        String log_msg = "";
        // An invalid status ends the call with false and no service call: valid statuses are 0 to
        // 5, so 6 or -1 is rejected.
        if(status < LED_STATUS.STATUS_OFF || status > LED_STATUS.STATUS_BLINK) {
            log_msg = "Invalid parameters:  status:" + status;
            Log.e(TAG, log_msg);
            return result;
        }
        // Out-of-range LED ids fall back to red
        if(ledId < LED_ID.ID_RED || ledId > LED_ID.MAX_MIXED_COLOR_VALUE) {
            log_msg = "Invalid parameters: ledId:" + ledId + " set to default ID_RED.";
            Log.e(TAG, log_msg);
            // For example, ledId 0 or 8 is logged and sent as 1. Ids 1 to 7 pass unchanged,
            // including MAX_MIXED_COLOR_VALUE, which is 7.
            ledId = LED_ID.ID_RED;
        }
        try {
            result = mService.controlLed(ledId, status, onMS, offMS);
        } catch (RemoteException e) {
            // A binder failure surfaces as an unchecked exception, so false comes back only for a
            // bad status or when the service itself returns false.
            throw new RuntimeException(e);
        }
        return result;
    }

    /**
     * Source-retained, so it only guides lint. At run time any int reaches controlLed, which is
     * why the range checks there are needed.
     */
    @IntDef({LED_ID.ID_RED, LED_ID.ID_GREEN, LED_ID.ID_YELLOW, LED_ID.ID_BLUE, LED_ID.ID_MAGENTA, LED_ID.ID_CYAN, LED_ID.MAX_MIXED_COLOR_VALUE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LED_ID{
        public int ID_RED = 1;
        public int ID_GREEN = 2;
        public int ID_YELLOW = 3;
        public int ID_BLUE = 4;
        public int ID_MAGENTA = 5;
        public int ID_CYAN = 6;
        public int MAX_MIXED_COLOR_VALUE = 7;
    }

    /**
     * The status check in controlLed relies on STATUS_OFF and STATUS_BLINK being the lowest and
     * highest of these values. A new status outside 0 to 5 would be rejected until that check
     * changes.
     */
    @IntDef({LED_STATUS.STATUS_OFF, LED_STATUS.STATUS_BLINK_OFF, LED_STATUS.STATUS_OFF_ALL, LED_STATUS.STATUS_BLINK_OFF_ALL, LED_STATUS.STATUS_ON, LED_STATUS.STATUS_BLINK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LED_STATUS{
        public int STATUS_OFF = 0;
        public int STATUS_BLINK_OFF = 1;
        public int STATUS_OFF_ALL = 2;
        public int STATUS_BLINK_OFF_ALL = 3;
        public int STATUS_ON = 4;
        public int STATUS_BLINK = 5;
    }
}
