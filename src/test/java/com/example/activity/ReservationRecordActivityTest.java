/*
 * Opens the parking records screen with an empty intent and checks that the fixture's four records
 * are listed, then reads the address and time of the second row.
 */
package com.example.activity;

import android.content.Intent;

import com.example.ServerTest;

import org.junit.Test;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;

public class ReservationRecordActivityTest extends ServerTest {

    @Test
    public void listsTheUsersParkingRecords() {
        ReservationRecordActivity activity = open(ReservationRecordActivity.class, new Intent());
        assertEquals(4, rows(activity, R.id.recyclerview));
        // Row 1 is checked rather than row 0, so the order of the records matters too.
        assertEquals("武林广场地下停车场", text(activity.recyclerview.getChildAt(1), R.id.tv_address));
        assertEquals("2026-11-10 14:05:00", text(activity.recyclerview.getChildAt(1), R.id.tv_time));
    }
}
