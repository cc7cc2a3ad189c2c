/*
 * Drives MainFragment by clicking its real views and typing into its fields, then reads back what
 * the Device recorded: reserved files, hotseat slots, system properties, LED commands, started
 * activities and service bindings. setUp builds a fresh Device, activity and binding for every
 * test. Each interaction goes through tap, which clicks and then drains the main looper, so the
 * fragment's queued work and service replies are done before any assertion.
 */
package com.fenvitix.proxapidemo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.fenvitix.proxapidemo.databinding.FragmentMainBinding;
import com.quanotra.api.server.Device;
import com.quanotra.api.server.LauncherService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Scanner;

/** Each job of the screen, tapped as a user does, against the stand-in device. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    private Application app;
    private Device device;
    private ActivityController<MainActivity> controller;
    private FragmentMainBinding binding;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Created before the activity is built, since the screen binds its helpers' services
        // during setup.
        device = new Device(app);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // The fragment's root is the only child that MainActivity adds to the content frame.
        binding = FragmentMainBinding.bind(content.getChildAt(0));
        idle();
    }

    private static void idle() {
        // Runs everything queued on the main looper, including service connection callbacks, so
        // the effects of a bind or a click are visible afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    private String reserved(String name) {
        // Reads a reserved file straight from the Device, bypassing the screen; it returns null
        // when the file is absent, which the blacklist check relies on.
        return device.factoryUtility.readReservedTextFile(name);
    }

    @Test
    public void enforceOnlineSetupWritesTheFlagFileOnceAndAllowOfflineSetupRemovesIt() {
        tap(binding.buttonEnforceOnlineSetup);
        // The first tap creates the flag file with empty contents.
        assertEquals("", reserved("setupwizard_require_network"));

        // Overwriting the file with other text and tapping again shows that the button only
        // creates the file when it is missing, because the text survives.
        device.factoryUtility.writeReservedTextFile("setupwizard_require_network", "kept", false, false);
        tap(binding.buttonEnforceOnlineSetup);
        assertEquals("kept", reserved("setupwizard_require_network"));

        // Removal can be repeated: a second tap on an absent file leaves it absent and does not
        // fail.
        tap(binding.buttonAllowOfflineSetup);
        assertFalse(device.factoryUtility.reservedFileExists("setupwizard_require_network"));
        tap(binding.buttonAllowOfflineSetup);
        assertFalse(device.factoryUtility.reservedFileExists("setupwizard_require_network"));
    }

    private void assertHotseat(int position, String packageName, String label) {
        LauncherService.Item item = device.launcher.hotseat(position);
        assertEquals(packageName, item.packageName);
        assertEquals(label, item.label);
    }

    @Test
    public void setLauncherViaApiAndSetDefaultFillHotseatSlotsTwoAndThree() {
        // Both buttons rewrite hotseat slots 2 and 3, and the second tap replaces what the first
        // one set.
        tap(binding.buttonSetLauncherViaAPI);
        assertHotseat(2, "com.tomtom.videodockcamera", "External Camera");
        assertHotseat(3, "com.fenvitix.vcheckapp", "Vehicle Check App");

        tap(binding.buttonSetLauncherDefault);
        assertHotseat(2, "com.google.android.dialer", "Phone");
        assertHotseat(3, "com.prox.shortcut.language", "Language");
    }

    @Test
    public void shippingModeOnAndOffSetTheSystemProperty() {
        tap(binding.buttonSetShippingOn);
        assertEquals("1", device.systemUtilities.props.get("persist.sys.ship.mode.current"));
        tap(binding.buttonSetShippingOff);
        assertEquals("0", device.systemUtilities.props.get("persist.sys.ship.mode.current"));
    }

    private void assertStartedView(String uri) {
        // getNextStartedActivity takes the oldest start not yet checked, so consecutive calls
        // match the taps in order.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(uri, started.getDataString());
        // Comparing the flags with assertEquals means NEW_TASK must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
    }

    @Test
    public void navigateAndSendSearchStringStartMapViews() {
        tap(binding.buttonNavigate);
        // The same address is sent both ways, with its spaces encoded as +.
        assertStartedView("google.navigation:q=Berlin+Alexanderplatz+1");
        tap(binding.buttonSendSearchString);
        assertStartedView("geo:0,0?q=Berlin+Alexanderplatz+1");
    }

    @Test
    public void setAppsBlacklistCopiesTheRawFileWholeAndRemoveDeletesIt() {
        // The \A delimiter matches only at the start of the input, so next() returns the whole raw
        // resource as one string.
        String blacklist = new Scanner(app.getResources()
                .openRawResource(R.raw.available_apps_blacklist)).useDelimiter("\\A").next();
        // Pre-filling the target with other text shows that the tap replaces the file rather than
        // appending to it.
        device.factoryUtility.writeReservedTextFile("available_apps_blacklist.txt", "old", false, false);

        tap(binding.buttonSetAppsBlacklist);
        assertEquals(blacklist, reserved("available_apps_blacklist.txt"));

        tap(binding.buttonRemoveAppsBlacklist);
        assertNull(reserved("available_apps_blacklist.txt"));
    }

    @Test
    public void ledBlinkingOnSendsTheCheckedColourAndTheTypedDurationsOrNothingForAnEmptyField() {
        // With the on-duration field empty the tap sends nothing, so the six commands below come
        // from the three later taps, two each: state 2 with zero durations, then state 5 with the
        // typed 250 and 750.
        binding.ledBlinkFrequencyOn.setText("");
        tap(binding.setLedBlinkingOn);
        binding.ledBlinkFrequencyOn.setText("250");
        binding.ledBlinkFrequencyOff.setText("750");
        tap(binding.setLedBlinkingOn);
        tap(binding.radioButtonGreen);
        tap(binding.setLedBlinkingOn);
        tap(binding.radioButtonBlue);
        tap(binding.setLedBlinkingOn);

        // The first number follows the checked radio button: 1 (red) before any colour is tapped,
        // 2 after green and 4 after blue.
        int[][] expected = {{1, 2, 0, 0}, {1, 5, 250, 750}, {2, 2, 0, 0}, {2, 5, 250, 750},
                {4, 2, 0, 0}, {4, 5, 250, 750}};
        assertArrayEquals(expected, device.led.commands.toArray());
    }

    @Test
    public void ledBlinkingOffSendsStateThreeThenZeroToBlueRedGreen() {
        tap(binding.setLedBlinkingOff);

        // One tap switches off all three colours in two passes, state 3 to each and then state 0
        // to each, always in blue, red, green order and with durations of 100.
        int[][] expected = {{4, 3, 100, 100}, {1, 3, 100, 100}, {2, 3, 100, 100},
                {4, 0, 100, 100}, {1, 0, 100, 100}, {2, 0, 100, 100}};
        assertArrayEquals(expected, device.led.commands.toArray());
    }

    @Test
    public void leavingTheScreenUnbindsTheHelpersServices() {
        // The screen holds three bound connections while it is shown, and destroying the activity
        // must release every one of them.
        assertEquals(3, shadowOf(app).getBoundServiceConnections().size());
        controller.destroy();
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertEquals(3, shadowOf(app).getUnboundServiceConnections().size());
    }
}
