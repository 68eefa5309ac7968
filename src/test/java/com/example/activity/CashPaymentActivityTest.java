package com.example.activity;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CashPaymentActivityTest extends ParkAdminTest {

    @Test
    public void choosesAChannelAndAPlate() {
        CashPaymentActivity activity = Robolectric.buildActivity(CashPaymentActivity.class).setup().get();
        settle();

        assertEquals(4, activity.recyclerview.getAdapter().getItemCount());
        assertEquals("西门出口", texts(activity.recyclerview, 3, R.id.tv_aisle_name));
        assertEquals("1001", server.received("ParkAdmin/QueryChannel").get(0).body.getString("userId"));
        android.view.View cell = row(activity.recyclerview, 1).findViewById(R.id.layout_click);
        cell.performClick();
        assertTrue(cell.isSelected());
        settle();

        activity.findViewById(R.id.tv_car_no).performClick();
        ShadowActivity.IntentForResult input = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InputCarNoActivity.class.getName(), input.intent.getComponent().getClassName());
        assertEquals(0x4b, input.requestCode);
        shadowOf(activity).receiveResult(input.intent, Activity.RESULT_OK, new Intent().putExtra("result", "浙A12345"));
        assertEquals("浙A12345", activity.tv_car_no.getText().toString());
    }

    @Test
    public void userWhoManagesNoParkIsRefused() {
        signIn("1002");
        CashPaymentActivity activity = Robolectric.buildActivity(CashPaymentActivity.class).setup().get();
        settle();

        assertEquals("您还不是车场管理员", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.recyclerview.getAdapter().getItemCount());
    }
}
