package com.quanotra.api.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.quanotra.api.server.BatteryInfoType;
import com.quanotra.api.server.BatteryStatusType;
import com.quanotra.api.server.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The checks the clients make before, or instead of, calling the device. */
@RunWith(RobolectricTestRunner.class)
public class ClientRulesTest {
    private Application app;
    private Device device;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        device = new Device(app);
    }

    private <T extends ApiBindBase> T bound(T client) {
        client.bindService();
        shadowOf(Looper.getMainLooper()).idle();
        return client;
    }

    @Test
    public void dateTimeRefusesOutOfRangeValuesBeforeTheServiceIsTouched() {
        // not bound: a value that got past the checks would fail with a NullPointerException
        DateTime dateTime = new DateTime(app);
        int[][] dates = {{2006, 1, 1}, {2038, 1, 1}, {2020, 0, 1}, {2020, 13, 1}, {2020, 1, 0},
                {2020, 1, 32}};
        for (int[] date : dates) {
            assertThrows(IllegalArgumentException.class,
                    () -> dateTime.setDate(date[0], date[1], date[2]));
        }
        int[][] times = {{-1, 0}, {24, 0}, {0, -1}, {0, 60}};
        for (int[] time : times) {
            assertThrows(IllegalArgumentException.class, () -> dateTime.setTime(time[0], time[1]));
        }

        DateTime ready = bound(new DateTime(app));
        assertTrue(ready.setDate(2007, 12, 31) && ready.setDate(2037, 1, 1));
        assertTrue(ready.setTime(0, 0) && ready.setTime(23, 59));
    }

    @Test
    public void ledRefusesAnUnknownStatusAndSendsAnUnknownIdAsRed() {
        LED led = bound(new LED(app));
        assertFalse(led.controlLed(LED.LED_ID.ID_BLUE, -1, 0, 0));
        assertFalse(led.controlLed(LED.LED_ID.ID_BLUE, 6, 0, 0));
        assertTrue(device.led.commands.isEmpty());

        assertTrue(led.controlLed(0, LED.LED_STATUS.STATUS_ON, 0, 0));
        assertTrue(led.controlLed(8, LED.LED_STATUS.STATUS_OFF, 0, 0));
        assertTrue(led.controlLed(LED.LED_ID.MAX_MIXED_COLOR_VALUE, LED.LED_STATUS.STATUS_ON, 0, 0));
        assertEquals(1, device.led.commands.get(0)[0]);
        assertEquals(1, device.led.commands.get(1)[0]);
        assertEquals(7, device.led.commands.get(2)[0]);
    }

    @Test
    public void writeMidRefusesNullBlankAndTooLong() {
        FactoryUtility factory = bound(new FactoryUtility(app));
        assertFalse(factory.writeMID(null));
        assertFalse(factory.writeMID("   "));
        assertFalse(factory.writeMID("MID1234567890"));
        assertNull(factory.readMID());
    }

    @Test
    public void setDefaultInputMethodPassesOnlyAnInstalledIme() {
        SystemUtilities utilities = bound(new SystemUtilities(app));
        assertThrows(IllegalArgumentException.class, () -> utilities.setDefaultInputMethod(null));
        assertFalse(utilities.setDefaultInputMethod(
                new ComponentName("com.example.none", "com.example.none.Keyboard")));
        assertNull(device.systemUtilities.defaultInputMethod);
    }

    @Test
    public void serialManagerRefusesANullBuffer() {
        SerialManager serial = bound(new SerialManager(app));
        assertTrue(serial.openSerialPort("/dev/ttyHS0", 9600));
        assertThrows(IllegalArgumentException.class, () -> serial.write(null, 1));
        assertThrows(IllegalArgumentException.class, () -> serial.read(null));
    }

    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void batteryTypesCrossAParcelAsThemselves() {
        for (BatteryInfoType type : BatteryInfoType.values()) {
            assertEquals(type, roundTrip(type, BatteryInfoType.CREATOR));
        }
        for (BatteryStatusType type : BatteryStatusType.values()) {
            assertEquals(type, roundTrip(type, BatteryStatusType.CREATOR));
        }
    }
}
