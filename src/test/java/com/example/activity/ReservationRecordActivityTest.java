package com.example.activity;

import android.widget.TextView;

import com.example.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;

public class ReservationRecordActivityTest extends ServerTest {

    @Test
    public void listsTheUsersParkingRecords() {
        ReservationRecordActivity activity = Robolectric.buildActivity(ReservationRecordActivity.class).setup().get();
        settle();
        assertEquals(4, activity.recyclerview.getAdapter().getItemCount());
        TextView address = activity.recyclerview.getChildAt(1).findViewById(R.id.tv_address);
        TextView time = activity.recyclerview.getChildAt(1).findViewById(R.id.tv_time);
        assertEquals("武林广场地下停车场", address.getText().toString());
        assertEquals("2026-11-10 14:05:00", time.getText().toString());
    }
}
