/*
 * Covers binding a park to the signed-in user and unbinding it, both confirmed with an SMS code.
 * The code is read from the stub server's smsCodes table after the screen has asked for it through
 * its confirm dialog. A bind adds a row to parkAdmins and an unbind on ParkingBindingNoActivity
 * removes it, each ending with RESULT_OK; missing fields or a wrong code stop before anything
 * changes.
 */
package com.example.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.example.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ParkingBindingActivityTest extends ServerTest {

    /** Sends the code (after the confirm dialog) and types the park and the code the SMS brought. */
    private void fill(Activity activity, String mobile, String park) {
        click(activity, R.id.tv_sendcode);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        // After a successful send the button stays disabled, which proves the request went out
        // before the code is read.
        assertFalse(activity.findViewById(R.id.tv_sendcode).isEnabled());
        ((EditText) activity.findViewById(R.id.edt_parking_no)).setText(park);
        ((EditText) activity.findViewById(R.id.edt_code)).setText(server.first("smsCodes", "mobile", mobile).getString("code"));
    }

    @Test
    public void bindsAParkWithTheSmsCode() {
        signIn("1002");
        // Built directly with no intent; the phone shown comes from user 1002.
        ParkingBindingActivity activity = Robolectric.buildActivity(ParkingBindingActivity.class).setup().get();
        assertEquals("13800000002", text(activity, R.id.tv_phone));
        fill(activity, "13800000002", "P002");
        click(activity, R.id.tv_confirm);
        settle();
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotNull(server.first("parkAdmins", "userId", "1002"));
    }

    @Test
    public void refusesMissingFieldsAndAWrongCode() {
        ParkingBindingActivity activity = Robolectric.buildActivity(ParkingBindingActivity.class).setup().get();
        click(activity, R.id.tv_confirm);
        assertEquals("请输入车场编号和手机验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edt_parking_no)).setText("P002");
        ((EditText) activity.findViewById(R.id.edt_code)).setText("000000");
        click(activity, R.id.tv_confirm);
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unbindsThePark() {
        // User 1001 is already bound to P001, and this screen removes that binding.
        ParkingBindingNoActivity activity = Robolectric.buildActivity(ParkingBindingNoActivity.class).setup().get();
        fill(activity, "13800000001", "P001");
        click(activity, R.id.tv_confirm);
        settle();
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNull(server.first("parkAdmins", "userId", "1001"));
    }
}
