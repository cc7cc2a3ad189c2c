/*
 * Stands in for the device's system UI service: whether each bar is hidden.
 */
package com.quanotra.api.server;

public class SystemUiService extends ISystemUiService.Stub {
    public boolean statusBarHidden;
    public boolean navigationBarHidden;

    @Override
    public boolean setFullscree(boolean fullscreen) {
        statusBarHidden = fullscreen;
        navigationBarHidden = fullscreen;
        return true;
    }

    @Override
    public boolean hideNavigationBar(boolean hide) {
        navigationBarHidden = hide;
        return true;
    }

    @Override
    public boolean hideStatusBar(boolean hide) {
        statusBarHidden = hide;
        return true;
    }
}
