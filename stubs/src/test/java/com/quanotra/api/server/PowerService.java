/*
 * Stands in for the device's power service: the cradle's power in fields, and a count of each
 * request that would turn the device off or put it to sleep.
 */
package com.quanotra.api.server;

public class PowerService extends IPowerService.Stub {
    public static final String INPUT_5V = "5V";
    public static final String INPUT_12V = "12V";

    public boolean cradle5vPower;
    /** INPUT_5V, INPUT_12V, or "none" when the device is out of the cradle. */
    public String cradleInput = INPUT_12V;
    public int shutdowns;
    public int reboots;
    public int sleeps;

    @Override
    public boolean setEnableCradle5vPower(boolean enable) {
        cradle5vPower = enable;
        return true;
    }

    @Override
    public boolean shutdown(boolean confirm) {
        shutdowns++;
        return true;
    }

    @Override
    public boolean reboot(boolean confirm) {
        reboots++;
        return true;
    }

    @Override
    public boolean goToSleep() {
        sleeps++;
        return true;
    }

    @Override
    public boolean isCradleInputPower5V() {
        return INPUT_5V.equals(cradleInput);
    }

    @Override
    public boolean isCradleInputPower12V() {
        return INPUT_12V.equals(cradleInput);
    }

    @Override
    public String getCradleInputPowerStatus() {
        return cradleInput;
    }
}
