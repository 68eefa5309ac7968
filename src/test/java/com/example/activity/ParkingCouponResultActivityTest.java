/*
 * Covers the result screen after claiming a park coupon: RESULT and id extras pick between a
 * success view filled from the coupon and a failure view that shows REASON. Going back from the
 * failure view starts MainNewActivity.
 */
package com.example.activity;

import android.content.Intent;
import android.view.View;

import com.example.ServerTest;

import org.junit.Test;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ParkingCouponResultActivityTest extends ServerTest {

    @Test
    public void successShowsTheParkCoupon() {
        // With SUCCESS, the coupon named by id is loaded and its name fills tv_name, and layout_b
        // is shown.
        ParkingCouponResultActivity activity = open(ParkingCouponResultActivity.class, new Intent().putExtra("RESULT", "SUCCESS").putExtra("id", "PC101"));
        assertEquals("领取成功", text(activity, R.id.tv_title));
        assertEquals("免时长优惠券(60分钟)", text(activity, R.id.tv_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_b).getVisibility());
    }

    @Test
    public void failureShowsTheReason() {
        ParkingCouponResultActivity activity = open(ParkingCouponResultActivity.class, new Intent().putExtra("RESULT", "FAILURE").putExtra("REASON", "优惠券已领完"));
        assertEquals("优惠券已领完", text(activity, R.id.tv_result));
        // On failure layout_b is INVISIBLE rather than GONE, so it still takes up its space.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_b).getVisibility());
        click(activity, R.id.back_view);
        assertEquals(MainNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
