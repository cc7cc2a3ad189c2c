package com.quanotra.api.libs;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;

/**
 * Base of every client: holds the caller's context, the service to bind, the live connection and
 * the caller's status callback. Each client binds and unbinds its own service.
 */
public abstract class ApiBindBase {
    protected Context mContext;
    protected ComponentName mServiceComponent;
    protected ServiceConnection mConnection;
    protected ServiceStatusCallback mServiceStatusCallback;

    public abstract void bindService();

    public abstract void unbindService();

    protected void checkContext() {
        if (mContext == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
    }

    protected void checkCallback() {
        if (mServiceStatusCallback == null) {
            throw new IllegalArgumentException("ServiceStatusCallback cannot be null");
        }
    }
}
