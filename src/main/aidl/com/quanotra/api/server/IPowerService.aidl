package com.quanotra.api.server;

interface IPowerService {
    boolean setEnableCradle5vPower(boolean enable);
    boolean shutdown(boolean confirm);
    boolean reboot(boolean confirm);
    boolean goToSleep();
    boolean isCradleInputPower5V();
    boolean isCradleInputPower12V();
    String getCradleInputPowerStatus();
}
