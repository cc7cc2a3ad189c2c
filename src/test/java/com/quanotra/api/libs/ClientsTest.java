/*
 * Exercises each client in com.quanotra.api.libs the way a caller app does: construct it with the
 * application context, bind, idle the main looper until the connection arrives, then call it and
 * compare against the fields of a fresh Device made for every test. The first group checks that
 * calls reach the Device and that answers come back. The later group checks the validation the
 * clients do before, or instead of, a service call, as well as the status callback and the Parcel
 * form of the battery enums.
 */
package com.quanotra.api.libs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.quanotra.api.server.BatteryInfoType;
import com.quanotra.api.server.BatteryStatusType;
import com.quanotra.api.server.Device;
import com.quanotra.api.server.LauncherService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Each client, bound and called as a caller app does, against the stand-in device, and its checks. */
@RunWith(RobolectricTestRunner.class)
public class ClientsTest {
    private Application app;
    private Device device;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A new Device for every test, so counters such as reboots and factoryResets start at
        // zero.
        device = new Device(app);
    }

    /** Binds the client and lets the connection come, as a caller waits for isServiceReady(). */
    private <T extends ApiBindBase> T bound(T client) {
        client.bindService();
        // bindService only queues the connection; onServiceConnected runs when the looper is
        // idled, and after that isServiceReady() is true.
        shadowOf(Looper.getMainLooper()).idle();
        return client;
    }

    @Test
    public void batteryAnswersWithTheDevicesReadings() {
        Battery battery = bound(new Battery(app));
        assertTrue(battery.isServiceReady());
        // The swell count and cover status are set after binding, so the client reads them at call
        // time rather than at connect.
        device.battery.swell.put(BatteryStatusType.SWELL_COUNT, "3");
        device.battery.coverStatus = "open";

        assertEquals(device.battery.info.get(BatteryInfoType.CYCLE_COUNT_DATA),
                battery.getBatteryInfo(BatteryInfoType.CYCLE_COUNT_DATA));
        assertEquals("3", battery.getBatterySwellStatus(BatteryStatusType.SWELL_COUNT));
        assertEquals(device.battery.chargeOnHold, battery.getChargeOnHoldStatus());
        assertEquals(device.battery.chargeICType, battery.getBatteryChargeICType());
        assertEquals("open", battery.getBatteryCoverStatus());
        assertEquals(device.battery.cpuTemperature, battery.getCPUTemperature());
        assertEquals("updated to 2", battery.doBatteryFWUpdate());
    }

    @Test
    public void dateTimeSetsTheDevicesClock() {
        DateTime dateTime = bound(new DateTime(app));
        // Month 5 arrives at the Device as 5, so the client passes months 1-based and unchanged.
        assertTrue(dateTime.setDate(2030, 5, 17));
        assertTrue(dateTime.setTime(15, 45));
        assertTrue(dateTime.setAutoTime(true));
        assertTrue(dateTime.setAutoTimeZone(true));
        assertTrue(dateTime.set24Hour(true));

        assertArrayEquals(new int[] {2030, 5, 17, 15, 45}, new int[] {device.dateTime.year,
                device.dateTime.month, device.dateTime.day, device.dateTime.hourOfDay,
                device.dateTime.minute});
        assertTrue(device.dateTime.autoTime && device.dateTime.autoTimeZone
                && device.dateTime.is24Hour);
    }

    @Test
    public void factoryUtilityKeepsReservedFilesSignaturesSerialAndMid() throws Exception {
        FactoryUtility factory = bound(new FactoryUtility(app));
        // The second write, with its third argument true, appends: "one" and then "two" read back
        // joined by a newline. Paths may include subdirectories.
        assertTrue(factory.writeReservedTextFile("config/a.txt", "one", false, true));
        assertTrue(factory.writeReservedTextFile("config/a.txt", "two", true, false));
        assertEquals("one\ntwo", factory.readReservedTextFile("config/a.txt"));
        assertTrue(factory.reservedFileExists("config/a.txt"));
        assertTrue(factory.removeReservedFile("config/a.txt"));
        assertFalse(factory.reservedFileExists("config/a.txt"));
        // A removed file reads as null, not as an empty string.
        assertNull(factory.readReservedTextFile("config/a.txt"));

        // The bytes include 0 and 0xff to show that the signature is stored raw; it is checked
        // directly on disk under the Device's reserved directory.
        byte[] signature = {0, 1, (byte) 0xff};
        assertTrue(factory.writeSignature("sig/app.sig", signature));
        assertArrayEquals(signature, Files.readAllBytes(
                device.factoryUtility.reserved.toPath().resolve("sig/app.sig")));
        assertTrue(factory.clearSignature("sig/app.sig"));
        assertFalse(factory.reservedFileExists("sig/app.sig"));

        assertTrue(factory.setSerialNumber("SN0042"));
        assertEquals("SN0042", factory.getSerialNumber());
        assertTrue(factory.removeSerialNumber());
        // After removal the serial number reads as null.
        assertNull(factory.getSerialNumber());

        // Twelve characters are accepted. The MID is kept in the reserved file MID.txt, so
        // readReservedTextFile sees it too.
        assertTrue(factory.writeMID("MID123456789"));
        assertEquals("MID123456789", factory.readMID());
        assertEquals("MID123456789", factory.readReservedTextFile("MID.txt"));
    }

    @Test
    public void factoryUtilityResetsAndTellsUuidAndFanStatus() {
        FactoryUtility factory = bound(new FactoryUtility(app));
        device.factoryUtility.fanSpeedStatus = "high";
        assertTrue(factory.doFactoryReset());
        // The Device only counts resets, and the test checks for exactly one.
        assertEquals(1, device.factoryUtility.factoryResets);
        assertEquals(device.factoryUtility.deviceUuid, factory.getDeviceUUID());
        assertEquals("high", factory.getFanSpeedStatus());
    }

    @Test
    public void ledControlsTheDevicesLed() {
        LED led = bound(new LED(app));
        assertTrue(led.controlLed(LED.LED_ID.ID_CYAN, LED.LED_STATUS.STATUS_BLINK, 300, 700));
        // The Device keeps each colour's state as status, on-time and off-time; STATUS_BLINK
        // reaches it as 5.
        assertArrayEquals(new int[] {5, 300, 700}, device.led.states.get(LED.LED_ID.ID_CYAN));
    }

    private List<String> launcherLabels() {
        List<String> labels = new ArrayList<>();
        for (LauncherService.Item item : device.launcher.items) {
            // Falls back to the package name when an item has no label.
            labels.add(item.label == null ? item.packageName : item.label);
        }
        return labels;
    }

    @Test
    public void launcherAddsAndRemovesItems() {
        Launcher launcher = bound(new Launcher(app));
        assertTrue(launcher.addWidget("com.example.clock", "com.example.clock.Widget", 1, 0, 0, 4, 2));
        assertTrue(launcher.addAppShortcut("com.example.mail", "com.example.mail.Main", "Mail", 1, 0, 3));
        assertTrue(launcher.addAppShortcut("com.example.maps", "com.example.maps.Main", "Maps", 1, 1, 3));
        assertTrue(launcher.addOnHotseat("com.example.phone", "com.example.phone.Main", "Phone", 0));
        assertEquals(List.of("com.example.clock", "Mail", "Maps", "Phone"), launcherLabels());

        // The three remove overloads match by label, by package and class, and by the Device's
        // item id, read here from hotseat slot 0.
        assertTrue(launcher.remove("Mail"));
        assertTrue(launcher.remove("com.example.maps", "com.example.maps.Main"));
        assertEquals(List.of("com.example.clock", "Phone"), launcherLabels());
        assertTrue(launcher.remove(device.launcher.hotseat(0).id));
        assertEquals(List.of("com.example.clock"), launcherLabels());
        assertTrue(launcher.removeAll());
        assertTrue(device.launcher.items.isEmpty());
    }

    @Test
    public void packageManagerSilentInstallIsRefusedWithoutTheDevicesKey() {
        PackageManager packageManager = bound(new PackageManager(app));
        // A key other than the Device's own makes the silent install return false.
        assertFalse(packageManager.installPackageSilently("any-key", "com.example.app",
                "/sdcard/app.apk"));
    }

    @Test
    public void powerSwitchesTheCradleAndPassesOnRequests() {
        Power power = bound(new Power(app));
        assertTrue(power.setEnableCradle5vPower(true));
        assertTrue(device.power.cradle5vPower);
        assertTrue(power.shutdown(true));
        assertTrue(power.reboot(true));
        assertTrue(power.goToSleep());
        // Each request is passed through to the Device exactly once.
        assertArrayEquals(new int[] {1, 1, 1},
                new int[] {device.power.shutdowns, device.power.reboots, device.power.sleeps});

        device.power.cradleInput = "5V";
        // Both voltage checks are derived from the single status string the Device reports.
        assertTrue(power.isCradleInputPower5V());
        assertFalse(power.isCradleInputPower12V());
        assertEquals("5V", power.getCradleInputPowerStatus());
    }

    @Test
    public void serialManagerWritesAndReadsBackThroughAPort() {
        SerialManager serial = bound(new SerialManager(app));
        assertArrayEquals(device.serialManager.ports, serial.getSerialPorts());
        assertTrue(serial.openSerialPort("/dev/ttyHS1", 115200));
        // The Device's port echoes what is written, so read returns the five bytes just sent into
        // the 8-byte buffer.
        assertTrue(serial.write(ByteBuffer.wrap("hello".getBytes(StandardCharsets.US_ASCII)), 5));
        ByteBuffer in = ByteBuffer.allocate(8);
        assertEquals(5, serial.read(in));
        assertEquals("hello", new String(in.array(), 0, 5, StandardCharsets.US_ASCII));
        assertTrue(serial.sendBreak());
        assertTrue(serial.close());

        // The long form takes baud, data bits, parity, stop bits and a blocking flag, which the
        // Device records as "9600 7E2 blocking".
        assertTrue(serial.openSerialPort("/dev/ttyHS0", 9600, 7, "E", 2, true));
        assertEquals("9600 7E2 blocking", device.serialManager.settings);
    }

    @Test
    public void systemUiHidesAndShowsTheBars() {
        SystemUi systemUi = bound(new SystemUi(app));
        // Fullscreen hides both bars at once, and each bar can then be shown on its own by passing
        // false.
        assertTrue(systemUi.setFullscreen(true));
        assertTrue(device.systemUi.statusBarHidden && device.systemUi.navigationBarHidden);
        assertTrue(systemUi.hideNavigationBar(false));
        assertTrue(systemUi.hideStatusBar(false));
        assertFalse(device.systemUi.statusBarHidden || device.systemUi.navigationBarHidden);
    }

    @Test
    public void systemUtilitiesChangeTheDevicesSettings() {
        SystemUtilities utilities = bound(new SystemUtilities(app));
        // Camera serials are keyed by camera index, and only index 1 is set here.
        device.systemUtilities.cameraSerialNumbers.put(1, "CAM-1");
        assertTrue(utilities.setUsbAdbDebug(true));
        assertTrue(device.systemUtilities.usbAdbDebug);
        assertEquals("CAM-1", utilities.getCameraSN(1));
        assertTrue(utilities.setLogServiceEnabled(false));
        assertFalse(device.systemUtilities.logServiceEnabled);
        assertTrue(utilities.setSystemProp("persist.sys.demo", "on"));
        assertEquals("on", utilities.getSystemProp("persist.sys.demo"));

        InputMethodInfo ime = new InputMethodInfo("com.example.ime", "com.example.ime.Keyboard",
                "Keyboard", null);
        // Registers the IME with the InputMethodManager. The client resolves the ComponentName to
        // this entry and hands the Device the IME's id, not the component.
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setInputMethodInfoList(List.of(ime));
        assertTrue(utilities.setDefaultInputMethod(
                new ComponentName("com.example.ime", "com.example.ime.Keyboard")));
        assertEquals(ime.getId(), device.systemUtilities.defaultInputMethod);
    }

    @Test
    public void systemUtilitiesFetchLogsAnnouncesThePack() {
        SystemUtilities utilities = bound(new SystemUtilities(app));
        // After this call the Device's log service is off, and the pack is announced by a
        // broadcast.
        assertTrue(utilities.fetchLogs(2, true, false));
        assertFalse(device.systemUtilities.logServiceEnabled);

        // The first broadcast reports success and a path that exists as a directory.
        Intent ready = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(QuanotraIntent.ACTION_LOG_FILES_READY, ready.getAction());
        assertTrue(ready.getBooleanExtra(QuanotraIntent.EXTRA_PACK_OK, false));
        assertTrue(new File(ready.getStringExtra(QuanotraIntent.EXTRA_LOG_FILES_PATH))
                .isDirectory());
    }

    @Test
    public void statusCallbackFollowsTheConnection() {
        List<String> heard = new ArrayList<>();
        // This constructor binds on its own: no bindService() call follows, yet idling the looper
        // below connects it.
        Power power = new Power(app, new ServiceStatusCallback() {
            @Override
            public void ready() {
                heard.add("ready");
            }

            @Override
            public void stopped() {
                heard.add("stopped");
            }
        });
        // Not ready until the looper delivers the connection.
        assertFalse(power.isServiceReady());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(power.isServiceReady());

        // the device's service goes away
        shadowOf(app).getBoundServiceConnections().get(0).onServiceDisconnected(
                new ComponentName("com.quanotra.api.server", "com.quanotra.api.server.PowerService"));
        assertFalse(power.isServiceReady());
        // Calling onServiceDisconnected on the recorded connection must clear readiness and call
        // stopped() after ready().
        assertEquals(List.of("ready", "stopped"), heard);
    }

    // The checks the clients make before, or instead of, calling the device.

    @Test
    public void dateTimeRefusesOutOfRangeValuesBeforeTheServiceIsTouched() {
        // not bound: a value that got past the checks would fail with a NullPointerException
        DateTime dateTime = new DateTime(app);
        // Each row lies just outside a range: years 2007 to 2037, months 1 to 12, days 1 to 31.
        int[][] dates = {{2006, 1, 1}, {2038, 1, 1}, {2020, 0, 1}, {2020, 13, 1}, {2020, 1, 0},
                {2020, 1, 32}};
        for (int[] date : dates) {
            assertThrows(IllegalArgumentException.class,
                    () -> dateTime.setDate(date[0], date[1], date[2]));
        }
        // Hours must be 0 to 23 and minutes 0 to 59.
        int[][] times = {{-1, 0}, {24, 0}, {0, -1}, {0, 60}};
        for (int[] time : times) {
            assertThrows(IllegalArgumentException.class, () -> dateTime.setTime(time[0], time[1]));
        }

        DateTime ready = bound(new DateTime(app));
        // The range ends themselves pass on a bound client.
        assertTrue(ready.setDate(2007, 12, 31) && ready.setDate(2037, 1, 1));
        assertTrue(ready.setTime(0, 0) && ready.setTime(23, 59));
    }

    @Test
    public void ledRefusesAnUnknownStatusAndSendsAnUnknownIdAsRed() {
        LED led = bound(new LED(app));
        // Statuses outside the known range, here -1 and 6, return false and send nothing.
        assertFalse(led.controlLed(LED.LED_ID.ID_BLUE, -1, 0, 0));
        assertFalse(led.controlLed(LED.LED_ID.ID_BLUE, 6, 0, 0));
        assertTrue(device.led.commands.isEmpty());

        // Ids 0 and 8 lie outside the colour range and arrive as 1, red; MAX_MIXED_COLOR_VALUE is
        // inside the range and arrives as 7.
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
        // Null, whitespace-only and 13-character values are refused before any write, so nothing
        // is stored.
        assertFalse(factory.writeMID(null));
        assertFalse(factory.writeMID("   "));
        assertFalse(factory.writeMID("MID1234567890"));
        assertNull(factory.readMID());
    }

    @Test
    public void setDefaultInputMethodPassesOnlyAnInstalledIme() {
        SystemUtilities utilities = bound(new SystemUtilities(app));
        // Null throws, while a component that is not installed only returns false and leaves the
        // Device unchanged.
        assertThrows(IllegalArgumentException.class, () -> utilities.setDefaultInputMethod(null));
        assertFalse(utilities.setDefaultInputMethod(
                new ComponentName("com.example.none", "com.example.none.Keyboard")));
        assertNull(device.systemUtilities.defaultInputMethod);
    }

    @Test
    public void serialManagerRefusesANullBuffer() {
        SerialManager serial = bound(new SerialManager(app));
        assertTrue(serial.openSerialPort("/dev/ttyHS0", 9600));
        // Null buffers throw even on an open port.
        assertThrows(IllegalArgumentException.class, () -> serial.write(null, 1));
        assertThrows(IllegalArgumentException.class, () -> serial.read(null));
    }

    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        // The data position is rewound to 0 before reading back, and the parcel is recycled even
        // when a write or read throws.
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
            // assertEquals on enum constants means the creator must return the very same constant
            // for every value.
            assertEquals(type, roundTrip(type, BatteryInfoType.CREATOR));
        }
        for (BatteryStatusType type : BatteryStatusType.values()) {
            assertEquals(type, roundTrip(type, BatteryStatusType.CREATOR));
        }
    }
}
