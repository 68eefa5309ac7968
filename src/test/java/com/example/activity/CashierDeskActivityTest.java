/*
 * Follows an order from ParkOrderDetailActivity or RoadsideOrderDetailActivity into
 * CashierDeskActivity and checks what paying leaves on the stub server: unpaid, paid with a
 * coupon, refused coupon, and a roadside order. Tests make payments succeed by assigning
 * PayClient.answer a lambda that returns true, and the @After method puts back the value captured
 * when the test instance was built. fromOrder keeps the detail screen and the intent it started in
 * fields, so a test can return the cashier's result to that same screen afterwards.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.ServerTest;
import com.paysdk.PayClient;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CashierDeskActivityTest extends ServerTest {

    /**
     * JUnit builds a new instance for each test, and this initializer runs before any test body
     * assigns the field, so it holds the answer in place at that moment.
     */
    private final PayClient.Answer unpaid = PayClient.answer;
    private ParkOrderDetailActivity detail;
    private Intent cashier;

    @After
    public void unpay() {
        // Runs even when an assertion fails, so an answer set by one test never reaches later
        // ones.
        PayClient.answer = unpaid;
    }

    /** The cashier as the order screen opens it, with the coupon picked there (or none). */
    private CashierDeskActivity fromOrder(String couponCode) {
        detail = open(ParkOrderDetailActivity.class, new Intent().putExtra("carNo", "浙A12345"));
        if (couponCode != null) {
            // Choosing a coupon goes through the picker screen. Its result carries the coupon code
            // and a name, and load runs before the pay tap below.
            click(ParkOrderDetailActivityTest.order(detail).findViewById(R.id.layout_select));
            shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("code", couponCode).putExtra("name", "券"));
            load(detail);
        }
        click(ParkOrderDetailActivityTest.order(detail).findViewById(R.id.tv_pay));
        // The started intent is kept for replaying the result later and is also used to open the
        // cashier, so the cashier gets exactly the extras the detail screen sent.
        cashier = shadowOf(detail).getNextStartedActivity();
        return open(CashierDeskActivity.class, cashier);
    }

    @Test
    public void theUnpaidOrderStaysOpen() {
        CashierDeskActivity activity = fromOrder(null);
        assertTrue(text(activity, R.id.tv_order_no).startsWith("O1001_"));
        assertEquals("15", text(activity, R.id.tv_price));
        assertEquals("浙A12345", text(activity, R.id.tv_carno));
        // layout_b selects one payment method: its icon becomes selected and the other icon is
        // cleared.
        click(activity, R.id.layout_b);
        assertTrue(activity.findViewById(R.id.iv_alipay).isSelected());
        assertFalse(activity.findViewById(R.id.iv_wechat).isSelected());
        click(activity, R.id.tv_pay);
        load(activity);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // Even unpaid, a pay order for the full 15 is written. No payment notice is sent, and the
        // order's paid amount stays 0.
        assertEquals("15", server.first("payOrders", "orderID", "O1001").getString("amount"));
        assertTrue(server.received("Order/PaymentNotice").isEmpty());
        assertFalse(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("0", server.first("orders", "id", "O1001").getString("alreadyPayment"));
    }

    @Test
    public void aPaidOrderWithACouponCompletes() {
        // Every payment in this test reports success, whatever the channel, order number or
        // amount.
        PayClient.answer = (channel, orderNo, amount) -> true;
        CashierDeskActivity activity = fromOrder("1");
        click(activity, R.id.tv_pay);
        load(activity);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // With coupon 1 the paid amount is 12 and the coupon value is 3, and 12 + 3 make the 15
        // charged without a coupon. The coupon is also marked used.
        assertEquals("12", server.first("orders", "id", "O1001").getString("alreadyPayment"));
        assertEquals("3", server.first("orders", "id", "O1001").getString("couponsValue"));
        assertEquals(true, server.first("userCoupons", "id", "1").getBoolean("used"));

        // The cashier's OK result goes back to the detail screen under the intent it started.
        // After the load, the detail screen shows 0 left to pay and 12 paid.
        shadowOf(detail).receiveResult(cashier, Activity.RESULT_OK, null);
        load(detail);
        assertEquals("0", text(ParkOrderDetailActivityTest.order(detail), R.id.tv_price));
        assertEquals("12", text(ParkOrderDetailActivityTest.order(detail), R.id.tv_has_price));
        // A freshly opened detail screen for the same plate shows the coupon as used and disables
        // picking another.
        View again = ParkOrderDetailActivityTest.order(open(ParkOrderDetailActivity.class, new Intent().putExtra("carNo", "浙A12345")));
        assertEquals("已使用优惠券", text(again, R.id.tv_coupons));
        assertFalse(again.findViewById(R.id.layout_select).isEnabled());
    }

    @Test
    public void anUnusableCouponIsRefused() {
        CashierDeskActivity activity = fromOrder("3");
        click(activity, R.id.tv_pay);
        load(activity);
        assertEquals("优惠券不可用", ShadowToast.getTextOfLatestToast());
        // A refused coupon stops before any pay order is written.
        assertTrue(server.table("payOrders").isEmpty());
    }

    @Test
    public void aRoadsideOrderHidesThePlateAndIsPaid() {
        PayClient.answer = (channel, orderNo, amount) -> true;
        RoadsideOrderDetailActivity roadside = open(RoadsideOrderDetailActivity.class, new Intent());
        // Row 1 of the roadside list is order R002, as the server checks below show.
        click(row(roadside, R.id.recyclerview, 1).findViewById(R.id.tv_pay));
        CashierDeskActivity activity = open(CashierDeskActivity.class, shadowOf(roadside).getNextStartedActivity());
        // A roadside order has no plate, so the car row is gone. The price shows as 6.0 on screen
        // while the stored amount is 6.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_car).getVisibility());
        assertEquals("6.0", text(activity, R.id.tv_price));
        click(activity, R.id.tv_pay);
        load(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("6", server.first("payOrders", "orderID", "R002").getString("amount"));
        assertEquals("已支付", server.first("roadsideUsages", "orderId", "R002").getString("reserveStateName"));
    }
}
