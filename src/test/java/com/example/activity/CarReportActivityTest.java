/*
 * Checks the park statement screen: the day tab's totals and rows, paging, failed loads, the week
 * and month tabs' date ranges, the hand-over page, and a park the user does not manage. sent(i)
 * reads the body of the test's i-th statement request, counting the first load as 0, so each test
 * can check the dates and the page it asked for. One test moves Robolectric's clock and the
 * default time zone to check where the week starts.
 */
package com.example.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.example.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import cn.yibo.com.parking.R;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarReportActivityTest extends ServerTest {

    private CarReportActivity open(String parkId) {
        return open(CarReportActivity.class, new Intent().putExtra("parkId", parkId).putExtra("parkName", "西湖文化广场停车场"));
    }

    /** Row i of the day list: time, online, cash, online discount, cash discount. */
    private static String day(CarReportActivity activity, int i) {
        View row = row(activity, R.id.recyclerview1, i);
        return text(row, R.id.tv_date) + " " + text(row, R.id.tv_onpay) + " " + text(row, R.id.tv_cash) + " "
                + text(row, R.id.tv_onpaydiscount) + " " + text(row, R.id.tv_cashdiscount);
    }

    private static String today() {
        // Today's date in the default time zone, in the same form as the date part of the rows and
        // of the range the day tab asks for.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    private JSONObject sent(int i) {
        return server.received("api/Transaction/ParkStatement").get(i).body;
    }

    @Test
    public void dayStatementShowsTotalsAndRows() {
        CarReportActivity activity = open("P001");

        assertEquals("西湖文化广场停车场", text(activity, R.id.tv_title));
        // The totals line reads online, cash, online discount and cash discount.
        assertEquals("15.00 15.00 2.00 0.00", text(activity, R.id.tv_onpay) + " " + text(activity, R.id.tv_cash) + " "
                + text(activity, R.id.tv_onpaydiscount) + " " + text(activity, R.id.tv_cashdiscount));
        assertEquals(3, rows(activity, R.id.recyclerview1));
        String day = today();
        assertEquals(day + " 00:40:00 5.00 0.00 0.00 0.00", day(activity, 0));
        assertEquals(day + " 00:20:00 0.00 15.00 0.00 0.00", day(activity, 1));
        assertEquals(day + " 00:05:00 10.00 0.00 2.00 0.00", day(activity, 2));
        // The day tab asks for a range that starts and ends today.
        assertEquals(day + " " + day, sent(0).getString("startDate") + " " + sent(0).getString("endDate"));
    }

    @Test
    public void dayRowsLoadMoreByPages() {
        // Together with the three fixture rows these make 19; the minute cycles from 0 to 4.
        for (int i = 0; i < 16; i++) {
            JSONObject row = new JSONObject();
            row.put("parkId", "P001");
            row.put("outTime", today() + " 00:0" + (i % 5) + ":00");
            row.put("onPay", "1.00");
            server.table("statements").add(row);
        }
        CarReportActivity activity = open("P001");
        // A page holds 15 rows, so the first load stops short of all 19.
        assertEquals(15, rows(activity, R.id.recyclerview1));

        activity.refreshLayout.autoLoadMore();
        settle();

        assertEquals(19, rows(activity, R.id.recyclerview1));
        // Request 1 is the load-more, and it asks for page 2.
        assertEquals(2, sent(1).getIntValue("pageIndex"));
    }

    @Test
    public void failedLoadsEndTheirSpinnersAndAskTheSamePageAgain() {
        CarReportActivity activity = open("P001");
        server.route("POST", "api/Transaction/ParkStatement", req -> StubServer.answer(0, "忙"));
        // autoRefresh returns true only when it starts a refresh.
        assertTrue(activity.refreshLayout.autoRefresh());
        later(20);
        // Still no rows shortly after the failed refresh began.
        assertEquals(0, activity.recyclerview1.getChildCount());
        settle();
        activity.refreshLayout.autoLoadMore();
        settle();
        activity.refreshLayout.autoLoadMore();
        settle();
        // Requests 0 to 3 are the first load, the refresh and two load-mores; the second load-more
        // still asks for page 1, so a failed load does not move the page on.
        assertEquals(1, sent(3).getIntValue("pageIndex"));

        server.route("POST", "api/Transaction/ParkStatement", req -> new byte[0]);
        // For each tab, an empty body fails its load, and autoLoadMore returning true again shows
        // the previous load had ended.
        for (int tab : new int[]{R.id.layout_a, R.id.layout_b, R.id.layout_c}) {
            click(activity, tab);
            settle();
            assertTrue(activity.refreshLayout.autoLoadMore());
            settle();
        }
        assertTrue(activity.refreshLayout.autoRefresh());
    }

    @Test
    public void weekAndMonthTabsAskTheirRanges() {
        CarReportActivity activity = open("P001");

        click(activity, R.id.layout_b);
        load(activity);
        // Request 1 comes from the week tab, and the week ends today.
        assertEquals(today(), sent(1).getString("endDate"));
        assertEquals(View.VISIBLE, activity.recyclerview2.getVisibility());
        assertTrue(activity.findViewById(R.id.layout_b).isSelected());

        click(activity, R.id.layout_c);
        load(activity);
        // The month starts on day 01 of today's month, built from the year-and-month prefix of
        // today().
        assertEquals(today().substring(0, 8) + "01", sent(2).getString("startDate"));
        assertEquals(View.VISIBLE, activity.recyclerview3.getVisibility());
        assertTrue(rows(activity, R.id.recyclerview3) >= 3);
    }

    /**
     * The app's clock here is Robolectric's, set to Saturday 2 March 2024: the week began on 26
     * February. Then late on Sunday 27 October 2024 in Berlin, whose clocks went back that morning.
     */
    @Test
    @Config(instrumentedPackages = "com.example.activity")
    public void weekStartsOnMondayAcrossTheMonth() throws Exception {
        long saturday = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse("2024-03-02 12:00").getTime();
        // Advances Robolectric's clock by the gap between its uptime and the target time, so the
        // app's clock reads Saturday noon.
        ShadowSystemClock.advanceBy(Duration.ofMillis(saturday - SystemClock.uptimeMillis()));
        CarReportActivity activity = open("P001");

        click(activity, R.id.layout_b);
        settle();

        // The Monday of that week falls in the previous month, and the range ends on the current
        // day.
        assertEquals("2024-02-26 2024-03-02", sent(1).getString("startDate") + " " + sent(1).getString("endDate"));

        TimeZone zone = TimeZone.getDefault();
        // The zone is restored in finally so that later tests keep their own zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            // This is late on the Sunday the clocks went back, so that day lasts 25 hours; the
            // week must still start on the Monday six days earlier and end on that Sunday.
            long sunday = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse("2024-10-27 23:30").getTime();
            ShadowSystemClock.advanceBy(Duration.ofMillis(sunday - SystemClock.uptimeMillis()));
            click(open("P001"), R.id.layout_b);
            settle();
            // Requests 2 and 3 come from the second screen: its first load and then its week tab.
            assertEquals("2024-10-21 2024-10-27", sent(3).getString("startDate") + " " + sent(3).getString("endDate"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void handOverOpensItsPage() {
        CarReportActivity activity = open("P001");

        click(activity, R.id.tv_hand_over);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShiftingOfDutyActivity.class.getName(), next.getComponent().getClassName());
        ShiftingOfDutyActivity page = Robolectric.buildActivity(ShiftingOfDutyActivity.class, next).setup().get();
        // The hand-over page's back view closes the page.
        click(page, R.id.back_view);
        assertTrue(page.isFinishing());
    }

    @Test
    public void otherParksStatementIsRefused() {
        CarReportActivity activity = open("P002");

        // The server refuses the statement for a park the user does not administer, so no rows are
        // shown.
        assertEquals("您不是该车场管理员", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(activity, R.id.recyclerview1));
    }
}
