package com.example.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.example.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class RemoteStartActivityTest extends ParkAdminTest {

    private RemoteStartActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(RemoteStartActivity.class, new Intent().putExtra("parkId", "P001")).setup().get();
        settle();
    }

    /** Taps the channel at this position of the laid out grid. */
    private void choose(int position) {
        RecyclerView grid = activity.recyclerview;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1600);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private String click(int id) {
        activity.findViewById(id).performClick();
        settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void snapshotAndGateOfAChosenChannel() {
        assertEquals("P001", server.received("User/GetParkYsTokenByUser").get(0).body.getString("parkId"));
        assertEquals(4, activity.recyclerview.getAdapter().getItemCount());
        assertEquals("请选通道口", click(R.id.tv_photo));

        choose(0);
        activity.findViewById(R.id.tv_photo).performClick();
        settle();
        Dialog photo = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) photo.findViewById(R.id.iv_image)).getDrawable());
        photo.findViewById(R.id.btn_ok).performClick();
        assertEquals(false, photo.isShowing());
        settle();

        assertEquals("开闸成功", click(R.id.tv_confirm));
        assertEquals("open", server.first("channels", "id", "1").getString("gate"));
        assertEquals("关闸成功", click(R.id.tv_close));
        assertEquals("closed", server.first("channels", "id", "1").getString("gate"));
        assertEquals(2, server.table("gateLogs").size());
    }

    @Test
    public void offlineCameraSaysSo() {
        choose(3);

        assertEquals("相机离线，无法抓拍", click(R.id.tv_photo));
    }

    @Test
    public void searchFiltersTheChannels() {
        activity.input_serch.setText("西门");
        settle();
        assertEquals(2, activity.recyclerview.getAdapter().getItemCount());
        assertEquals("西门入口", texts(activity.recyclerview, 0, R.id.tv_aisle_name));

        click(R.id.cancel_img);
        assertEquals(4, activity.recyclerview.getAdapter().getItemCount());
    }

    private void searchPlate(String plate) {
        activity.findViewById(R.id.tv_input).performClick();
        ShadowActivity.IntentForResult input = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InputCarNoActivity.class.getName(), input.intent.getComponent().getClassName());
        assertEquals("P001", input.intent.getStringExtra("parkId"));
        shadowOf(activity).receiveResult(input.intent, Activity.RESULT_OK, new Intent().putExtra("result", plate));
        settle();
    }

    @Test
    public void orderFoundByPlateGoesWithTheGate() {
        searchPlate("浙A12345");

        assertEquals(View.VISIBLE, activity.layout_a.getVisibility());
        assertEquals("浙A12345 西湖文化广场停车场 15 0", activity.tv_car.getText() + " " + activity.tv_parking_name.getText()
                + " " + activity.tv_price.getText() + " " + activity.tv_realprice.getText());
        assertEquals(DateUtils.timedate(server.first("orders", "id", "O1001").getString("inTime")), activity.tv_time.getText().toString());
        choose(1);
        click(R.id.tv_confirm);
        assertEquals("O1001", server.table("gateLogs").getJSONObject(0).getString("orderId"));

        searchPlate("浙B00000");
        assertEquals("未查询到该车辆的停车记录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.layout_a.getVisibility());
        assertEquals(View.VISIBLE, activity.tv_no_data.getVisibility());
    }

    @Test
    public void videoOpensTheParksCameras() {
        activity.findViewById(R.id.tv_video).performClick();

        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(YSVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("P001", video.getStringExtra("parkId"));
    }
}
