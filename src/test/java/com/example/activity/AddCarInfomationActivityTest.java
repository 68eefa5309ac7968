package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.example.ServerTest;
import com.example.utils.DateUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;

import static com.example.activity.AddOwnerInfomationActivityTest.pickDate;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** AddCarInfomationActivity and EditCarInfomationActivity, as the car list opens them. */
public class AddCarInfomationActivityTest extends ServerTest {

    private void choose(Activity activity, int group, int type, String plate) {
        ((Spinner) activity.findViewById(R.id.spinner1)).setSelection(group);
        settle();
        ((Spinner) activity.findViewById(R.id.spinner2)).setSelection(type);
        settle();
        ((EditText) activity.findViewById(R.id.edt_car_no)).setText(plate);
    }

    @Test
    public void addsACarToTheAdminsPark() {
        AddCarInfomationActivity activity = open(AddCarInfomationActivity.class, new Intent());
        assertEquals("西湖文化广场停车场", text(activity, R.id.tv_park_no));
        choose(activity, 1, 2, "浙A10101");
        pickDate(activity, R.id.tv_date_start, 2025, 0, 1);
        pickDate(activity, R.id.tv_date_end, 2025, 11, 31);
        click(activity, R.id.tv_confirm);
        settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONObject car = server.first("parkCars", "carNumber", "浙A10101");
        assertEquals("P001", car.getString("parkId"));
        assertEquals("T12", car.getString("typeCode"));
        assertEquals("2025年12月31日", car.getString("endDate"));
    }

    @Test
    public void checksTheFormInOrder() {
        AddCarInfomationActivity activity = open(AddCarInfomationActivity.class, new Intent());
        String[] toasts = {"请输入车牌号码", "请输入有效期", "请输入有效期", "请选择车组类型", "请选择车辆类型"};
        for (int step = 0; step < toasts.length; step++) {
            click(activity, R.id.tv_confirm);
            assertEquals(toasts[step], ShadowToast.getTextOfLatestToast());
            if (step == 0) {
                ((EditText) activity.findViewById(R.id.edt_car_no)).setText("浙A10101");
            } else if (step < 3) {
                pickDate(activity, step == 1 ? R.id.tv_date_start : R.id.tv_date_end, 2025, 0, 1);
            } else {
                choose(activity, 2, 0, "浙A10101");
            }
        }
        assertEquals(0, server.received("ParkAdmin/CreateParkCar").size());
    }

    @Test
    public void editsTheChosenCar() {
        CarManagerActivity list = open(CarManagerActivity.class, new Intent());
        click(row(list, R.id.recyclerview, 0).findViewById(R.id.tv_edit));
        EditCarInfomationActivity activity = open(EditCarInfomationActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("浙A55555", text(activity, R.id.edt_car_no));
        assertEquals("2030年12月31日", text(activity, R.id.tv_date_end));
        assertEquals(DateUtils.getCurrentTime(), text(activity, R.id.tv_date_start));
        choose(activity, 2, 1, "浙A50505");
        click(activity, R.id.tv_confirm);
        settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONObject car = server.first("parkCars", "id", "1");
        assertEquals("浙A50505", car.getString("carNumber"));
        assertEquals("T21", car.getString("typeCode"));
    }
}
