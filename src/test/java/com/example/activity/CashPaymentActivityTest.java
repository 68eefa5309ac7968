/*
 * Drives CashPaymentActivity against the stub server behind ServerTest. It covers the channel list
 * loaded for the signed-in user, picking a single channel row, and the plate entered through
 * InputCarNoActivity and returned as a result. It also covers the refusal for a user who manages
 * no park and how a failed page load is asked again. Requests the screen sent are read back
 * through server.received to check what it asked for.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;

import com.example.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CashPaymentActivityTest extends ServerTest {

    @Test
    public void choosesAChannelAndAPlate() {
        CashPaymentActivity activity = open(CashPaymentActivity.class, new Intent());

        assertEquals(4, rows(activity, R.id.recyclerview));
        assertEquals("西门出口", text(row(activity, R.id.recyclerview, 3), R.id.tv_aisle_name));
        // No signIn call precedes this, and the request carries user 1001, so that id is the
        // default signed-in user.
        assertEquals("1001", server.received("ParkAdmin/QueryChannel").get(0).body.getString("userId"));
        // Row 1 is picked before row 0, so the checks below prove that picking a second channel
        // clears the first.
        click(row(activity, R.id.recyclerview, 1).findViewById(R.id.layout_click));
        click(row(activity, R.id.recyclerview, 0).findViewById(R.id.layout_click));
        // the chosen channel alone is highlighted
        assertTrue(row(activity, R.id.recyclerview, 0).findViewById(R.id.layout_click).isSelected());
        assertFalse(row(activity, R.id.recyclerview, 1).findViewById(R.id.layout_click).isSelected());

        click(activity, R.id.tv_car_no);
        ShadowActivity.IntentForResult input = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InputCarNoActivity.class.getName(), input.intent.getComponent().getClassName());
        assertEquals(0x4b, input.requestCode);
        // Replays the result as if InputCarNoActivity returned the plate under the result extra,
        // for the intent and request code just recorded.
        shadowOf(activity).receiveResult(input.intent, Activity.RESULT_OK, new Intent().putExtra("result", "浙A12345"));
        assertEquals("浙A12345", activity.tv_car_no.getText().toString());
    }

    @Test
    public void userWhoManagesNoParkIsRefused() {
        signIn("1002");
        CashPaymentActivity activity = open(CashPaymentActivity.class, new Intent());

        assertEquals("您还不是车场管理员", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(activity, R.id.recyclerview));
    }

    @Test
    public void aFailedLoadEndsAndItsPageIsAskedAgain() {
        CashPaymentActivity activity = open(CashPaymentActivity.class, new Intent());
        // From here every channel query gets an empty body, so each later load fails.
        server.route("POST", "ParkAdmin/QueryChannel", req -> new byte[0]);
        activity.refreshLayout.autoLoadMore();
        settle();
        // Request 0 is the opening load and request 1 is the failed page. Request 2 is the next
        // load-more, which must ask for page 2 again rather than move on.
        activity.refreshLayout.autoLoadMore();
        settle();
        assertEquals(2, server.received("ParkAdmin/QueryChannel").get(2).num("pageIndex", 0));
        // Refreshing while the server still fails must end the refresh, shown by the header's
        // finished text, and leave the list with no rows.
        activity.refreshLayout.autoRefresh();
        settle();
        assertEquals("刷新完成", activity.classicsHeader.getText().toString());
        assertEquals(0, activity.recyclerview.getChildCount());
    }
}
