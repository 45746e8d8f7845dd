/*
 * Checks, under Robolectric, that the main screen opens with the template-creating fragment in its
 * content frame, and that the two switch buttons swap that frame between the settings fragment and
 * the template fragment.
 */
package com.bratatix.editprint.scalelabel.mylabel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.bratatix.editprint.scalelabel.mylabel.Navigation.CreateTemplateFragment;
import com.bratatix.editprint.scalelabel.mylabel.Navigation.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Main-looper work is run first, so that any fragment change posted by the last click is
     * applied before the content frame is read; otherwise the lookup could still find the fragment
     * shown before.
     */
    private static Fragment shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLayoutContent);
    }

    @Test
    public void startsOnCreateTemplateAndSwitchesToSettingsAndBack() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(shown(activity) instanceof CreateTemplateFragment);
        activity.findViewById(R.id.buttonShowSettings).performClick();
        assertTrue(shown(activity) instanceof SettingsFragment);
        activity.findViewById(R.id.buttonShowCreateTemplate).performClick();
        assertTrue(shown(activity) instanceof CreateTemplateFragment);
    }
}
