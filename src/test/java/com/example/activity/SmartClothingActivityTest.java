/*
 * Runs the smart car cover screen over Bluetooth through CoverHost, which the tests use to connect
 * a GATT link by MAC, push notification bytes with send, read the last written command with
 * written, and load the saved UserInfo with user. Tests cover connecting, which saves the location
 * fix and writes the password twice, and notification handling of icons and dialogs. They also
 * cover each button's command bytes, the scan-and-pair dialog, navigation to the saved place, and
 * the Bluetooth-enable request. Time-based steps are driven with later, such as later(1000) before
 * the first password write shows.
 */
package com.example.activity;

import com.example.ServerTest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.Bean.UserInfo;
import com.example.dialog.AlarmDialog;
import com.example.dialog.InputPwdDialog;
import com.example.dialog.LowPowerDialog;
import com.example.utils.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SmartClothingActivityTest extends ServerTest {

    /**
     * A new CoverHost is made before each test, ahead of any screen opening.
     */
    private CoverHost host;

    @Before
    public void setUp() {
        host = new CoverHost();
    }

    private SmartClothingActivity open() {
        SmartClothingActivity activity = Robolectric.buildActivity(SmartClothingActivity.class).setup().get();
        // later(0) runs start-up work before the caller acts.
        later(0);
        return activity;
    }

    private static int icon(ImageView view) {
        // Compares the resource id a drawable was created from, so asserts can name mipmap ids
        // directly.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void connectsSavesThePlaceAndSendsThePasswordTwice() {
        open();
        // CoverHost.MAC is the fixture user's saved cover address, as
        // connectDialogRefusesAShortPassword shows.
        host.connect(CoverHost.MAC);
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
        UserInfo user = host.user();
        // These come from the location fix at connect time; with no fix,
        // connectingBeforeAFixKeepsTheSavedPlace shows the saved latitude is kept.
        assertEquals("31.2", user.getClothLat());
        assertEquals("121.5", user.getClothLng());
        assertEquals("88号", user.getStreetNum());

        // The password is written one second after connecting and again 500 ms later;
        // assertNotSame proves the second read is a new write, not the first array seen again, and
        // its bytes match.
        later(1000);
        byte[] first = host.written();
        assertArrayEquals(CoverHost.PWD_123456, first);
        later(500);
        assertNotSame(first, host.written());
        assertArrayEquals(CoverHost.PWD_123456, host.written());

        // A notification ending in 1 gives the correct-password toast; wrongPasswordDisconnects
        // sends the same with 0 and expects a closed GATT.
        host.send(66, 10, 1);
        assertEquals("密码正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectingBeforeAFixKeepsTheSavedPlace() {
        // A null last-known GPS location means there is no fix when the cover connects.
        shadowOf((LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        UserInfo user = host.user();
        user.setClothLat("30.1");
        UserManager.saveUser(host.app, user);
        open();
        host.connect(CoverHost.MAC);
        assertEquals("30.1", host.user().getClothLat());
    }

    @Test
    public void wrongPasswordDisconnects() {
        open();
        host.connect(CoverHost.MAC);
        host.send(66, 10, 0);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(host.gatt).isClosed());
    }

    @Test
    public void notificationsSetIconsAndShowTheDialogsThatAreOn() {
        UserInfo user = host.user();
        // The flags are saved before the screen opens; with them on, the alarm and low-power
        // notifications below open their dialogs.
        user.setEquipment(true);
        user.setLowPower(true);
        UserManager.saveUser(host.app, user);
        SmartClothingActivity activity = open();
        host.connect(CoverHost.MAC);

        host.send(66, 41, 1);
        assertEquals(R.mipmap.car_alarm_yes, icon(activity.iv_alarm));
        Dialog alarm = ShadowDialog.getLatestDialog();
        assertTrue(alarm instanceof AlarmDialog);
        click(alarm.findViewById(R.id.btn_ok));
        // Confirming the alarm dialog writes 55, 20, 1 and turns the icon back to the no-alarm
        // one.
        assertArrayEquals(new byte[]{55, 20, 1}, host.written());
        assertEquals(R.mipmap.car_alarm_no, icon(activity.iv_alarm));

        host.send(66, 44, 1);
        // The stop icon follows the notification's last byte: 1 shows car_start and 0 shows
        // car_stop.
        assertEquals(R.mipmap.car_start, icon(activity.iv_stop));
        host.send(66, 44, 0);
        assertEquals(R.mipmap.car_stop, icon(activity.iv_stop));

        host.send(66, 40, 1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LowPowerDialog);

        // Value 4 is shown as 75% with the matching power icon.
        host.send(66, 43, 4);
        assertEquals("75%", activity.tv_power.getText().toString());
        assertEquals(R.mipmap.power_75, icon(activity.iv_power));
    }

    @Test
    public void eachButtonWritesItsCommand() {
        SmartClothingActivity activity = open();
        host.connect(CoverHost.MAC);
        // ids and codes are parallel arrays: button i writes 55 followed by codes[i], so iv_stop
        // writes 55, 14.
        int[] ids = {R.id.iv_top, R.id.iv_buttom, R.id.iv_left, R.id.iv_right, R.id.iv_stop, R.id.iv_open, R.id.iv_cloth};
        int[] codes = {12, 13, 17, 18, 14, 15, 16};
        for (int i = 0; i < ids.length; i++) {
            click(activity.findViewById(ids[i]));
            // The index is the assertion message, so a failure names the button.
            assertArrayEquals("" + i, new byte[]{55, (byte) codes[i]}, host.written());
        }
        // The alarm button writes nothing itself; the OK of the dialog it opens writes the same
        // 55, 20, 1 as the notification's dialog.
        click(activity.iv_alarm);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertArrayEquals(new byte[]{55, 20, 1}, host.written());
    }

    @Test
    public void aFailedWriteToasts() {
        SmartClothingActivity activity = open();
        // No cover is connected, so the write fails and the toast text is the failure message.
        click(activity.iv_top);
        assertEquals("fail", ShadowToast.getTextOfLatestToast());
    }

    /** iv_connect: the covers found, the one tapped, its password. */
    private TextView pairWith(SmartClothingActivity activity, String mac, String pwd) {
        // Tapping connect starts discovery and shows the dialog that lists found covers.
        click(activity.iv_connect);
        assertTrue(host.adapter.isDiscovering());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Of four broadcasts only two are listed: the repeat of EE:01 is dropped and so is the
        // nameless EE:02, leaving EE:01 and the target mac.
        found("AA:BB:CC:DD:EE:01", "车衣");
        found("AA:BB:CC:DD:EE:01", "车衣");
        found("AA:BB:CC:DD:EE:02", null);
        found(mac, "车衣2");
        later(100);
        RecyclerView list = dialog.findViewById(R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        // Captured before connecting so the caller can read the row's status afterwards.
        TextView status = list.getChildAt(1).findViewById(R.id.tv_status);
        click(list.getChildAt(1));
        // The password dialog appears only after the tapped cover connects.
        host.connect(mac);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof InputPwdDialog);
        ((EditText) ask.findViewById(R.id.edt_car_no)).setText(pwd);
        click(ask.findViewById(R.id.btn_ok));
        return status;
    }

    private void found(String mac, String name) {
        BluetoothDevice device = host.adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        host.app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        // Each broadcast is followed by later(0) so that its handling runs before the next step.
        later(0);
    }

    @Test
    public void connectDialogPairsTheTappedCover() {
        SmartClothingActivity activity = open();
        String mac = "AA:BB:CC:DD:EE:03";
        TextView status = pairWith(activity, mac, "123456");
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已连接", status.getText().toString());
        UserInfo user = host.user();
        assertEquals(mac, user.getColthAddress());
        assertEquals("123456", user.getClothPwd());
        assertEquals("31.2", user.getClothLat());
        assertEquals("88号", user.getStreetNum());
        later(1000);
        assertArrayEquals(CoverHost.PWD_123456, host.written());
    }

    @Test
    public void connectDialogRefusesAShortPassword() {
        pairWith(open(), "AA:BB:CC:DD:EE:03", "1234");
        assertEquals("请输入6位密码", ShadowToast.getTextOfLatestToast());
        // A 4-digit password is refused and the saved address stays at CoverHost.MAC.
        assertEquals(CoverHost.MAC, host.user().getColthAddress());
    }

    @Test
    public void aClosedConnectDialogListsNoMoreCovers() {
        click(open().iv_connect);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // After cancel, a later found broadcast adds nothing to the dialog's list.
        click(dialog.findViewById(R.id.btn_cancel));
        found("AA:BB:CC:DD:EE:04", "车衣");
        assertEquals(0, ((RecyclerView) dialog.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void searchNavigatesToTheSavedPlaceOrOpensTheMarket() {
        UserInfo user = host.user();
        user.setClothLat("31.2");
        user.setClothLng("121.5");
        user.setStreetNum("88号");
        UserManager.saveUser(host.app, user);
        SmartClothingActivity activity = open();
        ShadowActivity shadow = shadowOf(activity);

        click(activity.iv_search);
        // Without the map package installed, the screen shows a toast and opens the store page for
        // it.
        assertEquals("您尚未安装高德地图", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.autonavi.minimap", shadow.getNextStartedActivity().getDataString());

        PackageInfo map = new PackageInfo();
        map.packageName = "com.autonavi.minimap";
        // Once the package is installed, the same tap sends a navigation URI built from the saved
        // street, latitude and longitude, with an empty sourceApplication.
        shadowOf(host.app.getPackageManager()).installPackage(map);
        click(activity.iv_search);
        Intent navi = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navi.getAction());
        assertEquals("androidamap://navi?sourceApplication=&poiname=88号&lat=31.2&lon=121.5&dev=0", navi.getDataString());
    }

    @Test
    public void bluetoothOffAsksAndToastsTheResult() {
        // With the adapter off, the screen asks to enable Bluetooth on start, using request code
        // 2000.
        shadowOf(host.adapter).setEnabled(false);
        SmartClothingActivity activity = open();
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());
        assertEquals(2000, ask.requestCode);

        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, null);
        assertEquals("蓝牙打开成功", ShadowToast.getTextOfLatestToast());
        // Both results go through the same request intent; OK and CANCELED each give their own
        // toast.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertEquals("蓝牙打开失败", ShadowToast.getTextOfLatestToast());
    }
}
