package com.quanotra.api.server;

interface ISystemUiService {
    boolean setFullscree(boolean fullscreen);
    boolean hideNavigationBar(boolean hide);
    boolean hideStatusBar(boolean hide);
}
