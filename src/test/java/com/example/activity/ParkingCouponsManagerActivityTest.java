/*
 * Tests for one park's coupon list, opened with the parkId and parkName extras the coupon screen
 * passes. They read recycler rows, add cloned coupons to the stub server's parkCoupons table to
 * force a second page, and deliver the add screen's result to trigger a reload. They also route
 * the list endpoint to an empty body, checking that a failed load ends the gesture and that the
 * same page is asked for again.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.example.ServerTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ParkingCouponsManagerActivityTest extends ServerTest {

    private ParkingCouponsManagerActivity open() {
        return open(ParkingCouponsManagerActivity.class, new Intent().putExtra("parkId", "P001").putExtra("parkName", "西湖文化广场停车场"));
    }

    @Test
    public void listsTheParksCouponsByType() {
        ParkingCouponsManagerActivity activity = open();
        assertEquals(2, rows(activity, R.id.recyclerview));
        View newest = row(activity, R.id.recyclerview, 0);
        assertEquals("免费60分钟停车优惠券", text(newest, R.id.tv_name));
        assertEquals("领取有效期 2024-01-01 至 2030-12-31", text(newest, R.id.tv_time));
        assertEquals("10", text(newest, R.id.tv_num));
        assertEquals("西湖文化广场停车场", text(newest, R.id.tv_address));
        assertEquals(activity.getString(R.string.free_parking_coupons), text(row(activity, R.id.recyclerview, 1), R.id.tv_name));
    }

    @Test
    public void pagesAndReloadsAfterAnAdd() {
        for (int i = 0; i < 9; i++) {
            // The clones become PC90 to PC98, so with the two fixture coupons the park holds 11.
            // The first page shows 10 rows and load-more brings the 11th, which pins the page size
            // at 10.
            JSONObject coupon = (JSONObject) server.first("parkCoupons", "qrCodeNumber", "PC100").clone();
            coupon.put("qrCodeNumber", "PC9" + i);
            server.table("parkCoupons").add(coupon);
        }
        ParkingCouponsManagerActivity activity = open();
        assertEquals(10, rows(activity, R.id.recyclerview));
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayouts)).autoLoadMore();
        settle();
        assertEquals(11, rows(activity, R.id.recyclerview));

        click(activity, R.id.tv_add);
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddParkingCouponsActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("P001", add.getStringExtra("parkId"));
        assertEquals("西湖文化广场停车场", add.getStringExtra("parkName"));
        // The coupon goes into the table before the result arrives, because the reload fires on
        // the result and reads the table at that moment.
        server.table("parkCoupons").add(server.first("parkCoupons", "qrCodeNumber", "PC101").clone());
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, null);
        settle();
        // The result reloads from the first page, so 10 rows show rather than 12, with the newest
        // coupon on top.
        assertEquals(10, rows(activity, R.id.recyclerview));
        assertEquals("免费60分钟停车优惠券", text(row(activity, R.id.recyclerview, 0), R.id.tv_name));
    }

    @Test
    public void aFailedLoadEndsAndItsPageIsAskedAgain() {
        ParkingCouponsManagerActivity activity = open();
        // An empty body is the answer to every later list request, so each of them fails.
        server.route("POST", "ParkAdmin/QueryCoupons", req -> new byte[0]);
        activity.refreshLayout.autoLoadMore();
        settle();
        activity.refreshLayout.autoLoadMore();
        settle();
        // Request 0 is the first page on opening, 1 is the failed page 2, and 2 is the retry,
        // which must ask for page 2 again rather than page 3.
        assertEquals(2, server.received("ParkAdmin/QueryCoupons").get(2).num("pageIndex", 0));
        activity.refreshLayout.autoRefresh();
        settle();
        // The refresh still reaches its finished header text even though its request failed, and
        // the list is left with no rows.
        assertEquals("刷新完成", activity.classicsHeader.getText().toString());
        assertEquals(0, activity.recyclerview.getChildCount());
    }
}
