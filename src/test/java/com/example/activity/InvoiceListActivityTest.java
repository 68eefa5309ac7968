/*
 * Exercises the invoice flow. It covers the list of parkings not yet invoiced, with its select-all
 * and clear checkboxes and the tv_num counter, and paging against Park/QueryInvoice through
 * pull-to-refresh and load-more. It also covers the history screen and the apply screen that
 * confirm opens. The tests read the activity's fields directly (dataNo, tv_num, refreshLayout and
 * others), so those fields must stay visible to this package.
 */
package com.example.activity;

import android.content.Intent;
import android.view.View;

import com.example.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class InvoiceListActivityTest extends ServerTest {

    private InvoiceListActivity open() {
        return open(InvoiceListActivity.class, new Intent());
    }

    @Test
    public void loadsTheParkingsNotYetInvoicedAndCountsTheChosen() {
        InvoiceListActivity activity = open();
        assertEquals(3, activity.dataNo.size());
        // The first record's duration is shown in hours and minutes.
        assertEquals("2小时15分钟", text(activity.recyclerview1.getChildAt(0), R.id.tv_time));
        assertEquals(View.GONE, activity.tv_no_data.getVisibility());
        // checkbox1 selects all three rows (3). Tapping a row toggles it off (2). checkbox2 clears
        // all (0). Tapping one row then selects just it (1).
        click(activity.checkbox1);
        assertEquals("3", activity.tv_num.getText().toString());
        click(activity.recyclerview1.getChildAt(0).findViewById(R.id.list_item));
        assertEquals("2", activity.tv_num.getText().toString());
        click(activity.checkbox2);
        assertEquals("0", activity.tv_num.getText().toString());
        click(activity.recyclerview1.getChildAt(1).findViewById(R.id.list_item));
        assertEquals("1", activity.tv_num.getText().toString());
    }

    @Test
    public void refreshLoadsAgainAndLoadMoreEnds() {
        InvoiceListActivity activity = open();
        click(activity.checkbox1);
        // The refresh reloads the rows and unchecks checkbox1, so the selection is cleared: one
        // tap afterwards counts 1, not 2.
        activity.refreshLayout.autoRefresh();
        load(activity);
        assertEquals(3, activity.dataNo.size());
        assertEquals(false, activity.checkbox1.isChecked());
        click(activity.recyclerview1.getChildAt(0).findViewById(R.id.list_item));
        assertEquals("1", activity.tv_num.getText().toString());
        // the 未开票 tab loads its rows again
        click(activity, R.id.layout_a);
        load(activity);
        // Three QueryInvoice requests so far (first load, refresh, tab), and the tab reload resets
        // the count to 0.
        assertEquals(3, server.received("Park/QueryInvoice").size());
        assertEquals(3, activity.dataNo.size());
        assertEquals("0", activity.tv_num.getText().toString());
        activity.refreshLayout.autoLoadMore();
        settle();
        assertEquals(3, activity.dataNo.size());
        // The fourth request (index 3) is the load-more and asks for page 2. Since the list still
        // holds three rows and the footer says there is no more data, that page added nothing.
        assertEquals(2, server.received("Park/QueryInvoice").get(3).body.getIntValue("pageIndex"));
        assertEquals("没有更多数据了", activity.classicsFooter.getText().toString());
    }

    @Test
    public void noParkingsShowTheEmptyText() {
        // User 1002 has no parkings in the seed data, so the list shows its empty text.
        signIn("1002");
        assertEquals(View.VISIBLE, open().tv_no_data.getVisibility());
    }

    @Test
    public void historyListsTheInvoicesMade() {
        InvoiceListActivity list = open();
        click(list, R.id.tv_history);
        assertEquals(InvoiceHistoryActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        InvoiceHistoryActivity activity = open(InvoiceHistoryActivity.class, new Intent());
        View row = activity.recyclerview.getChildAt(0);
        assertEquals("张三", text(row, R.id.tv_title));
        assertEquals("2026-10-16 10:20:00", text(row, R.id.tv_date));
        assertEquals(View.GONE, activity.tv_no_data.getVisibility());
    }

    @Test
    public void confirmOpensTheApplyPage() {
        InvoiceListActivity list = open();
        click(list, R.id.tv_confirm);
        assertEquals(InvoiceApplyActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // The apply screen is built without extras, and back_view must finish it.
        InvoiceApplyActivity activity = Robolectric.buildActivity(InvoiceApplyActivity.class).setup().get();
        click(activity, R.id.back_view);
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void aFailedLoadEndsAndTheReceivedTabToo() {
        InvoiceListActivity a = open();
        // From here on every QueryInvoice answers with an empty body, so the loads fail.
        server.route("POST", "Park/QueryInvoice", req -> new byte[0]);
        a.refreshLayout.autoLoadMore();
        settle();
        a.refreshLayout.autoLoadMore();
        settle();
        // A failed load-more does not move the page on: the second attempt (request index 2) still
        // asks for page 2.
        assertEquals(2, server.received("Park/QueryInvoice").get(2).num("pageIndex", 0));
        // layout_b switches to the received tab. Its refresh and load-more must also end, the
        // header reading 刷新完成 and the footer back at its idle text.
        click(a, R.id.layout_b);
        a.refreshLayout.autoRefresh();
        settle();
        assertEquals("刷新完成", a.classicsHeader.getText().toString());
        a.refreshLayout.autoLoadMore();
        settle();
        assertEquals("上拉加载更多", a.classicsFooter.getText().toString());
    }
}
