/*
 * Drives the owner edit form the way users reach it: each test opens CarOwnerManagerActivity for
 * park P001, taps a row's edit button, and builds the edit screen from the intent the list
 * actually started. Tests seed or alter records in the stub server's owners and carTypes tables
 * before opening the form. They then check the fields, spinners and plate list. After confirming,
 * they check the toast, the result code and the owner record the server stored. Plate numbers come
 * from a separate input screen, and its answer is fed back with receiveResult.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.example.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class EditOwnerInfomationActivityTest extends ServerTest {

    /** The edit form as the owner list opens it for its first row. */
    private EditOwnerInfomationActivity open() {
        return open(0);
    }

    /**
     * row is the position in the owner list, so tests that add owners or look at others pass 1 or
     * 2; a new list is opened on every call.
     */
    private EditOwnerInfomationActivity open(int row) {
        CarOwnerManagerActivity list = open(CarOwnerManagerActivity.class, new Intent().putExtra("parkId", "P001"));
        click(row(list, R.id.recyclerview, row).findViewById(R.id.tv_edit));
        // Building the form from the list's own started intent means any change in the extras the
        // list passes shows up here, instead of being hidden by a hand-made intent.
        return open(EditOwnerInfomationActivity.class, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void startsFromTheOwnersValues() {
        // The type fields are changed on the server before opening, so the spinner checks below
        // prove the form picks its selection from the stored typeId and typeCode.
        server.first("owners", "mId", "1").put("typeId", "2");
        server.first("owners", "mId", "1").put("typeCode", "T12");
        server.first("owners", "mId", "1").put("lot", "3");
        EditOwnerInfomationActivity activity = open();
        assertEquals("王五", text(activity, R.id.edt_owner_name));
        assertEquals("13900000001", text(activity, R.id.edt_phone));
        assertEquals("3", text(activity, R.id.edt_num));
        assertEquals("2024年01月01日", text(activity, R.id.tv_date_start));
        assertEquals(1, rows(activity, R.id.recyclerview));
        assertEquals("月租车组", ((Spinner) activity.findViewById(R.id.spinner1)).getSelectedItem());
        assertEquals("月租大车", ((Spinner) activity.findViewById(R.id.spinner2)).getSelectedItem());
        // edt_num starts at the stored lot and iv_add raises it by one: 3 becomes 4.
        click(activity, R.id.iv_add);
        assertEquals("4", text(activity, R.id.edt_num));
    }

    @Test
    public void savesTheChangedOwnerAndPlates() {
        EditOwnerInfomationActivity activity = open();
        ((EditText) activity.findViewById(R.id.edt_owner_name)).setText("王五五");
        // Selecting a plate row makes layout_b edit that plate: its current number goes to the
        // input screen, and the returned result replaces it in the list.
        click(row(activity, R.id.recyclerview, 0).findViewById(R.id.list_item));
        click(activity, R.id.layout_b);
        Intent input = shadowOf(activity).getNextStartedActivity();
        assertEquals("浙A11111", input.getStringExtra("number"));
        shadowOf(activity).receiveResult(input, Activity.RESULT_OK, new Intent().putExtra("result", "浙A99999"));
        // layout_a asks for a new plate, and its result is appended, so the saved cars field lists
        // the edited plate, then the added one, joined by a comma.
        click(activity, R.id.layout_a);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("result", "浙A66666"));
        click(activity, R.id.tv_confirm);
        settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONObject owner = server.first("owners", "mId", "1");
        assertEquals("王五五", owner.getString("name"));
        assertEquals("浙A99999,浙A66666", owner.getString("cars"));
        // No spinner was touched, so the typeCode saved is the one the form selected on opening
        // from the owner's stored values.
        assertEquals("T11", owner.getString("typeCode"));
    }

    @Test
    public void aTemporaryOwnerAddedWithoutDatesOpensAndSaves() {
        // The owner is created through the add screen with spinner1 at position 3 and no dates
        // set; it then appears as the third row of the list, hence open(2).
        AddOwnerInfomationActivity add = open(AddOwnerInfomationActivity.class, new Intent().putExtra("parkId", "P001"));
        ((EditText) add.findViewById(R.id.edt_owner_name)).setText("孙七");
        ((EditText) add.findViewById(R.id.edt_phone)).setText("13900000009");
        ((Spinner) add.findViewById(R.id.spinner1)).setSelection(3);
        // Settling after each spinner change lets any loading started by the group choice finish
        // before spinner2 is set.
        settle();
        ((Spinner) add.findViewById(R.id.spinner2)).setSelection(1);
        settle();
        click(add, R.id.tv_confirm);
        settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        EditOwnerInfomationActivity activity = open(2);
        assertEquals("孙七", text(activity, R.id.edt_owner_name));
        // With no end date stored, the form shows the year-0001 date, and the save still succeeds.
        assertEquals("0001年01月01日", text(activity, R.id.tv_date_end));
        click(activity, R.id.tv_confirm);
        settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownersWithoutAKnownTypeOpenAndSave() {
        // An empty typeCode matches no known type; the form must still open and save. The second
        // owner is then checked to still show 月租车组 after the T21 group is renamed.
        server.first("owners", "mId", "1").put("typeCode", "");
        server.first("carTypes", "typeCode", "T21").put("typeGroupName", "贵宾车组");
        EditOwnerInfomationActivity activity = open();
        click(activity, R.id.tv_confirm);
        settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        activity = open(1);
        assertEquals("月租车组", ((Spinner) activity.findViewById(R.id.spinner1)).getSelectedItem());
    }

    @Test
    public void serverErrorsAreToldAndSavingWaitsForTheTypes() {
        // A route that throws makes the stub answer with an error, and the form is expected to
        // toast Internal Server Error.
        StubServer.Route down = req -> {
            throw new IllegalStateException("down");
        };
        server.route("POST", "Owner/Edit", down);
        EditOwnerInfomationActivity activity = open();
        click(activity, R.id.tv_confirm);
        settle();
        assertEquals("Internal Server Error", ShadowToast.getTextOfLatestToast());
        server.route("POST", "Park/QueryCarType", down);
        // The previous form's intent is reused, so a fresh form runs the now failing type query on
        // start and toasts the error.
        activity = open(EditOwnerInfomationActivity.class, activity.getIntent());
        assertEquals("Internal Server Error", ShadowToast.getTextOfLatestToast());
        // With no types loaded, confirm is refused with the choose-a-group toast.
        click(activity, R.id.tv_confirm);
        assertEquals("请选择车组类型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingAPlateKeepsTheSelectedOne() {
        EditOwnerInfomationActivity activity = open(1);
        // The second plate is selected before the first is deleted, so the selection must follow
        // the plate, not its old index; layout_b then passes 浙A33333.
        click(row(activity, R.id.recyclerview, 1).findViewById(R.id.list_item));
        click(row(activity, R.id.recyclerview, 0).findViewById(R.id.iv_delete));
        click(activity, R.id.layout_b);
        assertEquals("浙A33333", shadowOf(activity).getNextStartedActivity().getStringExtra("number"));
        // This deletes the selected plate itself, leaving nothing selected, so layout_b toasts
        // instead of starting the input screen.
        click(row(activity, R.id.recyclerview, 0).findViewById(R.id.iv_delete));
        click(activity, R.id.layout_b);
        assertEquals("请选择车牌号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesAnEmptyName() {
        EditOwnerInfomationActivity activity = open();
        ((EditText) activity.findViewById(R.id.edt_owner_name)).setText("");
        click(activity, R.id.tv_confirm);
        assertEquals("请输入车主姓名", ShadowToast.getTextOfLatestToast());
        // No Owner/Edit request was received, so the empty name is rejected before anything is
        // sent.
        assertEquals(0, server.received("Owner/Edit").size());
    }
}
