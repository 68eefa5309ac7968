/*
 * Checks ClothSettingActivity against CoverHost. The two switches write their flags into the saved
 * user, and changing the cover password writes a command over the simulated Bluetooth link and
 * saves the new password. CoverHost is built before the activity, so the saved user, Bluetooth
 * state and location are in place when the activity starts.
 */
package com.example.activity;

import com.example.ServerTest;
import android.app.Dialog;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ClothSettingActivityTest extends ServerTest {

    private CoverHost host;
    private ClothSettingActivity activity;

    @Before
    public void setUp() {
        host = new CoverHost();
        activity = Robolectric.buildActivity(ClothSettingActivity.class).setup().get();
    }

    @Test
    public void switchesAreSaved() {
        click(activity.switch1);
        click(activity.switch2);
        assertTrue(host.user().isLowPower());
        assertTrue(host.user().isEquipment());
        // A second click turns the first flag back off, while the second flag is left as it was.
        click(activity.switch1);
        assertFalse(host.user().isLowPower());
    }

    @Test
    public void changingThePasswordWritesAndSavesIt() {
        // connect answers the connection the activity opened, so it has to come after the activity
        // is built.
        host.connect(CoverHost.MAC);
        click(activity, R.id.layout_a);
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.edt_car_no)).setText("654321");
        click(ask.findViewById(R.id.btn_ok));
        // The written bytes and the toast are checked only after later(500) has run.
        later(500);
        assertArrayEquals(new byte[]{55, 19, 6, 5, 4, 3, 2, 1}, host.written());
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
        // The new password replaces the 123456 that CoverHost saved.
        assertEquals("654321", host.user().getClothPwd());
    }
}
