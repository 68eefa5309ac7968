/*
 * Exercises the owner add form: typing, spinner choices, date pickers, the lot counter and the
 * plate list that is filled through the plate input screen. plate() answers for that screen by
 * capturing the intent the form starts and handing back a result. pickDate is static so that the
 * other form tests can reuse it. Each test checks toasts, the extras sent to the input screen, or
 * the owner the stub server stored.
 */
package com.example.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.example.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AddOwnerInfomationActivityTest extends ServerTest {

    private AddOwnerInfomationActivity open() {
        // The park id extra is what the form later passes to the plate input screen, as
        // addsAnOwnerWithPlates checks.
        return open(AddOwnerInfomationActivity.class, new Intent().putExtra("parkId", "P001"));
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void select(Activity activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        // settle() lets the form react to the new selection before the caller's next step.
        settle();
    }

    /** Picks the date in the picker the view opens. */
    static void pickDate(Activity activity, int id, int year, int month, int day) {
        // The click must open a DatePickerDialog as the latest dialog, or the cast below fails;
        // the month is zero-based, as in DatePicker.
        click(activity.findViewById(id));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Clicks the view, takes the intent it started and answers it with RESULT_OK and the plate in
     * the result extra; the intent is returned so callers can check what the form sent.
     */
    private Intent plate(Activity activity, int id, String plate) {
        click(activity, id);
        Intent input = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(input, Activity.RESULT_OK, new Intent().putExtra("result", plate));
        return input;
    }

    @Test
    public void addsAnOwnerWithPlates() {
        AddOwnerInfomationActivity activity = open();
        type(activity, R.id.edt_owner_name, "孙七");
        type(activity, R.id.edt_phone, "13900000009");
        select(activity, R.id.spinner1, 1);
        select(activity, R.id.spinner2, 2);
        pickDate(activity, R.id.tv_date_start, 2025, 0, 1);
        pickDate(activity, R.id.tv_date_end, 2025, 11, 31);
        assertEquals("2025年12月31日", text(activity, R.id.tv_date_end));
        // Two adds and one reduce leave 2, so the counter starts at 1; the value is stored as the
        // owner's lot.
        click(activity, R.id.iv_add);
        click(activity, R.id.iv_add);
        click(activity, R.id.iv_reduce);
        assertEquals("2", text(activity, R.id.edt_num));
        // layout_a adds a new plate; its intent carries the type add and the park id.
        Intent add = plate(activity, R.id.layout_a, "浙A77777");
        assertEquals("add", add.getStringExtra("type"));
        assertEquals("P001", add.getStringExtra("parkId"));
        plate(activity, R.id.layout_a, "浙A88888");
        // Selecting row 1 makes layout_b edit that plate: the intent carries its number, and the
        // returned plate replaces it, so the stored list is the first plate plus the new one.
        click(row(activity, R.id.recyclerview, 1).findViewById(R.id.list_item));
        assertEquals("浙A88888", plate(activity, R.id.layout_b, "浙A99999").getStringExtra("number"));

        click(activity, R.id.tv_confirm);
        settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONObject owner = server.first("owners", "name", "孙七");
        // typeId follows type spinner position 2.
        assertEquals("2", owner.getString("typeId"));
        assertEquals("2", owner.getString("lot"));
        assertEquals("浙A77777,浙A99999", owner.getString("cars"));
        // The picked start date is sent as an ISO date-time at midnight.
        assertEquals("2025-01-01T00:00:00", owner.getString("startTime"));
    }

    @Test
    public void plateEntryStartsFromTheChosenPlate() {
        AddOwnerInfomationActivity owner = open();
        plate(owner, R.id.layout_a, "浙A77777");
        click(row(owner, R.id.recyclerview, 0).findViewById(R.id.list_item));
        click(owner, R.id.layout_b);
        // The input screen is built from the captured intent, so it opens with the selected plate
        // already in its field.
        InputCarNoActivity activity = Robolectric.buildActivity(InputCarNoActivity.class,
                shadowOf(owner).getNextStartedActivity()).setup().get();
        assertEquals("浙A77777", text(activity, R.id.edt_car_no));
        type(activity, R.id.edt_car_no, "");
        click(activity, R.id.tv_confirm);
        // An empty plate keeps the screen open with this toast; the valid plate after it is
        // returned under the result extra.
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edt_car_no, "浙A12121");
        click(activity, R.id.tv_confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("浙A12121", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void deletingAPlateKeepsTheSelectedOne() {
        AddOwnerInfomationActivity activity = open();
        plate(activity, R.id.layout_a, "浙A77777");
        plate(activity, R.id.layout_a, "浙A88888");
        click(row(activity, R.id.recyclerview, 1).findViewById(R.id.list_item));
        // Deleting row 0 moves the selected plate up to row 0, and it stays selected, so layout_b
        // still edits it.
        click(row(activity, R.id.recyclerview, 0).findViewById(R.id.iv_delete));
        assertEquals("浙A88888", plate(activity, R.id.layout_b, "浙A99999").getStringExtra("number"));
        click(row(activity, R.id.recyclerview, 0).findViewById(R.id.iv_delete));
        // With no plates left, nothing is selected and layout_b refuses.
        click(activity, R.id.layout_b);
        assertEquals("请选择车牌号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheTypeListTheTypeIsAskedFor() {
        // An empty body for the type list leaves the type spinner without choices.
        server.route("POST", "Park/QueryCarType", req -> new byte[0]);
        AddOwnerInfomationActivity activity = open();
        type(activity, R.id.edt_owner_name, "孙七");
        type(activity, R.id.edt_phone, "13900000009");
        // Group 3 needs no dates, so the form goes straight to the type check and stops there.
        select(activity, R.id.spinner1, 3);
        click(activity, R.id.tv_confirm);
        assertEquals("请选择车辆类型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checksTheFormInOrder() {
        AddOwnerInfomationActivity activity = open();
        String[] toasts = {"请输入车主姓名", "请输入联系电话", "请输入正确的联系电话", "请输入有效期", "请选择车组类型", "请选择车辆类型"};
        for (int step = 0; step < toasts.length; step++) {
            click(activity, R.id.tv_confirm);
            assertEquals(toasts[step], ShadowToast.getTextOfLatestToast());
            if (step == 0) {
                type(activity, R.id.edt_owner_name, "孙七");
            } else if (step == 1) {
                // Seven digits pass the empty check but fail the phone format check, which gives
                // the next toast.
                type(activity, R.id.edt_phone, "1390000");
            } else if (step == 2) {
                type(activity, R.id.edt_phone, "13900000009");
            } else if (step == 3) {
                // the temporary group needs no dates
                select(activity, R.id.spinner1, 3);
                click(activity, R.id.tv_confirm);
                assertEquals("请选择车辆类型", ShadowToast.getTextOfLatestToast());
                select(activity, R.id.spinner1, 0);
                pickDate(activity, R.id.tv_date_start, 2025, 0, 1);
                pickDate(activity, R.id.tv_date_end, 2025, 11, 31);
            } else if (step == 4) {
                // Group 2 satisfies the group check; the type stays unchosen, so the last click
                // asks for the type.
                select(activity, R.id.spinner1, 2);
            }
        }
        // Every step stopped at a check, so the form never sent a create request.
        assertEquals(0, server.received("Owner/Create").size());
    }
}
