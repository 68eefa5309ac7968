package com.example.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class CarReportActivityTest extends ParkAdminTest {

    private static final int[] CELLS = {R.id.tv_date, R.id.tv_onpay, R.id.tv_cash, R.id.tv_onpaydiscount, R.id.tv_cashdiscount};

    private CarReportActivity open() {
        Intent intent = new Intent().putExtra("parkId", "P001").putExtra("parkName", "西湖文化广场停车场");
        CarReportActivity activity = Robolectric.buildActivity(CarReportActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    @Test
    public void dayStatementShowsTotalsAndRows() {
        CarReportActivity activity = open();

        assertEquals("西湖文化广场停车场", activity.tv_title.getText().toString());
        assertEquals("15.00 15.00 2.00 0.00", activity.tv_onpay.getText() + " " + activity.tv_cash.getText() + " "
                + activity.tv_onpaydiscount.getText() + " " + activity.tv_cashdiscount.getText());
        assertEquals(3, activity.recyclerview1.getAdapter().getItemCount());
        String day = today();
        assertEquals(day + " 00:40:00 5.00 0.00 0.00 0.00", texts(activity.recyclerview1, 0, CELLS));
        assertEquals(day + " 00:20:00 0.00 15.00 0.00 0.00", texts(activity.recyclerview1, 1, CELLS));
        assertEquals(day + " 00:05:00 10.00 0.00 2.00 0.00", texts(activity.recyclerview1, 2, CELLS));
        JSONObject sent = server.received("api/Transaction/ParkStatement").get(0).body;
        assertEquals(day, sent.getString("startDate"));
        assertEquals(day, sent.getString("endDate"));
    }

    @Test
    public void dayRowsLoadMoreByPages() {
        for (int i = 0; i < 16; i++) {
            JSONObject row = new JSONObject();
            row.put("parkId", "P001");
            row.put("outTime", today() + " 00:0" + (i % 5) + ":00");
            row.put("onPay", "1.00");
            server.table("statements").add(row);
        }
        CarReportActivity activity = open();
        assertEquals(15, activity.recyclerview1.getAdapter().getItemCount());

        activity.refreshLayout.autoLoadMore();
        settle();

        assertEquals(19, activity.recyclerview1.getAdapter().getItemCount());
        assertEquals(2, server.received("api/Transaction/ParkStatement").get(1).body.getIntValue("pageIndex"));
    }

    @Test
    public void weekAndMonthTabsAskTheirRanges() {
        CarReportActivity activity = open();

        activity.findViewById(R.id.layout_b).performClick();
        settle();
        JSONObject week = server.received("api/Transaction/ParkStatement").get(1).body;
        assertEquals(today(), week.getString("endDate"));
        assertEquals(View.VISIBLE, activity.recyclerview2.getVisibility());
        assertEquals(true, activity.findViewById(R.id.layout_b).isSelected());

        activity.findViewById(R.id.layout_c).performClick();
        settle();
        JSONObject month = server.received("api/Transaction/ParkStatement").get(2).body;
        assertEquals(today().substring(0, 8) + "01", month.getString("startDate"));
        assertEquals(View.VISIBLE, activity.recyclerview3.getVisibility());
        assertEquals(activity.recyclerview3.getAdapter().getItemCount() >= 3, true);
    }

    /** The app's clock here is Robolectric's, set to Saturday 2 March 2024: the week began on 26 February. */
    @Test
    @Config(instrumentedPackages = "com.example.activity")
    public void weekStartsOnMondayAcrossTheMonth() throws Exception {
        long saturday = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse("2024-03-02 12:00").getTime();
        ShadowSystemClock.advanceBy(Duration.ofMillis(saturday - SystemClock.uptimeMillis()));
        CarReportActivity activity = open();

        activity.findViewById(R.id.layout_b).performClick();
        settle();

        JSONObject week = server.received("api/Transaction/ParkStatement").get(1).body;
        assertEquals("2024-02-26 2024-03-02", week.getString("startDate") + " " + week.getString("endDate"));
    }

    @Test
    public void handOverOpensItsPage() {
        CarReportActivity activity = open();

        activity.findViewById(R.id.tv_hand_over).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShiftingOfDutyActivity.class.getName(), next.getComponent().getClassName());
        ShiftingOfDutyActivity page = Robolectric.buildActivity(ShiftingOfDutyActivity.class, next).setup().get();
        page.findViewById(R.id.back_view).performClick();
        assertEquals(true, page.isFinishing());
    }

    @Test
    public void otherParksStatementIsRefused() {
        Intent intent = new Intent().putExtra("parkId", "P002").putExtra("parkName", "武林广场地下停车场");
        CarReportActivity activity = Robolectric.buildActivity(CarReportActivity.class, intent).setup().get();
        settle();

        assertEquals("您不是该车场管理员", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.recyclerview1.getAdapter().getItemCount() > 0);
    }
}
