package com.fenvitix.proxapidemo;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.quanotra.api.libs.FactoryUtility;
import com.quanotra.api.libs.LED;
import com.quanotra.api.libs.Launcher;
import com.quanotra.api.libs.ServiceStatusCallback;
import com.quanotra.api.libs.SystemUtilities;
import com.fenvitix.proxapidemo.databinding.FragmentMainBinding;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Wraps the device service clients. The constructor binds them and releaseResources unbinds them,
 * so each instance needs exactly one releaseResources call.
 */
public class ProXApiHelper {

    private static final String TAG = ProXApiHelper.class.getSimpleName();
    private final FactoryUtility factoryUtility;
    private final SystemUtilities systemUtilities;
    private Launcher mLauncher;
    private final Context context;

    private final LED led;

    // control flag file on the reserved partition that enforces online setup
    private static final String CONTROL_FLAG_FILENAME_OFFLINE_SETUP = "setupwizard_require_network";

    // system property holding the current shipping mode
    private static final String PERSIST_SYS_SHIP_MODE_CURRENT = "persist.sys.ship.mode.current";

    // file name on PROX device if we write a (configuration) text file to
    // the reserved partition
    private static final String FILE_APPS_BLACKLIST = "available_apps_blacklist.txt";




    public ProXApiHelper(Context context) {
        this.context = context;
        factoryUtility = new FactoryUtility(context);
        factoryUtility.bindService();

        systemUtilities = new SystemUtilities(context);
        systemUtilities.bindService();

        led = new LED(context);
        // Binding is only started here. setLedBlinking logs led.isServiceReady() to show whether
        // the LED service is usable yet.
        led.bindService();
    }

    public void releaseResources() {
        factoryUtility.unbindService();

        systemUtilities.unbindService();

        led.unbindService();
    }

    /**
     * Only the flag file's presence enforces online setup, so it is written with empty content.
     * Checking first keeps repeated taps from rewriting it.
     */
    public void enforceOnlineSetup() {
        Log.d(TAG, "Enforcing online setup");
        boolean doesFileExist = factoryUtility.reservedFileExists(CONTROL_FLAG_FILENAME_OFFLINE_SETUP);
        if (!doesFileExist) {
            factoryUtility.writeReservedTextFile(CONTROL_FLAG_FILENAME_OFFLINE_SETUP,"",false, false);
        } else  {
            Log.d(TAG, "Control flag file for enforcing online setup already exists");
        }
    }

    /**
     * Removing the flag file is what allows offline setup. When the file is absent this only logs.
     */
    public void allowOfflineSetup() {
        Log.d(TAG, "Allowing offline setup");
        boolean doesFileExist = factoryUtility.reservedFileExists(CONTROL_FLAG_FILENAME_OFFLINE_SETUP);
        if (doesFileExist) {
            factoryUtility.removeReservedFile(CONTROL_FLAG_FILENAME_OFFLINE_SETUP);
        } else  {
            Log.d(TAG, "Control flag file to enforce online setup does not exist");
        }
    }

    public void setHotSeats() {
        // setHotSeats
        Log.d(TAG, "testLauncher");
        // Each call replaces mLauncher. The hotseats are set only inside ready(), not when this
        // method returns.
        mLauncher = new Launcher(context, new ServiceStatusCallback() {
            @Override
            public void ready() {
                Log.d(TAG, "Launcher service is ready. Setting hotseats.");
                // Slots 2 and 3 are the same ones setHotSeatsDefault writes, so each action
                // overwrites the other.
                mLauncher.addOnHotseat(
                        "com.tomtom.videodockcamera",
                        "com.tomtom.videodockcamera.VideoDockCameraActivity",
                        "External Camera",
                        2);
                mLauncher.addOnHotseat(
                        "com.fenvitix.vcheckapp",
                        "com.fenvitix.vcheckapp.MainActivity",
                        "Vehicle Check App",
                        3);
            }

            @Override
            public void stopped() {
            }
        });
    }

    public void setHotSeatsDefault() {
        // setHotSeats
        Log.d(TAG, "testLauncher");
        // Restores hotseat slots 2 and 3 with the same ready()-callback pattern as setHotSeats.
        mLauncher = new Launcher(context, new ServiceStatusCallback() {
            @Override
            public void ready() {
                Log.d(TAG, "Launcher service is ready. Setting hotseats to default.");
                mLauncher.addOnHotseat(
                        "com.google.android.dialer",
                        "com.google.android.dialer.extensions.GoogleDialtactsActivity",
                        "Phone",
                        2);
                mLauncher.addOnHotseat(
                        "com.prox.shortcut.language",
                        "com.prox.shortcut.MainActivity",
                        "Language",
                        3);
            }

            @Override
            public void stopped() {
            }
        });
    }


    public void setAppBlacklist(Resources resources) {
        // first remove possible old file from reserved
        removeAppBlackList();
        Log.d(TAG, "Setting app blacklist file");
        // copy blacklist file from resources to reserved partition
        InputStream inputStream = resources.openRawResource(R.raw.available_apps_blacklist);
        // With "\\A" as the delimiter the whole stream is one token. An empty resource gives no
        // token, which yields "".
        Scanner s = new Scanner(inputStream).useDelimiter("\\A");
        String blacklist =  s.hasNext() ? s.next() : "";
        s.close();
        factoryUtility.writeReservedTextFile(FILE_APPS_BLACKLIST,
                blacklist, false, false );
        // The file takes effect only after a reboot.
        Log.d(TAG, "Finished setting app blacklist file. Reboot required.");
    }

