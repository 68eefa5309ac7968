/*
 * Tests for the park manager menu, whose spinner lists the signed-in user's parks and whose
 * entries open screens with the chosen park. opened() taps an entry, checks the started screen's
 * class and returns its intent; admin() adds a parkAdmins row so the stub server reports another
 * park for a user. The tests switch parks through the spinner dialog, check that a user with no
 * park is refused the park entries by a toast, and deliver binding and unbinding results to check
 * that the park list reloads.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.example.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ParkingManagerActivityTest extends ServerTest {

    private ParkingManagerActivity open() {
        return open(ParkingManagerActivity.class, new Intent());
    }

    /**
     * Fails the test if the tap started a different screen; a tap that started nothing leaves a
     * null intent and throws here.
     */
    private Intent opened(Activity activity, int id, Class<?> screen) {
        click(activity, id);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Only userId and parkId are stored; the name shown in the spinner comes from the server's own
     * park data.
     */
    private void admin(String userId, String parkId) {
        JSONObject admin = new JSONObject();
        admin.put("userId", userId);
        admin.put("parkId", parkId);
        server.table("parkAdmins").add(admin);
    }

    @Test
    public void entriesOpenWithTheChosenPark() {
        // Gives user 1001 a second park, P002, which becomes item 1 of the spinner.
        admin("1001", "P002");
        ParkingManagerActivity activity = open();
        assertEquals("西湖文化广场停车场", text(activity, R.id.nice_spinner));
        assertEquals("P001", opened(activity, R.id.layout_d, EntranceRecordActivity.class).getStringExtra("parkId"));
        assertEquals("P001", opened(activity, R.id.layout_e, GoOutRecordActivity.class).getStringExtra("parkId"));
        assertEquals("P001", opened(activity, R.id.layout_c, RemoteStartActivity.class).getStringExtra("parkId"));
        opened(activity, R.id.layout_b, CarManagerActivity.class);

        click(activity, R.id.nice_spinner);
        // The spinner's choices appear in an alert dialog; picking item 1 makes P002 the park that
        // each entry tapped afterwards passes on.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("武林广场地下停车场", text(activity, R.id.nice_spinner));
        assertEquals("P002", opened(activity, R.id.layout_f, CarOwnerManagerActivity.class).getStringExtra("parkId"));
        Intent spaces = opened(activity, R.id.layout_g, TruckSpaceManagerActivity.class);
        assertEquals("武林广场地下停车场", spaces.getStringExtra("parkName"));
        assertEquals("P002", opened(activity, R.id.layout_i, ProblemReportActivity.class).getStringExtra("parkId"));
    }

    @Test
    public void aUserWithoutParksIsRefusedTheParkEntries() {
        signIn("1002");
        ParkingManagerActivity activity = open();
        assertEquals("请选择", text(activity, R.id.nice_spinner));
        assertFalse(activity.findViewById(R.id.nice_spinner).isEnabled());
        // Seven entries are checked; layout_a, the binding entry, stays usable for such a user, as
        // the binding test relies on.
        for (int id : new int[]{R.id.layout_b, R.id.layout_c, R.id.layout_d, R.id.layout_e, R.id.layout_f, R.id.layout_g, R.id.layout_j}) {
            click(activity, id);
            assertEquals("您不是车场管理员,无访问权限", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void bindingAndUnbindingReloadTheParks() {
        signIn("1002");
        ParkingManagerActivity activity = open();
        Intent binding = opened(activity, R.id.layout_a, ParkingBindingActivity.class);
        // The row is added before the result is delivered because the reload triggered by the
        // result reads the table then.
        admin("1002", "P002");
        shadowOf(activity).receiveResult(binding, Activity.RESULT_OK, null);
        settle();
        assertEquals("武林广场地下停车场", text(activity, R.id.nice_spinner));

        Intent unbinding = opened(activity, R.id.layout_j, ParkingBindingNoActivity.class);
        // Removing the row before the unbinding result leaves no park, so the reloaded spinner
        // falls back to its prompt text.
        server.table("parkAdmins").remove(server.first("parkAdmins", "userId", "1002"));
        shadowOf(activity).receiveResult(unbinding, Activity.RESULT_OK, null);
        settle();
        assertEquals("请选择", text(activity, R.id.nice_spinner));
    }
}
