/*
 * Covers the month card order history: orders come from Owner/QueryMonthlyOrder in pages of 10,
 * newest first, and show paid or unpaid status, period, price and park. Loading more asks for the
 * next page index. A failed page is asked for again on the next load, and a refresh ends its
 * header even when the reply is unusable.
 */
package com.example.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.example.ServerTest;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.junit.Test;

import cn.yibo.com.parking.R;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MonthCardRecordActivityTest extends ServerTest {

    private String text(MonthCardRecordActivity activity, int row, int id) {
        // Reads a text view inside a given visible row of the list.
        return text(activity.recyclerview.getChildAt(row), id);
    }

    @Test
    public void listsPaidAndUnpaidOrdersNewestFirst() {
        MonthCardRecordActivity activity = open(MonthCardRecordActivity.class, new Intent());
        assertEquals(2, rows(activity, R.id.recyclerview));
        assertEquals("未支付", text(activity, 0, R.id.tv_status));
        assertEquals("1个月", text(activity, 0, R.id.tv_month));
        assertEquals("2026-12-01 18:30:00", text(activity, 0, R.id.tv_date));
        assertEquals("已支付", text(activity, 1, R.id.tv_status));
        assertEquals("¥850", text(activity, 1, R.id.tv_price));
        assertEquals("西湖文化广场停车场", text(activity, 1, R.id.tv_parking));
    }

    @Test
    public void loadsMoreAPageAtATime() {
        // Ten copies of order 1 with ids 3 to 12 make 12 orders: a first page of 10 and a second
        // page of 2.
        for (int i = 0; i < 10; i++) {
            JSONObject order = (JSONObject) server.first("monthOrders", "id", 1).clone();
            order.put("id", 3 + i);
            server.table("monthOrders").add(order);
        }
        MonthCardRecordActivity activity = open(MonthCardRecordActivity.class, new Intent());
        assertEquals(10, rows(activity, R.id.recyclerview));
        activity.refreshLayout.autoLoadMore();
        settle();
        assertEquals(12, rows(activity, R.id.recyclerview));
        // Request 0 was page 1, so request 1 must ask for page 2.
        assertEquals(2, server.received("Owner/QueryMonthlyOrder").get(1).body.getIntValue("pageIndex"));
    }

    @Test
    public void aFailedLoadIsAskedAgainAndEndsItsSpinner() {
        MonthCardRecordActivity activity = open(MonthCardRecordActivity.class, new Intent());
        // From here the server answers with status 0, which the screen treats as a failed load.
        server.route("POST", "Owner/QueryMonthlyOrder", req -> StubServer.answer(0, "忙"));
        activity.refreshLayout.autoLoadMore();
        settle();
        activity.refreshLayout.autoLoadMore();
        settle();
        // Request 1 asked for page 2 and failed; request 2, the retry, asks for page 2 again
        // instead of moving on to page 3.
        assertEquals(2, server.received("Owner/QueryMonthlyOrder").get(2).body.getIntValue("pageIndex"));
        server.route("POST", "Owner/QueryMonthlyOrder", req -> new byte[0]);
        assertTrue(activity.refreshLayout.autoRefresh());
        // Even before the refresh has settled the list is already empty, then settling brings the
        // header to FINISH.
        later(20);
        assertEquals(0, activity.recyclerview.getChildCount());
        settle();
        assertEquals(ClassicsHeader.FINISH, activity.classicsHeader.getText().toString());
    }

    @Test
    public void noOrdersShowTheEmptyText() {
        signIn("1002");
        MonthCardRecordActivity activity = open(MonthCardRecordActivity.class, new Intent());
        // User 1002 has no orders, so the empty-state text is shown.
        assertEquals(android.view.View.VISIBLE, activity.tv_no_data.getVisibility());
    }
}
