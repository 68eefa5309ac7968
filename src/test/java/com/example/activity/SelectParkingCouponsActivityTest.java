/*
 * Exercises the coupon picker for park P001 against the server's userCoupons table. It checks how
 * coupon values, dates and an expired coupon are shown. Picking is single-choice, and confirming
 * returns the chosen coupon's code and name. Paging asks for the next page with the park id, and
 * after a failed load it asks for the same page again.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;

import com.example.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class SelectParkingCouponsActivityTest extends ServerTest {

    private SelectParkingCouponsActivity open() {
        return open(SelectParkingCouponsActivity.class, new Intent().putExtra("parkNumber", "P001"));
    }

    @Test
    public void returnsThePickedCoupon() {
        SelectParkingCouponsActivity activity = open();
        assertEquals(3, rows(activity, R.id.recyclerview));
        assertEquals("3元", text(row(activity, R.id.recyclerview, 0), R.id.tv_value));
        assertEquals("60分钟", text(row(activity, R.id.recyclerview, 1), R.id.tv_value));
        assertEquals("2099-12-31 23:59:59", text(row(activity, R.id.recyclerview, 1), R.id.tv_date));
        // Confirming before any pick shows a toast and sets no result.
        click(activity, R.id.tv_confirm);
        assertEquals("请选择优惠券", ShadowToast.getTextOfLatestToast());
        click(row(activity, R.id.recyclerview, 0).findViewById(R.id.layout_click));
        // The second tap moves the selection, so row 0 is no longer selected and only one coupon
        // is chosen at a time.
        click(row(activity, R.id.recyclerview, 1).findViewById(R.id.layout_click));
        assertFalse(row(activity, R.id.recyclerview, 0).findViewById(R.id.layout_click).isSelected());
        click(activity, R.id.tv_confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Code 2 and the name belong to row 1, the 60-minute coupon picked last.
        assertEquals("2", shadowOf(activity).getResultIntent().getStringExtra("code"));
        assertEquals("时长券", shadowOf(activity).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void anExpiredCouponCannotBePicked() {
        SelectParkingCouponsActivity activity = open();
        assertEquals("已过期", text(row(activity, R.id.recyclerview, 2), R.id.tv_reason));
        assertFalse(row(activity, R.id.recyclerview, 2).findViewById(R.id.layout_click).isEnabled());
    }

    @Test
    public void loadsMorePages() {
        for (int i = 0; i < 10; i++) {
            // Ten clones of coupon 1 with ids 10 to 19 bring the table from 3 to 13 rows, more
            // than the 10 shown on the first page.
            server.table("userCoupons").add(((com.alibaba.fastjson.JSONObject) server.first("userCoupons", "id", "1").clone()).fluentPut("id", 10 + i));
        }
        SelectParkingCouponsActivity activity = open();
        assertEquals(10, rows(activity, R.id.recyclerview));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) activity.findViewById(R.id.refreshLayouts)).autoLoadMore();
        load(activity);
        assertEquals(13, rows(activity, R.id.recyclerview));
        // Request 0 loaded page 1 and request 1 is the load-more, so it must ask for pageIndex 2
        // (0 if the key is absent).
        assertEquals(2, server.received("UserCoupon/SelectCoupon").get(1).num("pageIndex", 0));
        assertEquals("P001", server.received("UserCoupon/SelectCoupon").get(1).str("parkId"));
    }

    @Test
    public void aFailedLoadEndsAndItsPageIsAskedAgain() {
        SelectParkingCouponsActivity activity = open();
        // From here every coupon request gets an empty body, so both load-mores below fail.
        server.route("POST", "UserCoupon/SelectCoupon", req -> new byte[0]);
        activity.refreshLayout.autoLoadMore();
        settle();
        activity.refreshLayout.autoLoadMore();
        settle();
        // Request 1 asked for page 2 and failed; request 2 asks for page 2 again, so a failed page
        // is not counted as loaded.
        assertEquals(2, server.received("UserCoupon/SelectCoupon").get(2).num("pageIndex", 0));
        activity.refreshLayout.autoRefresh();
        settle();
        // The refresh also gets an empty body, yet the header still reaches its finished text and
        // the list is left empty.
        assertEquals("刷新完成", activity.classicsHeader.getText().toString());
        assertEquals(0, activity.recyclerview.getChildCount());
    }
}
