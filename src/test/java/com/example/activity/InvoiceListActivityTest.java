package com.example.activity;

import android.view.View;
import android.widget.TextView;

import com.example.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class InvoiceListActivityTest extends ServerTest {

    private void tap(View view) {
        view.performClick();
        settle();
    }

    private InvoiceListActivity open() {
        InvoiceListActivity activity = Robolectric.buildActivity(InvoiceListActivity.class).setup().get();
        settle();
        return activity;
    }

    @Test
    public void loadsTheParkingsNotYetInvoicedAndCountsTheChosen() {
        InvoiceListActivity activity = open();
        assertEquals(3, activity.dataNo.size());
        TextView time = activity.recyclerview1.getChildAt(0).findViewById(R.id.tv_time);
        assertEquals("2小时15分钟", time.getText().toString());
        assertEquals(View.GONE, activity.tv_no_data.getVisibility());
        tap(activity.checkbox1);
        assertEquals("3", activity.tv_num.getText().toString());
        tap(activity.recyclerview1.getChildAt(0).findViewById(com.winterpei.R.id.list_item));
        assertEquals("2", activity.tv_num.getText().toString());
        tap(activity.checkbox2);
        assertEquals("0", activity.tv_num.getText().toString());
        tap(activity.recyclerview1.getChildAt(1).findViewById(com.winterpei.R.id.list_item));
        assertEquals("1", activity.tv_num.getText().toString());
    }

    @Test
    public void refreshLoadsAgainAndLoadMoreEnds() {
        InvoiceListActivity activity = open();
        activity.refreshLayout.autoRefresh();
        settle();
        assertEquals(3, activity.dataNo.size());
        activity.refreshLayout.autoLoadMore();
        settle();
        assertEquals(3, activity.dataNo.size());
        assertEquals(2, server.received("Park/QueryInvoice").get(2).body.getIntValue("pageIndex"));
        assertEquals("没有更多数据了", activity.classicsFooter.getText().toString());
    }

    @Test
    public void noParkingsShowTheEmptyText() {
        signIn("1002");
        assertEquals(View.VISIBLE, open().tv_no_data.getVisibility());
    }

    @Test
    public void historyListsTheInvoicesMade() {
        InvoiceListActivity list = open();
        tap(list.findViewById(R.id.tv_history));
        assertEquals(InvoiceHistoryActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        InvoiceHistoryActivity activity = Robolectric.buildActivity(InvoiceHistoryActivity.class).setup().get();
        settle();
        View row = activity.recyclerview.getChildAt(0);
        assertEquals("张三", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2026-10-16 10:20:00", ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(View.GONE, activity.tv_no_data.getVisibility());
    }

    @Test
    public void confirmOpensTheApplyPage() {
        InvoiceListActivity list = open();
        tap(list.findViewById(R.id.tv_confirm));
        assertEquals(InvoiceApplyActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        InvoiceApplyActivity activity = Robolectric.buildActivity(InvoiceApplyActivity.class).setup().get();
        activity.findViewById(R.id.back_view).performClick();
        assertEquals(true, activity.isFinishing());
    }
}
