/*
 * Covers the user's plate list: plates come from User/QueryCar in pages of 10, and each row can be
 * deleted. Adding goes through CarNumActivity opened with type "me", after which the list reloads.
 * Failed page loads are asked for again, a refresh ends its header even on an unusable reply, and
 * deleting a plate the server no longer has shows a refusal.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.example.ServerTest;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyCarActivityTest extends ServerTest {

    @Test
    public void listsAndDeletesPlates() {
        MyCarActivity activity = open(MyCarActivity.class, new Intent());
        assertEquals(2, rows(activity, R.id.recyclerview));
        // The first seeded plate is not a new-energy car, so its tag stays hidden.
        assertEquals(View.GONE, row(activity, R.id.recyclerview, 0).findViewById(R.id.tv_new_energy).getVisibility());
        click(row(activity, R.id.recyclerview, 0).findViewById(R.id.iv_delete));
        load(activity);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The delete request removes the row on the server, and the list reloads to the one plate
        // that is left.
        assertNull(server.first("cars", "carNo", "浙A12345"));
        assertEquals(1, rows(activity, R.id.recyclerview));
        assertEquals("浙AD6688", text(row(activity, R.id.recyclerview, 0), R.id.tv_placeno));
    }

    @Test
    public void loadsMoreByPagesAndGetsOverFailedLoads() {
        // Nine copies plus the two seeded cars give 11: a page of 10 and a second page of 1.
        for (int i = 0; i < 9; i++) {
            JSONObject car = (JSONObject) server.first("cars", "carNo", "浙A12345").clone();
            car.put("id", 100 + i);
            server.table("cars").add(car);
        }
        MyCarActivity activity = open(MyCarActivity.class, new Intent());
        assertEquals(10, rows(activity, R.id.recyclerview));
        activity.refreshLayout.autoLoadMore();
        settle();
        assertEquals(11, rows(activity, R.id.recyclerview));
        // From here on QueryCar answers with status 0.
        server.route("POST", "User/QueryCar", req -> StubServer.answer(0, "忙"));
        activity.refreshLayout.autoLoadMore();
        settle();
        activity.refreshLayout.autoLoadMore();
        settle();
        // Requests 0 and 1 fetched pages 1 and 2, and request 2 asked for page 3 and failed;
        // request 3 asks for page 3 again, so the failed page is not skipped.
        assertEquals(3, server.received("User/QueryCar").get(3).body.getIntValue("pageIndex"));
        server.route("POST", "User/QueryCar", req -> new byte[0]);
        assertTrue(activity.refreshLayout.autoRefresh());
        // The rows are gone before the refresh settles, then settling brings the header to FINISH.
        later(20);
        assertEquals(0, activity.recyclerview.getChildCount());
        settle();
        assertEquals(ClassicsHeader.FINISH, activity.classicsHeader.getText().toString());
    }

    @Test
    public void addsAPlateThroughCarNum() {
        MyCarActivity activity = open(MyCarActivity.class, new Intent());
        click(activity, R.id.tv_add);
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals("me", add.getStringExtra("type"));
        // Runs the add flow on a real CarNumActivity, using the exact intent MyCar started.
        CarNumActivity carNum = open(CarNumActivity.class, add);
        typePlate(carNum, "浙E88888");
        click(carNum, R.id.tv_confirm);
        load(carNum);
        // The add screen's result is delivered as cancelled, yet the list still shows the new
        // plate, so the reload does not depend on RESULT_OK.
        shadowOf(activity).receiveResult(add, Activity.RESULT_CANCELED, null);
        load(activity);
        assertEquals(3, rows(activity, R.id.recyclerview));
        assertEquals("浙E88888", text(row(activity, R.id.recyclerview, 2), R.id.tv_placeno));
    }

    @Test
    public void aPlateRemovedMeanwhileIsRefused() {
        MyCarActivity activity = open(MyCarActivity.class, new Intent());
        // The plate is removed on the server after the list has loaded, so the row the test
        // deletes is stale.
        server.table("cars").remove(server.first("cars", "carNo", "浙A12345"));
        click(row(activity, R.id.recyclerview, 0).findViewById(R.id.iv_delete));
        load(activity);
        assertEquals("车辆不存在", ShadowToast.getTextOfLatestToast());
    }
}
