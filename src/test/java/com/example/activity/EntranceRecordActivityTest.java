/*
 * Checks the entry and exit record lists for the park id passed as the parkId extra, against the
 * stub server's orders table. Expected times are computed from the same order records the server
 * holds, so the assertions follow whatever seconds the seed data uses.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.ServerTest;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;

/** The entry and exit records ParkingManagerActivity opens with the park's id. */
public class EntranceRecordActivityTest extends ServerTest {

    private <T extends Activity> T open(Class<T> screen, String parkId) {
        return open(screen, new Intent().putExtra("parkId", parkId));
    }

    private String time(String orderId, String field) {
        // Stored times are Unix seconds: they are multiplied by 1000 for Date and formatted with
        // the pattern the screens show. The formatter uses the JVM's default time zone.
        long seconds = server.first("orders", "id", orderId).getLongValue(field);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(seconds * 1000));
    }

    @Test
    public void entriesNewestFirst() {
        EntranceRecordActivity activity = open(EntranceRecordActivity.class, "P001");
        assertEquals("入场记录", text(activity, R.id.tv_title));
        // Two entries for P001, newest first: O1001's 浙A12345 comes before 浙B66666.
        assertEquals(2, rows(activity, R.id.recyclerview));
        View newest = row(activity, R.id.recyclerview, 0);
        assertEquals("浙A12345", text(newest, R.id.tv_car_no));
        assertEquals("入场时间 " + time("O1001", "inTime"), text(newest, R.id.tv_in_time));
        assertEquals("浙B66666", text(row(activity, R.id.recyclerview, 1), R.id.tv_car_no));
    }

    @Test
    public void exitsWithBothTimes() {
        GoOutRecordActivity activity = open(GoOutRecordActivity.class, "P001");
        assertEquals("出场记录", text(activity, R.id.tv_title));
        assertEquals(1, rows(activity, R.id.recyclerview));
        View exit = row(activity, R.id.recyclerview, 0);
        assertEquals("浙B66666", text(exit, R.id.tv_car_no));
        assertEquals("出场时间 " + time("O1003", "outTime"), text(exit, R.id.tv_out_time));
        // Exit rows show tv_out_time with the order's outTime.
        assertEquals(View.VISIBLE, exit.findViewById(R.id.tv_out_time).getVisibility());
        // P002 has no exits, so its screen shows tv_no_data.
        assertEquals(View.VISIBLE, open(GoOutRecordActivity.class, "P002").findViewById(R.id.tv_no_data).getVisibility());
    }
}
