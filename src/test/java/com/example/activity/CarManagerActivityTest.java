/*
 * Checks the car list: its rows, the intents its edit and add buttons start, a reload after an add
 * returns OK, and deleting a car.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CarManagerActivityTest extends ServerTest {

    private CarManagerActivity open() {
        return open(CarManagerActivity.class, new Intent());
    }

    @Test
    public void listsTheParksCarsAndOpensTheirForms() {
        CarManagerActivity activity = open();
        assertEquals(1, rows(activity, R.id.recyclerview));
        View car = row(activity, R.id.recyclerview, 0);
        assertEquals("浙A55555", text(car, R.id.tv_car_no));
        assertEquals("月租小车", text(car, R.id.tv_type));
        // The row shows both dates joined, while the edit intent below carries the end date as an
        // ISO date-time.
        assertEquals("2024-01-01 至 2030-12-31", text(car, R.id.tv_date));

        click(car.findViewById(R.id.tv_edit));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditCarInfomationActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("浙A55555", edit.getStringExtra("carNumber"));
        assertEquals("2030-12-31T00:00:00", edit.getStringExtra("endDateTime"));
        assertEquals("1", edit.getStringExtra("id"));
        click(activity, R.id.tv_add);
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddCarInfomationActivity.class.getName(), add.getComponent().getClassName());
        // A second row is put on the server before the OK result arrives, so the reload that the
        // result triggers shows 2 rows.
        server.table("parkCars").add(server.first("parkCars", "id", "1").clone());
        // A null result intent is enough here; the list acts on the OK code alone.
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, null);
        settle();
        assertEquals(2, rows(activity, R.id.recyclerview));
    }

    @Test
    public void deletesACar() {
        CarManagerActivity activity = open();
        // The click alone sends the delete, with no confirmation step, and the emptied list then
        // shows the no-data view.
        click(row(activity, R.id.recyclerview, 0).findViewById(R.id.tv_delete));
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.table("parkCars").size());
        assertEquals(0, rows(activity, R.id.recyclerview));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_data).getVisibility());
    }
}