    /**
     * Also called by setAppBlacklist before each write. Like that method, it needs a reboot to
     * take effect.
     */
    public void removeAppBlackList() {
        Log.d(TAG, "Removing app blacklist file");
        // remove the blacklist file from the reserved partition if it exists
        boolean blacklistFileExist = factoryUtility.reservedFileExists(FILE_APPS_BLACKLIST);
        if (blacklistFileExist) {
            factoryUtility.removeReservedFile(FILE_APPS_BLACKLIST);
            Log.d(TAG, "Finished removing app blacklist file. Reboot required.");
        } else {
            Log.d(TAG, String.format("File %s could not be removed from /reserved as it does not exist", FILE_APPS_BLACKLIST));
        }
    }

    public void setLedBlinking(FragmentMainBinding binding) {

        int ledColor = getLedColorFromRadioButton(binding);

        // An empty or non-integer field sends no LED command.
        int ledBlinkFrequencyOn;
        int ledBlinkFrequencyOff;
        try {
            ledBlinkFrequencyOn = Integer.parseInt(binding.ledBlinkFrequencyOn.getText().toString());
            ledBlinkFrequencyOff = Integer.parseInt(binding.ledBlinkFrequencyOff.getText().toString());
        } catch (NumberFormatException e) {
            Log.w(TAG, "LED blink durations must be whole numbers", e);
            return;
        }


        Log.d(TAG, String.format("Set LED blinking on. Color: %s, On: %d, Off: %d, service ready: %s", ledColor, ledBlinkFrequencyOn, ledBlinkFrequencyOff, led.isServiceReady()));

        int ledState = LED.LED_STATUS.STATUS_OFF_ALL;
        // STATUS_OFF_ALL is sent with zero durations before the blink request.
        led.controlLed(ledColor, ledState, 0, 0);
        ledState = LED.LED_STATUS.STATUS_BLINK; // blink with the on/off durations given as the last two parameters
        led.controlLed(ledColor, ledState, ledBlinkFrequencyOn, ledBlinkFrequencyOff);

    }

    /**
     * Returns ID_RED, ID_GREEN or ID_BLUE. When no button is checked the group returns -1, so the
     * fallback is red.
     */
    private int getLedColorFromRadioButton( FragmentMainBinding binding) {
        final int red = LED.LED_ID.ID_RED;
        final int green = LED.LED_ID.ID_GREEN;
        final int blue = LED.LED_ID.ID_BLUE;

        int ledColor;

        if ( binding.buttongroup.getCheckedRadioButtonId() == R.id.radioButtonRed) {
            ledColor = red;
        } else if ( binding.buttongroup.getCheckedRadioButtonId() == R.id.radioButtonBlue) {
            ledColor = blue;
        } else if ( binding.buttongroup.getCheckedRadioButtonId() == R.id.radioButtonGreen) {
            ledColor = green;
        } else {
            ledColor = red;
        }

        return ledColor;
    }

    public void setLedBlinkingOff() {
        Log.d(TAG, "Set LED blinking off");
        // for safety switch off all colors
        final int red = LED.LED_ID.ID_RED;
        final int green = LED.LED_ID.ID_GREEN;
        final int blue = LED.LED_ID.ID_BLUE;
        // All three colors are sent STATUS_BLINK_OFF_ALL and then STATUS_OFF, one color at a time.
        // This does not depend on which color was blinking.
        int ledState = LED.LED_STATUS.STATUS_BLINK_OFF_ALL;
        led.controlLed(blue, ledState, 100, 100);
        led.controlLed(red, ledState, 100, 100);
        led.controlLed(green, ledState, 100, 100);

        ledState = LED.LED_STATUS.STATUS_OFF;
        led.controlLed(blue, ledState, 100, 100);
        led.controlLed(red, ledState, 100, 100);
        led.controlLed(green, ledState, 100, 100);

    }

    public void setShippingModeOn() {
        // The value is stored as the string "1" or "0". Android keeps "persist." properties across
        // reboots.
        systemUtilities.setSystemProp(PERSIST_SYS_SHIP_MODE_CURRENT, "1");
    }

    public void setShippingModeOff() {
        systemUtilities.setSystemProp(PERSIST_SYS_SHIP_MODE_CURRENT, "0");
    }

    public void sendNavigationIntent() {
        // Create a Uri from an intent string. Use the result to create an Intent.
        Uri gmmIntentUri = Uri.parse("google.navigation:q=Berlin+Alexanderplatz+1");

        // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // The helper holds the application context, not an Activity. Starting an activity from
        // such a context without NEW_TASK throws.
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Attempt to start an activity that can handle the Intent
        ContextCompat.startActivity(context, mapIntent, null);
    }

    public void sendSearchIntent() {
        // Create a Uri from a geo URI string with a search query.
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=Berlin+Alexanderplatz+1");

        // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Attempt to start an activity that can handle the Intent
        ContextCompat.startActivity(context, mapIntent, null);
    }

}
