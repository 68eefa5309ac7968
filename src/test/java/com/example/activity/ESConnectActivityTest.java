/*
 * Walks through the camera Wi-Fi setup screens in order, checking that the serial number, verify
 * code and park id pass unchanged on each intent. ESWifeActivity offers the phone's current SSID,
 * and ESConnectActivity configures a camera registered through EZOpenSDK.Devices, then opens
 * ESSuccessActivity. ESSuccessActivity adds the online camera to the park on the stub server. A
 * wrong verify code keeps the connect screen open, and a camera already on the account is not
 * added again.
 */
package com.example.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;

import com.example.ServerTest;
import com.videogo.openapi.EZOpenSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Wi-Fi setup of a camera: ESNext, ESWife, ESConnect, ESSuccess. */
public class ESConnectActivityTest extends ServerTest {

    /**
     * These are the extras every screen of the flow carries, and assertCamera checks the same
     * three values on each step.
     */
    private static Intent camera() {
        return new Intent().putExtra("SerialNo", "D30000001").putExtra("very_code", "STUVWX").putExtra("parkId", "P001");
    }

    private static void assertCamera(Intent intent, Class<?> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals("D30000001", intent.getStringExtra("SerialNo"));
        assertEquals("STUVWX", intent.getStringExtra("very_code"));
        assertEquals("P001", intent.getStringExtra("parkId"));
    }

    @Test
    public void theWifiOfThePhoneIsOffered() {
        ESNextActivity next = Robolectric.buildActivity(ESNextActivity.class, camera()).setup().get();
        click(next, R.id.tv_confirm);
        Intent intent = shadowOf(next).getNextStartedActivity();
        assertCamera(intent, ESWifeActivity.class);

        // The Wi-Fi is turned on with SSID Park-WiFi before ESWifeActivity is built, because the
        // name field is checked right after setup.
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Park-WiFi");
        shadowOf(wifi).setConnectionInfo(info);
        ESWifeActivity wife = Robolectric.buildActivity(ESWifeActivity.class, intent).setup().get();
        assertEquals("Park-WiFi", text(wife, R.id.edt_name));
        ((EditText) wife.findViewById(R.id.edt_pwd)).setText("12345678");
        click(wife, R.id.tv_confirm);
        intent = shadowOf(wife).getNextStartedActivity();
        assertCamera(intent, ESConnectActivity.class);
        assertEquals("Park-WiFi", intent.getStringExtra("wifiName"));
        assertEquals("12345678", intent.getStringExtra("wifiPWD"));
    }

    @Test
    public void configuringBringsTheCameraOnlineAndAddsIt() {
        // The camera is registered with the same serial and verify code that camera() passes.
        EZOpenSDK.Devices.register("D30000001", "STUVWX", "C6CN", false, EZOpenSDK.Devices.NO_ACCOUNT, 1);
        ESConnectActivity connect = Robolectric.buildActivity(ESConnectActivity.class,
                camera().putExtra("wifiName", "Park-WiFi").putExtra("wifiPWD", "12345678")).setup().get();
        click(connect, R.id.tv_confirm);
        Intent intent = shadowOf(connect).getNextStartedActivity();
        assertCamera(intent, ESSuccessActivity.class);

        ESSuccessActivity success = Robolectric.buildActivity(ESSuccessActivity.class, intent).setup().get();
        View done = success.findViewById(R.id.tv_confirm);
        // until waits for the confirm view to appear, and the toast and server checks run only
        // after that.
        until(() -> done.getVisibility() == View.VISIBLE);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("P001", server.first("parkCameras", "deviceSerial", "D30000001").getString("parkId"));
        click(done);
        intent = shadowOf(success).getNextStartedActivity();
        assertEquals(YSVideoActivity.class.getName(), intent.getComponent().getClassName());
        // CLEAR_TOP is the only flag set, and the park id goes on to the video screen.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
        assertEquals("P001", intent.getStringExtra("parkId"));
    }

    @Test
    public void aWrongVerifyCodeStaysOnTheScreen() {
        // Registered with a verify code other than STUVWX, so it does not match the code the
        // connect screen carries.
        EZOpenSDK.Devices.register("D30000001", "OTHER1", "C6CN", false, EZOpenSDK.Devices.NO_ACCOUNT, 1);
        ESConnectActivity connect = Robolectric.buildActivity(ESConnectActivity.class, camera()).setup().get();
        click(connect, R.id.tv_confirm);
        // No next screen starts. The probe below reads the SDK's error code for this serial.
        assertNull(shadowOf(connect).getNextStartedActivity());
        assertEquals(120023, EZOpenSDK.getInstance().probeDeviceInfo("D30000001", null).getBaseException().getErrorCode());
    }

    @Test
    public void aCameraOnTheAccountIsNotAddedAgain() {
        ESSuccessActivity success = Robolectric.buildActivity(ESSuccessActivity.class,
                new Intent().putExtra("SerialNo", "D10000001").putExtra("very_code", "ABCDEF")).setup().get();
        // The screen must reach its own-account state text, send no camera-create request and keep
        // tv_confirm hidden.
        until(() -> "设备在线，已经被自己添加".equals(text(success, R.id.tv_state)));
        assertTrue(server.received("ParkAdmin/CreateYingShiVideo").isEmpty());
        assertEquals(View.GONE, success.findViewById(R.id.tv_confirm).getVisibility());
    }
}
