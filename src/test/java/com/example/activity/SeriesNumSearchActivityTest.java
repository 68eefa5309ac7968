/*
 * Tests the camera serial lookup screen against the SDK's device registry and the server's
 * parkCameras table. open registers a device unless account is -1, starts the screen with serial,
 * verify code, device type and park id, then waits for the expected text. An online device held by
 * no account can be added: it is saved to the park and the video list opens. An offline one leads
 * to the Wi-Fi setup screen, others only show their state, and a device taken by another account
 * before adding is refused.
 */
package com.example.activity;

import android.content.Intent;

import com.example.ServerTest;
import com.videogo.openapi.EZOpenSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SeriesNumSearchActivityTest extends ServerTest {

    /** Opens the screen on a camera of the cloud (none when account is -1) and waits for the probe. */
    private SeriesNumSearchActivity open(String serial, boolean online, int account, String shown) {
        // Account -1 skips registration, so the serial is unknown to the SDK when the screen
        // probes it.
        if (account >= 0) {
            EZOpenSDK.Devices.register(serial, "MNOPQR", "C6CN", online, account, 1);
        }
        Intent intent = new Intent().putExtra("SerialNo", serial).putExtra("very_code", "MNOPQR")
                .putExtra("deviceType", "CS-C6CN-1C2WFR").putExtra("parkId", "P001");
        SeriesNumSearchActivity activity = Robolectric.buildActivity(SeriesNumSearchActivity.class, intent).setup().get();
        // The text is checked on both views because the addable case puts it on tv_confirm, while
        // the other states put it on tv_state; until waits rather than asserting once.
        until(() -> shown.equals(text(activity, R.id.tv_state)) || shown.equals(text(activity, R.id.tv_confirm)));
        return activity;
    }

    @Test
    public void addsAnOnlineCameraToThePark() {
        SeriesNumSearchActivity activity = open("D20000001", true, EZOpenSDK.Devices.NO_ACCOUNT, "添加");
        assertEquals("D20000001", text(activity, R.id.tv_no));
        click(activity, R.id.tv_confirm);

        until(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YSVideoActivity.class.getName(), next.getComponent().getClassName());
        // The flags must equal CLEAR_TOP exactly, so no other flag may be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        assertEquals("P001", next.getStringExtra("parkId"));
        assertEquals("P001", server.first("parkCameras", "deviceSerial", "D20000001").getString("parkId"));
        // Once added, probing the same serial again reports error code 120020, compared as the SDK
        // reports it.
        assertEquals(120020, EZOpenSDK.getInstance().probeDeviceInfo("D20000001", null).getBaseException().getErrorCode());
    }

    @Test
    public void anOfflineCameraGoesToWifiSetup() {
        SeriesNumSearchActivity activity = open("D20000002", false, EZOpenSDK.Devices.NO_ACCOUNT, "设备不在线，未被用户添加");
        click(activity, R.id.tv_confirm);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ESNextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D20000002", next.getStringExtra("SerialNo"));
        assertEquals("MNOPQR", next.getStringExtra("very_code"));
        assertEquals("P001", next.getStringExtra("parkId"));
    }

    @Test
    public void camerasOfOthersAndUnknownSerialsShowTheirState() {
        open("D20000003", true, EZOpenSDK.Devices.OTHER_ACCOUNT, "设备在线，已经被别的用户添加");
        open("D20000004", false, EZOpenSDK.Devices.OTHER_ACCOUNT, "设备不在线，已经被别的用户添加");
        open("D20000005", false, -1, "设备不存在，未被用户添加");
    }

    @Test
    public void theServerRefusesACameraTakenMeanwhile() {
        SeriesNumSearchActivity activity = open("D20000006", true, EZOpenSDK.Devices.NO_ACCOUNT, "添加");
        // The device is moved to another account after the screen has offered to add it, so the
        // refusal comes only at the add step.
        EZOpenSDK.Devices.register("D20000006", "MNOPQR", "C6CN", true, EZOpenSDK.Devices.OTHER_ACCOUNT, 1);
        click(activity, R.id.tv_confirm);

        until(() -> "设备已被别人添加".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A refused add leaves no park camera row for the serial.
        assertNull(server.first("parkCameras", "deviceSerial", "D20000006"));
    }
}
