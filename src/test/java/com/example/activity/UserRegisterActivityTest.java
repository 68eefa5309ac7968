/*
 * Drives the phone-number registration screen in Robolectric against the ServerTest server. It
 * types into the phone, code and password fields, clicks the buttons, and checks the toasts,
 * whether the activity finishes, and what the server stored or received. Each test opens a fresh
 * activity through open. A settle call follows each click whose outcome comes from the server, so
 * its answer is in before the asserts run. The SMS code is read back from the server's smsCodes
 * records, so it can only be fetched after tv_getcode was clicked for that phone.
 */
package com.example.activity;

import com.example.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UserRegisterActivityTest extends ServerTest {

    /**
     * Builds the activity through the full setup() lifecycle and types the phone before returning,
     * so each test starts from that number.
     */
    private UserRegisterActivity open(String phone) {
        UserRegisterActivity activity = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        activity.edt_phone.setText(phone);
        return activity;
    }

    /**
     * Takes the code of the first smsCodes record for the phone; first gives null when no code was
     * sent (badPhoneGetsNoCountdown asserts exactly that), so calling this before a code request
     * would fail on getString.
     */
    private String smsCode(String phone) {
        return server.first("smsCodes", "mobile", phone).getString("code");
    }

    @Test
    public void registersWithTheSmsCode() {
        // The ten-digit number leaves the register button disabled; appending "9" gives the
        // eleven-digit 13900000009 used below, which enables it.
        UserRegisterActivity activity = open("1390000000");
        assertFalse(activity.tv_agree_register.isEnabled());
        activity.edt_phone.append("9");
        assertTrue(activity.tv_agree_register.isEnabled());
        click(activity.tv_getcode);
        settle();
        assertFalse(activity.tv_getcode.isEnabled());
        // Right after the code request the button is disabled and its label shows the 60-second
        // countdown.
        assertEquals("60秒后重发", activity.tv_getcode.getText().toString());
        activity.edt_code.setText(smsCode("13900000009"));
        activity.edt_password.setText("abc12345");
        click(activity.tv_agree_register);
        settle();
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The server keeps the password as typed, in the users record whose userName is the phone.
        assertEquals("abc12345", server.first("users", "userName", "13900000009").getString("password"));
    }

    @Test
    public void passwordIsCheckedBeforeSending() {
        UserRegisterActivity activity = open("13900000009");
        // "abc1234" has seven characters, one short of the 8-12 range, and "abc 12345" has the
        // length but contains a space; each click stops at a local check with its own toast, and
        // the empty received list shows that no register request was sent.
        activity.edt_password.setText("abc1234");
        click(activity.tv_agree_register);
        assertEquals("请输入8-12位数字和字母/符号组合的密码", ShadowToast.getTextOfLatestToast());
        activity.edt_password.setText("abc 12345");
        click(activity.tv_agree_register);
        assertEquals("您输入的密码包含非法字符,请重新输入!", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("User/LoginAndRegister").isEmpty());
    }

    @Test
    public void serverRefusalsAreShown() {
        // The test expects this number to be registered already, so even a correct code ends in
        // that refusal and the activity stays open.
        UserRegisterActivity activity = open("13800000001");
        click(activity.tv_getcode);
        settle();
        activity.edt_password.setText("abc12345");
        // With a wrong code, the code refusal is shown; only once the real code is entered does
        // the duplicate-phone refusal appear.
        activity.edt_code.setText("x");
        click(activity.tv_agree_register);
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        activity.edt_code.setText(smsCode("13800000001"));
        click(activity.tv_agree_register);
        settle();
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void badPhoneGetsNoCountdown() {
        // A three-digit phone gets no code: the button stays enabled with no countdown, and no
        // smsCodes record is made for it.
        UserRegisterActivity activity = open("123");
        click(activity.tv_getcode);
        settle();
        assertTrue(activity.tv_getcode.isEnabled());
        assertNull(server.first("smsCodes", "mobile", "123"));
    }
}
