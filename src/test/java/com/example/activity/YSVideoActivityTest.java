/*
 * Tests a parking lot's camera list, opened with parkId P001. It covers listing the account's
 * cameras with their online state, loading more pages, deleting a camera after a confirm dialog,
 * playing one, and scanning a code to add one. The list fills asynchronously, so open and every
 * step that changes the list wait with until before any row is read. cameras turns the rows into
 * "name status" strings for the asserts. EZOpenSDK.Devices holds the devices the account sees; a
 * test can register more before opening. The player and capture activities are built from the
 * intents that the list starts.
 */
package com.example.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;

import com.example.ServerTest;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class YSVideoActivityTest extends ServerTest {

    private YSVideoActivity open() {
        YSVideoActivity activity = Robolectric.buildActivity(YSVideoActivity.class,
                new Intent().putExtra("parkId", "P001")).setup().get();
        // setup() returns before the list is loaded; waiting for the adapter keeps cameras from
        // reading an empty list.
        until(() -> activity.recyclerview.getAdapter() != null);
        return activity;
    }

    /**
     * Joins each row's tv_name and tv_status with one space, e.g. "入口摄像头 设备在线", in row order.
     */
    private static ArrayList<String> cameras(YSVideoActivity activity) {
        ArrayList<String> cameras = new ArrayList<>();
        for (int i = 0; i < rows(activity, R.id.recyclerView); i++) {
            View row = row(activity, R.id.recyclerView, i);
            cameras.add(text(row, R.id.tv_name) + " " + text(row, R.id.tv_status));
        }
        return cameras;
    }

    @Test
    public void listsTheAccountsCamerasAndPlaysOne() {
        YSVideoActivity activity = open();
        assertEquals("[入口摄像头 设备在线, 出口摄像头 设备离线]", cameras(activity).toString());

        // Clicking the first row's list_item starts ESOpenVideoActivity with serial D10000001 and
        // cameraNo 1; that intent is then used to build the player activity itself.
        activity.recyclerview.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.list_item).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ESOpenVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("D10000001", intent.getStringExtra("deviceSerial"));
        assertEquals(1, intent.getIntExtra("cameraNo", 0));
        ActivityController<ESOpenVideoActivity> video = Robolectric.buildActivity(ESOpenVideoActivity.class, intent).setup();
        // mEZPlayer is a private field filled after setup, so the test polls for it by reflection;
        // pausing, stopping and destroying the activity must then stop the player.
        until(() -> ReflectionHelpers.getField(video.get(), "mEZPlayer") != null);
        EZPlayer player = ReflectionHelpers.getField(video.get(), "mEZPlayer");
        assertTrue(player.isPlaying());
        video.pause().stop().destroy();
        assertFalse(player.isPlaying());
    }

    @Test
    public void loadingMoreAddsTheNextPage() {
        // Registers D10000003 to D10000013 (a zero is padded below 10 so every serial has nine
        // characters), so the account has 13 cameras: the first page shows 10, and one load-more
        // brings the other 3.
        for (int i = 3; i <= 13; i++) {
            EZOpenSDK.Devices.register("D100000" + (i < 10 ? "0" : "") + i, "CODE" + i, "摄像头" + i, true, EZOpenSDK.Devices.THIS_ACCOUNT, 1);
        }
        YSVideoActivity activity = open();
        assertEquals(10, cameras(activity).size());
        activity.refreshLayout.autoLoadMore();
        until(() -> activity.recyclerview.getAdapter().getItemCount() != 10);
        assertEquals(13, cameras(activity).size());
        // The first row is unchanged, so the new page is appended rather than replacing the list.
        assertEquals("入口摄像头 设备在线", cameras(activity).get(0));
        // A second load-more finds no further page, so the test waits for the footer to go back to
        // its pull text and checks that the count stayed at 13.
        activity.refreshLayout.autoLoadMore();
        until(() -> ClassicsFooter.PULL.equals(activity.classicsFooter.getText().toString()));
        assertEquals(13, cameras(activity).size());
    }

    @Test
    public void deleteAsksThenRemovesTheCamera() {
        YSVideoActivity activity = open();
        cameras(activity);
        activity.recyclerview.smoothOpenRightMenu(0);
        View row = activity.recyclerview.findViewHolderForAdapterPosition(0).itemView;
        ArrayList<View> found = new ArrayList<>();
        // The delete item is found by its text 删除, and the click goes to that text's parent view,
        // the menu item holding it; the confirm dialog's positive button then triggers the
        // removal.
        row.findViewsWithText(found, "删除", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The list drops from 2 rows to 1; then the toast, the RemoveYingShiVideo request carrying
        // parkId P001, the missing parkCameras record and the remaining exit camera are checked.
        until(() -> activity.recyclerview.getAdapter().getItemCount() == 1);

        assertTrue(ShadowToast.showedToast("删除成功"));
        assertEquals("P001", server.received("ParkAdmin/RemoveYingShiVideo").get(0).str("parkId"));
        assertNull(server.first("parkCameras", "deviceSerial", "D10000001"));
        assertEquals("[出口摄像头 设备离线]", cameras(activity).toString());
        assertNull(EZOpenSDK.getInstance().probeDeviceInfo("D10000001", null).getBaseException());
    }

    @Test
    public void addScansTheCameraCode() throws Exception {
        // Camera permission is granted first, so tapping tv_add starts CaptureActivity directly,
        // with TYPE "ES".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        YSVideoActivity activity = open();
        click(activity, R.id.tv_add);
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("ES", scan.getStringExtra("TYPE"));

        // A camera info is registered so CaptureActivity can open a camera. The preview callback
        // then gets a frame with four lines of text, and the capture screen passes lines two,
        // three and four on as SerialNo, very_code and deviceType, with parkId carried over from
        // the list.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        shadowOf(capture.camera).invokePreviewCallback(frame("ys7\nD20000001\nMNOPQR\nCS-C6CN-1C2WFR\n"));
        Intent next = shadowOf(capture).getNextStartedActivity();
        assertEquals(SeriesNumSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D20000001", next.getStringExtra("SerialNo"));
        assertEquals("MNOPQR", next.getStringExtra("very_code"));
        assertEquals("CS-C6CN-1C2WFR", next.getStringExtra("deviceType"));
        assertEquals("P001", next.getStringExtra("parkId"));
    }
}
