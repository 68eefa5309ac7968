/*
 * Opens CouponResultActivity with a RESULT extra. On SUCCESS it fetches the shop coupon named by
 * the id extra and shows it. On FAILURE it shows the retry page without asking the server, and its
 * back view starts MainNewActivity with CLEAR_TOP as the only flag, then finishes. An id the
 * server does not know yields a toast.
 */
package com.example.activity;

import android.content.Intent;
import android.view.View;

import com.example.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CouponResultActivityTest extends ServerTest {

    @Test
    public void successShowsTheScannedShopCoupon() {
        CouponResultActivity activity = open(CouponResultActivity.class, new Intent().putExtra("RESULT", "SUCCESS").putExtra("id", "SQ1002"));
        assertEquals("SQ1002", server.received("ShopCoupon/GetShopCoupon").get(0).str("number"));
        assertEquals("领取成功", text(activity, R.id.tv_title));
        assertEquals("停车时长券(1小时)", text(activity, R.id.tv_name));
        assertEquals("湖滨银泰咖啡店", text(activity, R.id.tv_unit));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_b).getVisibility());
    }

    @Test
    public void failureShowsTheFailurePageAndBackGoesHome() {
        CouponResultActivity activity = open(CouponResultActivity.class, new Intent().putExtra("RESULT", "FAILURE"));
        assertEquals("请重新扫码", text(activity, R.id.tv_result));
        // The failure page hides the coupon block as INVISIBLE, not GONE, so it still takes up
        // layout space.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_b).getVisibility());
        assertTrue(server.received("ShopCoupon/GetShopCoupon").isEmpty());
        click(activity, R.id.back_view);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainNewActivity.class.getName(), home.getComponent().getClassName());
        // Comparing the whole flag set means no flag other than CLEAR_TOP may be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnknownCouponIsToasted() {
        // SQ9 is not among the stub server's shop coupons.
        open(CouponResultActivity.class, new Intent().putExtra("RESULT", "SUCCESS").putExtra("id", "SQ9"));
        assertEquals("优惠券不存在", ShadowToast.getTextOfLatestToast());
    }
}
