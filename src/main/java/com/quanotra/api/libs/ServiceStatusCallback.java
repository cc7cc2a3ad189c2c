/*
 * Notifies a client when its bound service connects or disconnects.
 */
package com.quanotra.api.libs;

/**
 * mService的状态回调
 */
public interface ServiceStatusCallback {
    void ready();

    void stopped();
}
