/*
 * Covers the user's coupons in two tabs: unused coupons in recyclerview1 and used ones in
 * recyclerview2, each loaded from UserCoupon/Query. The tab is chosen by the status field of the
 * request, with 1 for the used tab. Pages hold 10 rows and a failed page is asked for again.
 * Tapping the tab that is already shown empties its list at once.
 */
package com.example.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.example.ServerTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;

public class MyCouponsActivityTest extends ServerTest {

    @Test
    public void unusedAndUsedCouponsInTwoTabs() {
        MyCouponsActivity activity = open(MyCouponsActivity.class, new Intent());
        assertEquals(3, rows(activity, R.id.recyclerview1));
        View row = row(activity, R.id.recyclerview1, 0);
        assertEquals("现金券", text(row, R.id.tv_type));
        assertEquals("西湖文化广场停车场", text(row, R.id.tv_address));
        // The validity text joins the start and end values as they come from the server, with the
        // T separator left in.
        assertEquals("2026-01-01T00:00:00 至 2099-12-31T23:59:59", text(row, R.id.tv_date));
        click(activity, R.id.layout_b);
        load(activity);
        // Switching tabs hides the unused list instead of reusing it for used coupons.
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerview1).getVisibility());
        assertEquals(1, rows(activity, R.id.recyclerview2));
        assertEquals("免费券", text(row(activity, R.id.recyclerview2, 0), R.id.tv_type));
        assertEquals("武林广场地下停车场", text(row(activity, R.id.recyclerview2, 0), R.id.tv_address));
        // Request 1, the one made for the second tab, carries status 1; 0 is the default if the
        // field is missing.
        assertEquals(1, server.received("UserCoupon/Query").get(1).num("status", 0));
    }

    @Test
    public void loadsMorePages() {
        for (int i = 0; i < 10; i++) {
            // Ten copies of coupon 2 plus the three seeded unused coupons make 13: a page of 10
            // and a page of 3.
            server.table("userCoupons").add(((JSONObject) server.first("userCoupons", "id", "2").clone()).fluentPut("id", 10 + i));
        }
        MyCouponsActivity activity = open(MyCouponsActivity.class, new Intent());
        assertEquals(10, rows(activity, R.id.recyclerview1));
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayouts)).autoLoadMore();
        load(activity);
        assertEquals(13, rows(activity, R.id.recyclerview1));
    }

    @Test
    public void aUserWithoutCouponsSeesNoData() {
        signIn("1002");
        MyCouponsActivity activity = open(MyCouponsActivity.class, new Intent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void aFailedLoadEndsAndItsPageIsAskedAgain() {
        MyCouponsActivity activity = open(MyCouponsActivity.class, new Intent());
        // From here every reply has an empty body, so both load-more attempts fail.
        server.route("POST", "UserCoupon/Query", req -> new byte[0]);
        activity.refreshLayout.autoLoadMore();
        settle();
        activity.refreshLayout.autoLoadMore();
        settle();
        // Request 0 was page 1 and request 1 failed on page 2, so request 2 asks for page 2 again.
        assertEquals(2, server.received("UserCoupon/Query").get(2).num("pageIndex", 0));
        // the shown tab again: its rows go at once
        click(activity, R.id.layout_a);
        settle();
        assertEquals(0, activity.recyclerview1.getChildCount());
        click(activity, R.id.layout_b);
        activity.refreshLayout.autoRefresh();
        settle();
        // The refresh on the used tab still reaches the finished header text after the failed
        // reply.
        assertEquals("刷新完成", activity.classicsHeader.getText().toString());
    }
}
