/*
 * Checks the two tabs of CouponsHistoryActivity: coupons the shop bought in recyclerview1 and
 * coupons cars received in recyclerview2, switched by layout_a and layout_b. It covers a shop's
 * rows and their text, paging by load-more, the empty-state text, and how a failed page is asked
 * again. The shopId extra names the shop; with null, user 1001 still sees shop S001's purchases.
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

public class CouponsHistoryActivityTest extends ServerTest {

    private CouponsHistoryActivity open(String shopId) {
        return open(CouponsHistoryActivity.class, new Intent().putExtra("shopId", shopId));
    }

    @Test
    public void boughtThenReceived() {
        CouponsHistoryActivity a = open("S001");
        assertEquals(2, rows(a, R.id.recyclerview1));
        View last = row(a, R.id.recyclerview1, 0);
        assertEquals("停车时长券", text(last, R.id.tv_name));
        // Count, price and date come formatted with their brackets and units, so any change in
        // formatting breaks these checks.
        assertEquals("(5张)", text(last, R.id.tv_num));
        assertEquals("15元", text(last, R.id.tv_price));
        assertEquals("2024-05-02 11:30:00", text(last, R.id.tv_date));
        assertEquals(View.GONE, a.findViewById(R.id.tv_no_data).getVisibility());

        click(a, R.id.layout_b);
        settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.recyclerview2).getVisibility());
        assertEquals(1, rows(a, R.id.recyclerview2));
        View car = row(a, R.id.recyclerview2, 0);
        assertEquals("浙B54321", text(car, R.id.tv_car));
        assertEquals("免费停车券", text(car, R.id.tv_name));
        assertEquals("1", text(car, R.id.tv_num));
        assertEquals("张", text(car, R.id.tv_unit));
        assertEquals("2024-05-03 09:15:00", text(car, R.id.tv_date));
    }

    @Test
    public void morePagesAppend() {
        // Ten added purchases plus the shop's two existing ones make 12. The first page shows 10,
        // so the load-more adds the other 2.
        for (int i = 0; i < 10; i++) {
            JSONObject purchase = new JSONObject();
            purchase.put("shopId", "S001");
            purchase.put("couponId", "SC3");
            purchase.put("number", 1);
            purchase.put("amount", "4.5");
            purchase.put("time", "2024-06-01T08:00:00");
            server.table("shopPurchases").add(purchase);
        }
        CouponsHistoryActivity a = open(null);
        assertEquals(10, rows(a, R.id.recyclerview1));
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayouts)).autoLoadMore();
        settle();
        assertEquals(12, rows(a, R.id.recyclerview1));
        // The second request asks for page index 2.
        assertEquals(2, server.received("Coupon/QueryReceiveHistory").get(1).num("pageIndex", 0));
    }

    @Test
    public void nothingYetSaysSo() {
        // User 1002 has nothing bought or received, so both tabs show the empty text.
        signIn("1002");
        CouponsHistoryActivity a = open(null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_no_data).getVisibility());
        click(a, R.id.layout_b);
        settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void aFailedLoadEndsAndItsPageIsAskedAgain() {
        CouponsHistoryActivity a = open("S001");
        // Both tabs' queries now return empty bodies, so every later load fails.
        server.route("POST", "Coupon/QueryReceiveHistory", req -> new byte[0]);
        server.route("POST", "Shop/QueryReceive", req -> new byte[0]);
        a.refreshLayout.autoLoadMore();
        settle();
        a.refreshLayout.autoLoadMore();
        settle();
        // Request 2 is the load-more after the failed one and repeats page 2 instead of skipping
        // past it.
        assertEquals(2, server.received("Coupon/QueryReceiveHistory").get(2).num("pageIndex", 0));
        // the shown tab again: its rows go at once
        click(a, R.id.layout_a);
        settle();
        assertEquals(0, a.recyclerview1.getChildCount());
        click(a, R.id.layout_b);
        // After switching to the other tab, a refresh must still finish even though its query
        // fails.
        a.refreshLayout.autoRefresh();
        settle();
        assertEquals("刷新完成", a.classicsHeader.getText().toString());
    }
}
