/*
 * Covers renewing a month card: the screen loads the user's card and a list of renewal periods,
 * and picking a row previews the new end date. Paying creates an order on the server and then asks
 * the static PayClient.answer whether the payment went through. The card is extended and the order
 * marked paid only when that answer is true. Because the hook is static and shared, every test
 * gets back the value captured at construction.
 */
package com.example.activity;

import android.content.Intent;

import com.example.ServerTest;
import com.paysdk.PayClient;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MonthCardDetailActivityTest extends ServerTest {

    /**
     * Captured when each test instance is built, before any test replaces the hook.
     */
    private final PayClient.Answer unpaid = PayClient.answer;

    @After
    public void unpay() {
        // Puts the shared static hook back so that a paying answer cannot leak into later tests.
        PayClient.answer = unpaid;
    }

    private MonthCardDetailActivity open() {
        return open(MonthCardDetailActivity.class, new Intent());
    }

    private void pick(MonthCardDetailActivity activity, int row) {
        // Rows are clicked through their layout_click view, and settle lets the preview update
        // before the test reads it.
        click(activity.recyclerview.getChildAt(row).findViewById(R.id.layout_click));
        settle();
    }

    @Test
    public void renewsTheCardWhenPaid() {
        // The payment succeeds only if the app asks for exactly "300", which ties the first
        // period's price to the amount the app sends.
        PayClient.answer = (channel, orderNo, amount) -> "300".equals(amount);
        MonthCardDetailActivity activity = open();
        assertEquals("西湖文化广场停车场", activity.tv_parking_name.getText().toString());
        assertEquals("浙A12345", activity.tv_car_no.getText().toString());
        assertEquals("有效期至 2027-03-31", activity.tv_date.getText().toString());
        assertEquals(3, rows(activity, R.id.recyclerview));
        pick(activity, 0);
        assertEquals("续费后有效期至 2027-04-30", activity.tv_postpone.getText().toString());
        click(activity, R.id.tv_pay);
        settle();
        assertEquals("续费成功", ShadowToast.getTextOfLatestToast());
        assertEquals("有效期至 2027-04-30", activity.tv_date.getText().toString());
        assertEquals("2027-04-30", server.first("monthCards", "id", "1").getString("endTime"));
        // Order 3 is the one this renewal created; the seed already holds orders 1 and 2.
        assertEquals(true, server.first("monthOrders", "id", 3).getBooleanValue("isPay"));
    }

    @Test
    public void unpaidRenewalStaysAnUnpaidOrder() {
        MonthCardDetailActivity activity = open();
        click(activity, R.id.tv_pay);
        // Paying before choosing a period only shows a prompt.
        assertEquals("请选择续费时长", ShadowToast.getTextOfLatestToast());
        pick(activity, 1);
        assertEquals("续费后有效期至 2027-06-30", activity.tv_postpone.getText().toString());
        // layout_b switches the payment channel: the order request then carries payType alipay.
        click(activity, R.id.layout_b);
        click(activity, R.id.tv_pay);
        settle();
        // The default hook reports no payment, so the order stays unpaid and the card's end date
        // does not move.
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals("alipay", server.received("Order/CreateMonthlyOrder").get(0).body.getString("payType"));
        assertFalse(server.first("monthOrders", "id", 3).getBooleanValue("isPay"));
        assertEquals("2027-03-31", server.first("monthCards", "id", "1").getString("endTime"));
    }

    @Test
    public void userWithoutACardIsTold() {
        signIn("1002");
        open();
        // User 1002 has no card, and the screen reports that with a toast on opening.
        assertEquals("您还没有月卡", ShadowToast.getTextOfLatestToast());
    }
}
