/*
 * Checks the start screen's delayed hand-off: nothing starts at once, and after later(1000) it
 * starts SmartClothingActivity and finishes itself.
 */
package com.example.activity;

import com.example.ServerTest;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SmartStartActivityTest extends ServerTest {

    @Test
    public void opensSmartClothingAfterOneSecond() {
        SmartStartActivity activity = Robolectric.buildActivity(SmartStartActivity.class).setup().get();
        // No activity may start before the delay has run.
        assertNull(shadowOf(activity).getNextStartedActivity());
        later(1000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmartClothingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
