/*
 * Tests for the remote gate screen of park P001, opened in the @Before hook. choose() taps a
 * channel row, and tap() taps a view and returns the latest toast after settle(). The tests
 * snapshot a chosen channel, open and close its gate, and check the channel and gateLogs rows.
 * They also cover an offline camera, the search box and a failed reload. Finally they look up an
 * order by plate, so the gate log carries its id, and open the video screen with the park id.
 */
package com.example.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.example.ServerTest;
import com.example.utils.DateUtils;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RemoteStartActivityTest extends ServerTest {

    private RemoteStartActivity activity;

    @Before
    public void open() {
        activity = open(RemoteStartActivity.class, new Intent().putExtra("parkId", "P001"));
    }

    private void choose(int position) {
        click(row(activity, R.id.recyclerview, position));
    }

    /** Taps a view and answers the toast it brings. */
    private String tap(int id) {
        click(activity.findViewById(id));
        settle();
        // If the tap shows no toast, this returns one left over from earlier, so each check relies
        // on its tap showing a message of its own.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void snapshotAndGateOfAChosenChannel() {
        // The screen asks for a camera token with its park id as soon as it opens; get(0) is that
        // first request.
        assertEquals("P001", server.received("User/GetParkYsTokenByUser").get(0).body.getString("parkId"));
        assertEquals(4, rows(activity, R.id.recyclerview));
        // With no channel chosen, the snapshot tap only toasts and opens no dialog.
        assertEquals("请选通道口", tap(R.id.tv_photo));

        choose(0);
        tap(R.id.tv_photo);
        Dialog photo = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) photo.findViewById(R.id.iv_image)).getDrawable());
        click(photo.findViewById(R.id.btn_ok));
        assertEquals(false, photo.isShowing());

        assertEquals("开闸成功", tap(R.id.tv_confirm));
        // Row 0 is channel id 1 on the server; opening and then closing its gate sets its gate
        // field each time and adds one gateLogs row per action.
        assertEquals("open", server.first("channels", "id", "1").getString("gate"));
        assertEquals("关闸成功", tap(R.id.tv_close));
        assertEquals("closed", server.first("channels", "id", "1").getString("gate"));
        assertEquals(2, server.table("gateLogs").size());
    }

    @Test
    public void offlineCameraSaysSo() {
        choose(3);

        assertEquals("相机离线，无法抓拍", tap(R.id.tv_photo));
        // When the capture endpoint returns a msgStr, the screen shows that text as the toast.
        server.route("POST", "Mqtt/AsyncParkWorkstationCap", req -> StubServer.ok("{\"msgStr\":\"离线\"}"));
        assertEquals("离线", tap(R.id.tv_photo));
    }

    @Test
    public void searchFiltersTheChannels() {
        choose(1);
        activity.input_serch.setText("西门");
        load(activity);
        assertEquals(2, rows(activity, R.id.recyclerview));
        // the reloaded list has nothing chosen
        assertEquals("请选通道口", tap(R.id.tv_confirm));
        assertEquals("西门入口", text(row(activity, R.id.recyclerview, 0), R.id.tv_aisle_name));
        // The search text is sent to the server in the channel query's search field, so the second
        // recorded query carries it.
        assertEquals("西门", server.received("Park/QueryChannel").get(1).body.getString("search"));

        tap(R.id.cancel_img);
        // The clear icon empties the search and brings back all four channels.
        assertEquals(4, rows(activity, R.id.recyclerview));
        // typed fast: only the last text's answer is shown
        activity.input_serch.setText("西");
        activity.input_serch.setText("西门入");
        load(activity);
        assertEquals(1, rows(activity, R.id.recyclerview));
    }

    @Test
    public void aFailedReloadEndsAndLeavesNoStaleRows() {
        // only the first row is laid out: the scroll needs rows that the reload has dropped
        RecyclerView grid = activity.recyclerview;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 20);
        server.route("POST", "Park/QueryChannel", req -> new byte[0]);
        activity.refreshLayout.autoRefresh();
        later(0);
        grid.scrollBy(0, 500);
        settle();
        // The header must reach its finished text, so a failed reload does not leave the refresh
        // running.
        assertEquals(ClassicsHeader.FINISH, activity.classicsHeader.getText().toString());
    }

    private void searchPlate(String plate) {
        click(activity, R.id.tv_input);
        ShadowActivity.IntentForResult input = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InputCarNoActivity.class.getName(), input.intent.getComponent().getClassName());
        // The plate-input screen is given the park id.
        assertEquals("P001", input.intent.getStringExtra("parkId"));
        shadowOf(activity).receiveResult(input.intent, Activity.RESULT_OK, new Intent().putExtra("result", plate));
        settle();
    }

    @Test
    public void orderFoundByPlateGoesWithTheGate() {
        searchPlate("浙A12345");

        assertEquals(View.VISIBLE, activity.layout_a.getVisibility());
        // Plate, park name, price 15 and paid price 0 of order O1001, joined with spaces.
        assertEquals("浙A12345 西湖文化广场停车场 15 0", activity.tv_car.getText() + " " + activity.tv_parking_name.getText()
                + " " + activity.tv_price.getText() + " " + activity.tv_realprice.getText());
        // The entry time is the order's stored inTime formatted by DateUtils.timedate, so no date
        // format is written into the test.
        assertEquals(DateUtils.timedate(server.first("orders", "id", "O1001").getString("inTime")), activity.tv_time.getText().toString());
        choose(1);
        tap(R.id.tv_confirm);
        // While an order is shown, opening the gate writes that order's id into the first gate
        // log.
        assertEquals("O1001", server.table("gateLogs").getJSONObject(0).getString("orderId"));

        searchPlate("浙B00000");
        assertEquals("未查询到该车辆的停车记录", ShadowToast.getTextOfLatestToast());
        // An unknown plate hides the order panel and shows the no-data text instead.
        assertEquals(View.GONE, activity.layout_a.getVisibility());
        assertEquals(View.VISIBLE, activity.tv_no_data.getVisibility());
        tap(R.id.tv_confirm);
        // The gate still opens without an order, and the second log row has no order id.
        assertNull(server.table("gateLogs").getJSONObject(1).getString("orderId"));
    }

    @Test
    public void videoOpensTheParksCameras() {
        click(activity, R.id.tv_video);

        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(YSVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("P001", video.getStringExtra("parkId"));
    }
}
