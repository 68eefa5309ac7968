/*
 * Covers binding and unbinding a merchant shop by SMS code. The label on the confirm button
 * follows the server's shopAdmins table: bind when the user has no row there, unbind when one
 * exists. The code is taken from the stub server's smsCodes table, so the screen must have asked
 * for it before confirming. Success sets RESULT_OK, finishes the activity and changes the table,
 * and a freshly opened screen proves the change.
 */
package com.example.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.example.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MerchantsBindingActivityTest extends ServerTest {

    private MerchantsBindingActivity open() {
        // Builds the activity straight through Robolectric with no intent extras; everything shown
        // comes from the signed-in user.
        return Robolectric.buildActivity(MerchantsBindingActivity.class).setup().get();
    }

    /** Asks for the SMS code, types the shop number and the code the phone got, and confirms. */
    private void confirm(MerchantsBindingActivity a, String shopNo, String mobile) {
        click(a, R.id.tv_sendcode);
        // Sending a code first asks for confirmation, and the request goes out only after the
        // dialog's positive button is pressed.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        ((EditText) a.findViewById(R.id.edt_store_no)).setText(shopNo);
        ((EditText) a.findViewById(R.id.edt_code)).setText(server.first("smsCodes", "mobile", mobile).getString("code"));
        click(a, R.id.tv_confirm);
        settle();
    }

    @Test
    public void bindsAShopThenOffersUnbinding() {
        signIn("1002");
        MerchantsBindingActivity a = open();
        // The phone shown belongs to user 1002, and the code request goes to this number.
        assertEquals("13800000002", text(a, R.id.tv_phone));
        assertEquals("确认绑定", text(a, R.id.tv_confirm));
        confirm(a, "S002", "13800000002");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertEquals("S002", server.first("shopAdmins", "userId", "1002").getString("shopId"));
        // A new instance reloads the binding state, so the button now offers unbinding.
        assertEquals("解除绑定", text(open(), R.id.tv_confirm));
    }

    @Test
    public void unbindsTheShop() {
        // The default user 1001 is already bound to S001, so the same button unbinds.
        MerchantsBindingActivity a = open();
        assertEquals("解除绑定", text(a, R.id.tv_confirm));
        confirm(a, "S001", "13800000001");
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals(RESULT_OK, shadowOf(a).getResultCode());
        // Unbinding deletes the user's row from shopAdmins and does not just clear its shop id.
        assertNull(server.first("shopAdmins", "userId", "1001"));
        assertEquals("确认绑定", text(open(), R.id.tv_confirm));
    }

    @Test
    public void needsBothFieldsAndTheCodeSent() {
        MerchantsBindingActivity a = open();
        // With both fields empty the screen stops before any request is sent.
        click(a, R.id.tv_confirm);
        assertEquals("请输入商家编号和手机验证码", ShadowToast.getTextOfLatestToast());
        click(a, R.id.tv_sendcode);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        assertFalse(a.findViewById(R.id.tv_sendcode).isEnabled());
        // Once the code is sent the button is disabled and counts down from 60 seconds.
        assertEquals("60秒后重发", text(a, R.id.tv_sendcode));
        ((EditText) a.findViewById(R.id.edt_store_no)).setText("S001");
        ((EditText) a.findViewById(R.id.edt_code)).setText("000000x");
        click(a, R.id.tv_confirm);
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The failed attempt leaves the existing binding to S001 untouched.
        assertEquals("S001", server.first("shopAdmins", "userId", "1001").getString("shopId"));
    }
}
