/*
 * The app's start on this machine, with Robolectric as the host: attaches the stand-in device,
 * shows MainActivity, then, in order, taps each view named in -Dtap (id names, comma-separated;
 * name=text types text into a field), and prints the app's log, the activities it started and
 * what the stand-in device then holds.
 */
package com.fenvitix.proxapidemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quanotra.api.server.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Device device = new Device(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (String tap : System.getProperty("tap", "").split(",")) {
            String[] nameAndText = tap.trim().split("=", 2);
            if (nameAndText[0].isEmpty()) {
                continue;
            }
            View view = activity.findViewById(
                    app.getResources().getIdentifier(nameAndText[0], "id", app.getPackageName()));
            if (view == null) {
                System.out.println("no view with the id " + nameAndText[0]);
            } else if (nameAndText.length == 2) {
                System.out.println("type " + nameAndText[1] + " into " + nameAndText[0]);
                ((TextView) view).setText(nameAndText[1]);
            } else {
                System.out.println("tap " + nameAndText[0]);
                view.performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("started activity: " + started.getAction() + " " + started.getData()
                    + " flags 0x" + Integer.toHexString(started.getFlags()));
        }
        System.out.println("--- the stand-in device ---\n" + device);
    }
}
