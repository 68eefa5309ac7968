/*
 * Checks that committing a nickname in ChangeNickNameActivity sets an OK result and stores the
 * name on the stub server's default user 1001.
 */
package com.example.activity;

import android.app.Activity;

import com.example.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ChangeNickNameActivityTest extends ServerTest {

    @Test
    public void savesTheNickName() {
        ChangeNickNameActivity activity = Robolectric.buildActivity(ChangeNickNameActivity.class).setup().get();
        activity.edt_nickname.setText("小张");
        click(activity, R.id.tv_commit);
        // settle sits between the commit and the checks, which depend on the server's reply.
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("小张", server.first("users", "userId", "1001").getString("nickName"));
    }
}
