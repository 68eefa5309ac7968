/*
 * Fills the three fields of ChangePasswordActivity, confirms, and checks the outcome. A valid
 * change is stored and closes the screen, while a too-short password or a mismatched repeat is
 * rejected before any request. An unregistered phone is refused by the server, and the screen
 * stays open.
 */
package com.example.activity;

import com.example.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChangePasswordActivityTest extends ServerTest {

    /**
     * Each call builds a fresh activity, so the second call in a test does not see the first one's
     * fields.
     */
    private ChangePasswordActivity open(String phone, String password, String again) {
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        activity.edt_phone.setText(phone);
        activity.edt_password_new.setText(password);
        activity.edt_password_again.setText(again);
        click(activity, R.id.tv_confirm);
        settle();
        return activity;
    }

    @Test
    public void changesThePassword() {
        ChangePasswordActivity activity = open("13800000001", "newpass123", "newpass123");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals("newpass123", server.first("users", "userId", "1001").getString("password"));
    }

    @Test
    public void lengthAndRepeatAreChecked() {
        // abc1234 has 7 characters, one fewer than the lower bound in the message. The next case
        // has 8 characters, but its repeat differs in the last one.
        open("13800000001", "abc1234", "abc1234");
        assertEquals("请输入8-12位数字和字母/符号组合的密码", ShadowToast.getTextOfLatestToast());
        open("13800000001", "abc12345", "abc12346");
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        // Neither rejection reached the server.
        assertTrue(server.received("User/UpdatePassword").isEmpty());
    }

    @Test
    public void unknownPhoneIsRefused() {
        // 13900000000 belongs to no user on the stub server.
        ChangePasswordActivity activity = open("13900000000", "abc12345", "abc12345");
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
