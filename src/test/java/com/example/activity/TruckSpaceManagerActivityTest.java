/*
 * Checks the park manager's space screen. For P001 it shows free and occupied counts and sends the
 * park id to the income endpoint; for P002 it refuses with a not-manager toast. Its three entries
 * start the report, monthly bar chart and pie chart screens. TreeMapActivity is also built on its
 * own to check its twelve-bar chart.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;

import com.example.ServerTest;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TruckSpaceManagerActivityTest extends ServerTest {

    private TruckSpaceManagerActivity open(String parkId) {
        return open(TruckSpaceManagerActivity.class, new Intent().putExtra("parkId", parkId).putExtra("parkName", "西湖文化广场停车场"));
    }

    /**
     * Clicks the view and returns the activity it started, or null if it started none.
     */
    private static Intent opens(Activity activity, int id) {
        click(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsFreeAndOccupiedSpaces() {
        TruckSpaceManagerActivity activity = open("P001");

        // Both counts are joined so that one assert shows both: 199 free and 1 occupied.
        assertEquals("199 1", text(activity, R.id.tv_surplus) + " " + text(activity, R.id.tv_on));
        assertEquals("P001", server.received("api/Transaction/ParkIncome").get(0).body.getString("parkId"));
    }

    @Test
    public void otherParkIsRefused() {
        open("P002");

        assertEquals("您不是该车场管理员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void entriesOpenTheReports() {
        TruckSpaceManagerActivity activity = open("P001");

        Intent report = opens(activity, R.id.layout_a);
        assertEquals(CarReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("P001 西湖文化广场停车场", report.getStringExtra("parkId") + " " + report.getStringExtra("parkName"));
        assertEquals(TreeMapActivity.class.getName(), opens(activity, R.id.layout_b).getComponent().getClassName());
        Intent pie = opens(activity, R.id.layout_c);
        assertEquals(PieChartActivity.class.getName(), pie.getComponent().getClassName());
        // Building the pie chart from the captured intent fails the test if its setup throws on
        // those extras.
        Robolectric.buildActivity(PieChartActivity.class, pie).setup();
    }

    @Test
    public void monthlyChartHasTwelveBars() {
        TreeMapActivity activity = Robolectric.buildActivity(TreeMapActivity.class).setup().get();

        List<BarEntry> bars = activity.bar.getData().getDataSets().get(0).getEntries();
        assertEquals(12, bars.size());
        // Index 11 is the twelfth bar, whose value is 120.
        assertEquals(120f, bars.get(11).getY(), 0);
        // The x value 3 is labelled Mar by the chart's own formatter.
        assertEquals("Mar", activity.bar.getXAxis().getValueFormatter().getFormattedValue(3f));
        assertEquals("月流水报表", activity.bar.getData().getDataSets().get(0).getLabel());
    }
}
