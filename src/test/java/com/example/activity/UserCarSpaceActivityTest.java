/*
 * Tests the user's parking space picker for park P001 in the two modes chosen by the Type extra.
 * In use mode it locks the chosen space after a confirm dialog. In change mode it moves the user's
 * reservation without a dialog and returns RESULT_OK. pick clicks the grid cell with a given code,
 * confirm presses OK on the latest dialog and checks it closed, and results are read back from the
 * server's parkPlaces table.
 */
package com.example.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.example.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserCarSpaceActivityTest extends ServerTest {

    private UserCarSpaceActivity open(String type) {
        Intent intent = new Intent().putExtra("Type", type).putExtra("ParkId", "P001");
        return open(UserCarSpaceActivity.class, intent);
    }

    /** Picks the space with this code in the grid. */
    private void pick(UserCarSpaceActivity activity, String code) {
        // Only laid-out children are scanned, so a code off screen is never clicked, and every
        // matching cell is clicked.
        for (int i = 0; i < activity.recyclerview.getChildCount(); i++) {
            View cell = activity.recyclerview.getChildAt(i);
            if (code.equals(text(cell, R.id.tv_car_name))) {
                click(cell.findViewById(R.id.layout_click));
            }
        }
    }

    private void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btn_ok));
        settle();
        // The dialog must close even when the lock is refused for lack of a choice.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void locksTheChosenSpaceAfterConfirming() {
        UserCarSpaceActivity activity = open("use");
        assertEquals("落锁", activity.btn_type.getText().toString());
        assertEquals(3, rows(activity, R.id.recyclerview));
        pick(activity, "A002");
        click(activity.btn_type);
        confirm();
        assertEquals("落锁成功", ShadowToast.getTextOfLatestToast());
        // PP2 is the space shown as A002: it now belongs to user 1001 and is locked.
        assertEquals("1001", server.first("parkPlaces", "id", "PP2").getString("userId"));
        assertTrue(server.first("parkPlaces", "id", "PP2").getBooleanValue("locked"));
    }

    @Test
    public void lockingWithoutAChoiceIsRefused() {
        UserCarSpaceActivity activity = open("use");
        click(activity.btn_type);
        confirm();
        assertEquals("请选择车位", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changesTheReservedSpace() {
        UserCarSpaceActivity activity = open("change");
        assertEquals("更换车位", activity.btn_type.getText().toString());
        pick(activity, "A003");
        click(activity.btn_type);
        settle();
        assertEquals("更换车位成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // PP3, shown as A003, gains user 1001 while PP1 loses its user, so PP1 held the earlier
        // reservation.
        assertEquals("1001", server.first("parkPlaces", "id", "PP3").getString("userId"));
        assertNull(server.first("parkPlaces", "id", "PP1").getString("userId"));
    }

    @Test
    public void userWithoutASpaceSeesNone() {
        signIn("1002");
        // Clearing PP4's user leaves user 1002 without a space, so the use list is empty.
        server.first("parkPlaces", "id", "PP4").put("userId", null);
        assertEquals(0, rows(open("use"), R.id.recyclerview));
    }
}
