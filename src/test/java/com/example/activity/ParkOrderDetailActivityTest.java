/*
 * Covers the parking order screen for a plate: it asks Park/GetOrder with the plate and lists at
 * most the one order, then asks UserCoupon/TotalCoupon for that order's park to show how many
 * coupons are usable. From the row, a coupon can be picked on SelectParkingCouponsActivity and
 * paid for on CashierDeskActivity, with the order, plate, amount and coupon code passed as extras.
 * A temporary plate needs a confirm dialog first, and a query older than the screen allows is
 * fetched again instead of paying.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.example.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.yibo.com.parking.R;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ParkOrderDetailActivityTest extends ServerTest {

    /**
     * The screen's single order row.
     */
    static View order(Activity activity) {
        return row(activity, R.id.recyclerview, 0);
    }

    @Test
    public void showsTheOrderOfAPlateListedInCarNum() {
        // With type "park", tapping a plate on CarNumActivity starts this screen, and the test
        // opens it with that very intent.
        CarNumActivity carNum = open(CarNumActivity.class, new Intent().putExtra("type", "park"));
        click(row(carNum, R.id.recyclerview, 0));
        ParkOrderDetailActivity activity = open(ParkOrderDetailActivity.class, shadowOf(carNum).getNextStartedActivity());
        assertEquals("浙A12345", server.received("Park/GetOrder").get(0).str("carNo"));
        View order = order(activity);
        assertEquals("浙A12345", text(order, R.id.tv_carno));
        assertEquals("15", text(order, R.id.tv_price));
        assertEquals("0", text(order, R.id.tv_has_price));
        // The coupon label shows the usable count from TotalCoupon, which is asked for with the
        // order's park P001.
        assertEquals("2张可用", text(order, R.id.tv_coupons));
        assertEquals("P001", server.received("UserCoupon/TotalCoupon").get(0).str("parkId"));
    }

    @Test
    public void anAnswerWithoutOrderDataListsNoOrder() {
        // A successful reply whose data holds no order.
        server.route("POST", "Park/GetOrder", req -> StubServer.ok(""));
        ParkOrderDetailActivity activity = open(ParkOrderDetailActivity.class, new Intent().putExtra("carNo", "浙A12345"));
        assertEquals(0, rows(activity, R.id.recyclerview));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void payOpensTheCashierWithThePickedCoupon() {
        ParkOrderDetailActivity activity = open(ParkOrderDetailActivity.class, new Intent().putExtra("carNo", "浙A12345"));
        click(order(activity).findViewById(R.id.layout_select));
        Intent select = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectParkingCouponsActivity.class.getName(), select.getComponent().getClassName());
        assertEquals("P001", select.getStringExtra("parkNumber"));
        // The picker returns the coupon's code and display name, and the row then shows that name
        // in place of the count.
        shadowOf(activity).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("code", "1").putExtra("name", "现金券"));
        load(activity);
        assertEquals("现金券", text(order(activity), R.id.tv_coupons));

        click(order(activity).findViewById(R.id.tv_pay));
        Intent cashier = shadowOf(activity).getNextStartedActivity();
        assertEquals(CashierDeskActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("O1001", cashier.getStringExtra("orderID"));
        assertEquals("浙A12345", cashier.getStringExtra("plateNumber"));
        assertEquals("15", cashier.getStringExtra("stillNeedPayment"));
        // The same amount arrives in two forms: stillNeedPayment as the server sent it, and
        // onlinePaymentTotal as a decimal number.
        assertEquals("15.0", cashier.getStringExtra("onlinePaymentTotal"));
        assertEquals("1", cashier.getStringExtra("couponCode"));
    }

    @Test
    public void aTemporaryPlateAsksBeforePaying() {
        ParkOrderDetailActivity activity = open(ParkOrderDetailActivity.class, new Intent().putExtra("carNo", "浙A临0001"));
        click(order(activity).findViewById(R.id.tv_pay));
        // For a temporary plate, pay shows a dialog and starts nothing until it is confirmed.
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("16", shadowOf(activity).getNextStartedActivity().getStringExtra("stillNeedPayment"));
    }

    @Test
    public void aStaleQueryIsFetchedAgainInsteadOfPaying() {
        ParkOrderDetailActivity activity = open(ParkOrderDetailActivity.class, new Intent().putExtra("carNo", "浙A12345"));
        // Moves the stored query time, kept as seconds since the epoch in a string, 120 seconds
        // into the past, for example 1700000000 becomes "1699999880".
        ReflectionHelpers.setField(activity, "queryTime", String.valueOf(System.currentTimeMillis() / 1000 - 120));
        click(order(activity).findViewById(R.id.tv_pay));
        load(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The stale pay tap sends a second GetOrder and opens no cashier, and the following tap,
        // now fresh, does.
        assertEquals(2, server.received("Park/GetOrder").size());
        click(order(activity).findViewById(R.id.tv_pay));
        assertEquals("O1001", shadowOf(activity).getNextStartedActivity().getStringExtra("orderID"));
    }

    @Test
    public void aPlateNotInAParkShowsNoData() {
        ParkOrderDetailActivity activity = open(ParkOrderDetailActivity.class, new Intent().putExtra("carNo", "浙AD6688"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_data).getVisibility());
        // A plate with no parking record shows the empty-state text along with a toast.
        assertEquals("未查询到该车辆的停车记录", ShadowToast.getTextOfLatestToast());
    }
}
