/*
 * Checks the user's month card list: user 1001's two cards are listed with park, plate and
 * validity. User 1002 has none, so the empty-state text shows in place of rows.
 */
package com.example.activity;

import android.content.Intent;
import android.view.View;

import com.example.ServerTest;

import org.junit.Test;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;

public class MyMonthCardActivityTest extends ServerTest {

    @Test
    public void showsTheUsersMonthCards() {
        MyMonthCardActivity activity = open(MyMonthCardActivity.class, new Intent());
        assertEquals(2, rows(activity, R.id.recyclerview));
        View row = row(activity, R.id.recyclerview, 1);
        assertEquals("武林广场地下停车场", text(row, R.id.tv_parking_name));
        assertEquals("浙AD6688", text(row, R.id.tv_car_no));
        assertEquals("有效期至 2027-02-28", text(row, R.id.tv_date));
        // When rows exist, the empty-state text stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void aUserWithoutCardsSeesNoData() {
        signIn("1002");
        MyMonthCardActivity activity = open(MyMonthCardActivity.class, new Intent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_data).getVisibility());
    }
}
