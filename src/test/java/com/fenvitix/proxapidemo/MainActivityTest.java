/*
 * Starts MainActivity through its Robolectric lifecycle and checks that the fragment's root view
 * carries every view that its generated binding expects.
 */
package com.fenvitix.proxapidemo;

import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;

import com.fenvitix.proxapidemo.databinding.FragmentMainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsAndShowsEveryBoundView() {
        // setup() drives the activity to resumed, by which point the fragment added in onCreate
        // has its view attached under the content frame.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment's root is the first child of the content frame.
        ViewGroup content = activity.findViewById(android.R.id.content);
        // bind throws when any view it binds is missing or of another type
        assertNotNull(FragmentMainBinding.bind(content.getChildAt(0)));
    }
}
