/*
 * Checks one park's owner list: its rows with types, dates and a nested plate list, paging by
 * load-more, search, the add and edit forms, and deleting. Load failures are produced by rerouting
 * the stub server's owner query or type list. The test reads the refresh header and footer texts
 * through the activity's own fields.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.example.Bean.CarOwnerBean;
import com.example.ServerTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CarOwnerManagerActivityTest extends ServerTest {

    private CarOwnerManagerActivity open() {
        return open(CarOwnerManagerActivity.class, new Intent().putExtra("parkId", "P001"));
    }

    @Test
    public void listsOwnersWithTypesAndPlates() {
        CarOwnerManagerActivity activity = open();
        assertEquals(2, rows(activity, R.id.recyclerview));
        View first = row(activity, R.id.recyclerview, 0);
        assertEquals("王五", text(first, R.id.tv_name));
        assertEquals("月租车组", text(first, R.id.tv_type1));
        assertEquals("月租小车", text(first, R.id.tv_type2));
        assertEquals("2024-01-01 至 2030-12-31", text(first, R.id.tv_date));
        // Each owner row holds its own RecyclerView of plates; row 1 has two.
        RecyclerView cars = row(activity, R.id.recyclerview, 1).findViewById(R.id.recyclerview);
        assertEquals(2, cars.getAdapter().getItemCount());
        assertEquals("浙A33333", text(cars.getChildAt(1), R.id.tv_car_no));
    }

    @Test
    public void pagesAppendUntilTheEnd() {
        // Ten copies of owner 1, with ids 3 to 12, plus the two owners in the fixture make 12
        // owners.
        for (int i = 3; i <= 12; i++) {
            JSONObject owner = (JSONObject) server.first("owners", "mId", "1").clone();
            owner.put("mId", String.valueOf(i));
            owner.put("name", "车主" + i);
            server.table("owners").add(owner);
        }
        CarOwnerManagerActivity activity = open();
        // The first page holds 10 owners, the load-more adds the last 2, and a further load-more
        // adds nothing.
        assertEquals(10, rows(activity, R.id.recyclerview));
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayouts);
        refresh.autoLoadMore();
        settle();
        assertEquals(12, rows(activity, R.id.recyclerview));
        assertEquals("车主12", text(row(activity, R.id.recyclerview, 11), R.id.tv_name));
        refresh.autoLoadMore();
        settle();
        assertEquals(12, rows(activity, R.id.recyclerview));
    }

    @Test
    public void failedLoadsEndAndKeepTheirPage() {
        CarOwnerManagerActivity activity = open();
        // An empty body fails the page load; the footer must go back to its pull text rather than
        // stay loading.
        server.route("POST", "Owner/Query", req -> new byte[0]);
        activity.refreshLayout.autoLoadMore();
        settle();
        assertEquals(ClassicsFooter.PULL, activity.classicsFooter.getText().toString());
        // The error message is the page index the request asked for, so a toast of 2 shows that
        // the failed load did not move the page on.
        server.route("POST", "Owner/Query", req -> StubServer.answer(0, req.str("pageIndex")));
        activity.refreshLayout.autoLoadMore();
        settle();
        assertEquals("2", ShadowToast.getTextOfLatestToast());
        // A failed type list still ends the refresh and leaves the header on its finish text.
        server.route("POST", "Park/QueryCarType", req -> StubServer.answer(0, "无车型"));
        activity.refreshLayout.autoRefresh();
        settle();
        assertEquals(ClassicsHeader.FINISH, activity.classicsHeader.getText().toString());
        // An empty body for the type list ends the load-more as well.
        server.route("POST", "Park/QueryCarType", req -> new byte[0]);
        activity.refreshLayout.autoLoadMore();
        settle();
        assertEquals(ClassicsFooter.PULL, activity.classicsFooter.getText().toString());
    }

    @Test
    public void searchFiltersAsYouType() {
        CarOwnerManagerActivity activity = open();
        ((EditText) activity.findViewById(R.id.input_serch)).setText("赵");
        // settle() lets the search run after the text change; only one owner matches the typed
        // character.
        settle();
        assertEquals(1, rows(activity, R.id.recyclerview));
        assertEquals("赵六", text(row(activity, R.id.recyclerview, 0), R.id.tv_name));
    }

    @Test
    public void addAndEditOpenTheirFormsAndReloadOnOk() {
        CarOwnerManagerActivity activity = open();
        click(activity, R.id.tv_add_car);
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddOwnerInfomationActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("P001", add.getStringExtra("parkId"));
        // The edit intent carries the whole owner as a Serializable bean.
        click(row(activity, R.id.recyclerview, 1).findViewById(R.id.tv_edit));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditOwnerInfomationActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("赵六", ((CarOwnerBean.DataBean.OwnerBean) edit.getSerializableExtra("dataBean")).getName());
        // Removing owner 2 before the OK result shows that the list reloads from the server rather
        // than keeping its old rows.
        server.table("owners").remove(server.first("owners", "mId", "2"));
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, null);
        settle();
        assertEquals(1, rows(activity, R.id.recyclerview));
    }

    @Test
    public void deleteRemovesTheOwner() {
        CarOwnerManagerActivity activity = open();
        // layout_a in an owner row is the delete control; the click sends the delete with no
        // confirmation.
        click(row(activity, R.id.recyclerview, 0).findViewById(R.id.layout_a));
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(activity, R.id.recyclerview));
        assertNull(server.first("owners", "mId", "1"));
    }
}
