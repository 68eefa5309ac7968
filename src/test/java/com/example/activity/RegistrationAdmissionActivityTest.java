/*
 * Tests for registering a car's entry by hand, each starting from the screen opened in the @Before
 * hook. The helpers fill in the plate through the plate-input screen's result, and choose a car
 * type in spinner2 and the third channel row. The main test goes on through the date and time
 * pickers and a gallery photo picked after a granted permission and uploaded to the stub server.
 * It then taps confirm and checks the stored order row. The others cover a failed channel page
 * retried and the toasts for a missing type, plate, date or time.
 */
package com.example.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.example.ServerTest;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Locale;

import cn.yibo.com.parking.R;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegistrationAdmissionActivityTest extends ServerTest {

    private RegistrationAdmissionActivity activity;

    @Before
    public void open() {
        activity = open(RegistrationAdmissionActivity.class, new Intent());
    }

    private void typePlate(String plate) {
        click(activity, R.id.tv_car_no);
        // The plate screen is started for a result and answers with the plate under the "result"
        // extra, returned as RESULT_OK.
        ShadowActivity.IntentForResult input = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InputCarNoActivity.class.getName(), input.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(input.intent, Activity.RESULT_OK, new Intent().putExtra("result", plate));
        settle();
    }

    private void pickTypeAndChannel() {
        // Position 2 is the third car type, which the stored order below carries as typeCode T32.
        activity.spinner2.setSelection(2);
        // Row 2 is the 西门入口 channel, whose id 3 the stored order carries as channelID.
        click(row(activity, R.id.recyclerview, 2).findViewById(R.id.layout_click));
        settle();
    }

    @Test
    public void registersAManualEntry() throws Exception {
        assertEquals(3, activity.spinner2.getCount());
        assertEquals("临时大车", activity.spinner2.getItemAtPosition(2));
        assertEquals(4, rows(activity, R.id.recyclerview));
        assertEquals("西门入口", text(row(activity, R.id.recyclerview, 2), R.id.tv_aisle_name));

        typePlate("浙B55555");
        click(activity, R.id.tv_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 11 is December and the screen shows 2026年12月17日.
        date.updateDate(2026, 11, 17);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        click(activity, R.id.tv_time);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hour and minute are padded to two digits, so 8 and 5 show as 08:05.
        time.updateTime(8, 5);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("浙B55555 2026年12月17日 08:05", activity.tv_car_no.getText() + " " + activity.tv_date.getText() + " " + activity.tv_time.getText());
        // Choosing row 0 first and row 2 afterwards checks that the later choice replaces the
        // earlier one.
        click(row(activity, R.id.recyclerview, 0).findViewById(R.id.layout_click));
        pickTypeAndChannel();
        // the chosen channel alone is highlighted
        assertEquals(false, row(activity, R.id.recyclerview, 0).findViewById(R.id.layout_click).isSelected());
        assertEquals(true, row(activity, R.id.recyclerview, 2).findViewById(R.id.layout_click).isSelected());

        click(activity, R.id.iv_photo);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.PermissionsRequest ask = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        // The permission result is fed in by hand. A new int array holds only zeros, and 0 is
        // PackageManager.PERMISSION_GRANTED, so every permission reads as granted.
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
        Intent gallery;
        // Skips intents started earlier until the gallery request comes up.
        do {
            gallery = shadowOf(activity).getNextStartedActivity();
        } while (!Intent.ACTION_GET_CONTENT.equals(gallery.getAction()));
        assertEquals("image/*", gallery.getType());
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A12");
        // The content resolver serves a PNG from the test resources for the picked URI, so the
        // screen reads and uploads real image bytes.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, getClass().getResourceAsStream("/images/camera.png"));
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
        String pic = null;
        // The uploaded picture is found by its parkImage/parkIn/ prefix; if several paths match,
        // the last one seen wins.
        for (String path : server.files.keySet()) {
            pic = path.startsWith("parkImage/parkIn/") ? path : pic;
        }
        // pic is reassigned in the loop, so the lambda needs this copy that is never reassigned.
        String shown = pic;
        // Waits until the screen has fetched the picture back from the server to display it.
        until(() -> !server.received(shown).isEmpty());
        assertEquals("the picture is shown from the server", 1, server.received(pic).size());

        click(activity, R.id.tv_confirm);
        settle();

        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONObject order = server.first("orders", "carNo", "浙B55555");
        assertEquals("P001 3 T32", order.getString("parkId") + " " + order.getString("channelID") + " " + order.getString("typeCode"));
        // inTime is stored in seconds, so the expected value is the picked time in milliseconds
        // divided by 1000.
        long in = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse("2026-12-17 08:05").getTime() / 1000;
        assertEquals(in, order.getLongValue("inTime"));
        assertEquals(pic, order.getString("pic"));
        String ends = "";
        // The regex matches any string that splits into three runs of strictly rising digits, such
        // as 012345 three times over; the assertion rules that out.
        for (int i = 0; i < 3; i++) {
            ends += ReflectionHelpers.callInstanceMethod(activity, "randomSix");
        }
        assertFalse("orderIDs end in random digits", ends.matches("(0?1?2?3?4?5?6?7?8?9?){3}"));
    }

    @Test
    public void aFailedPageEndsAndIsAskedForAgain() {
        // After this failed page the footer must return to its pull prompt rather than stay
        // loading.
        server.route("POST", "Park/QueryChannel", req -> new byte[0]);
        activity.refreshLayout.autoLoadMore();
        settle();
        assertEquals(ClassicsFooter.PULL, activity.classicsFooter.getText().toString());
        // The failure message is the requested pageIndex, so a toast of "2" shows that the retry
        // asked for page 2 again.
        server.route("POST", "Park/QueryChannel", req -> StubServer.answer(0, req.str("pageIndex")));
        activity.refreshLayout.autoLoadMore();
        settle();
        assertEquals("2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typeIsAskedFor() {
        // With nothing chosen, the type check comes first and no create request reaches the
        // server.
        click(activity, R.id.tv_confirm);

        assertEquals("请选择车辆类型", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.received("ParkAdmin/CreateParkCar").size());
    }

    @Test
    public void entryNeedsPlateDateAndTime() {
        // With type and channel chosen, the checks move on to the plate and then to the date and
        // time, one toast per tap.
        pickTypeAndChannel();
        click(activity, R.id.tv_confirm);
        settle();
        assertEquals("车牌号不能为空", ShadowToast.getTextOfLatestToast());

        typePlate("浙B66666");
        click(activity, R.id.tv_confirm);
        settle();
        assertEquals("请选择入场日期和时间", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }
}
