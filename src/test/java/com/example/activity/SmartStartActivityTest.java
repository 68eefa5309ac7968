package com.example.activity;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmartStartActivityTest {

    @Test
    public void opensSmartClothingAfterOneSecond() {
        SmartStartActivity activity = Robolectric.buildActivity(SmartStartActivity.class).setup().get();
        assertNull(shadowOf(activity).getNextStartedActivity());
        CoverHost.later(1000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmartClothingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
