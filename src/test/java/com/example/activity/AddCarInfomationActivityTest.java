/*
 * Drives the car add and edit forms against the stub server and checks the toast, the activity
 * result and the row the server stored. openBeforeThePark holds back the park-admin answer until
 * the form has been set up, and choose fills both spinners and the plate. The edit test reaches
 * its form through the car list's edit button and reuses the intent the list started. The spinner
 * property set while opening is cleared after every test.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.example.ServerTest;
import com.example.utils.DateUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

import cn.yibo.com.parking.R;
import stubserver.StubServer;

import static com.example.activity.AddOwnerInfomationActivityTest.pickDate;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** AddCarInfomationActivity and EditCarInfomationActivity, as the car list opens them. */
public class AddCarInfomationActivityTest extends ServerTest {

    /**
     * Selects the group before the type, with settle() after each, so the type is chosen only
     * after the form has handled the group choice; the plate is typed last.
     */
    private void choose(Activity activity, int group, int type, String plate) {
        ((Spinner) activity.findViewById(R.id.spinner1)).setSelection(group);
        settle();
        ((Spinner) activity.findViewById(R.id.spinner2)).setSelection(type);
        settle();
        ((EditText) activity.findViewById(R.id.edt_car_no)).setText(plate);
    }

    @After
    public void shadowSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Opens the form as a device does: its first frame comes before the park's answer, and a
     * spinner tells its listener of a choice once, when it is laid out.
     */
    private <T extends Activity> T openBeforeThePark(Class<T> screen, Intent intent) {
        // Set before the activity is built so that its spinners report their initial selection the
        // way the javadoc above describes.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        AtomicBoolean slow = new AtomicBoolean(true);
        // The handler spins in 1 ms parks while slow is true, so the park answer cannot arrive
        // before setup() below has returned; clearing slow afterwards lets it through, and load()
        // waits for it.
        server.route("POST", "User/RefParkAdminInfo", req -> {
            while (slow.get()) {
                LockSupport.parkNanos(1000000);
            }
            JSONObject park = new JSONObject();
            park.put("parkId", "P001");
            park.put("parkName", "西湖文化广场停车场");
            return StubServer.ok(park);
        });
        // setClass retargets the given intent, which lets the edit test pass the intent the car
        // list started with its extras intact.
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        slow.set(false);
        load(activity);
        return activity;
    }

    @Test
    public void addsACarToTheAdminsPark() {
        AddCarInfomationActivity activity = openBeforeThePark(AddCarInfomationActivity.class, new Intent());
        assertEquals("西湖文化广场停车场", text(activity, R.id.tv_park_no));
        // Group position 1 and type position 2 are stored as codes G1 and T12, as the assertion
        // below checks.
        choose(activity, 1, 2, "浙A10101");
        // Months are zero-based, so 0 is January and the 11 below is December, which the stored
        // end date shows.
        pickDate(activity, R.id.tv_date_start, 2025, 0, 1);
        pickDate(activity, R.id.tv_date_end, 2025, 11, 31);
        click(activity, R.id.tv_confirm);
        settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONObject car = server.first("parkCars", "carNumber", "浙A10101");
        assertEquals("P001", car.getString("parkId"));
        assertEquals("G1 T12", car.getString("typeGroupCode") + " " + car.getString("typeCode"));
        assertEquals("2025年12月31日", car.getString("endDate"));
    }

    @Test
    public void checksTheFormInOrder() {
        AddCarInfomationActivity activity = open(AddCarInfomationActivity.class, new Intent());
        // Each toast names the first field still missing; after each one the loop fills exactly
        // that field, so the next click moves on to the next check.
        String[] toasts = {"请输入车牌号码", "请输入有效期", "请输入有效期", "请选择车组类型", "请选择车辆类型"};
        for (int step = 0; step < toasts.length; step++) {
            click(activity, R.id.tv_confirm);
            assertEquals(toasts[step], ShadowToast.getTextOfLatestToast());
            if (step == 0) {
                ((EditText) activity.findViewById(R.id.edt_car_no)).setText("浙A10101");
            } else if (step < 3) {
                pickDate(activity, step == 1 ? R.id.tv_date_start : R.id.tv_date_end, 2025, 0, 1);
            } else {
                // Used for both spinner steps: after group 2 and type 0, the toast moves from
                // group to type, so position 0 of the type spinner counts as no choice.
                choose(activity, 2, 0, "浙A10101");
            }
        }
        // The loop ends after filling a field, without a last click, so no create request can have
        // been sent.
        assertEquals(0, server.received("ParkAdmin/CreateParkCar").size());
    }

    @Test
    public void editsTheChosenCar() {
        CarManagerActivity list = open(CarManagerActivity.class, new Intent());
        click(row(list, R.id.recyclerview, 0).findViewById(R.id.tv_edit));
        EditCarInfomationActivity activity = openBeforeThePark(EditCarInfomationActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("浙A55555", text(activity, R.id.edt_car_no));
        assertEquals("2030年12月31日", text(activity, R.id.tv_date_end));
        // The start field shows the current time rather than the car's stored start date.
        assertEquals(DateUtils.getCurrentTime(), text(activity, R.id.tv_date_start));
        choose(activity, 2, 1, "浙A50505");
        click(activity, R.id.tv_confirm);
        settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONObject car = server.first("parkCars", "id", "1");
        assertEquals("浙A50505", car.getString("carNumber"));
        assertEquals("G2 T21", car.getString("typeGroupCode") + " " + car.getString("typeCode"));
    }
}
