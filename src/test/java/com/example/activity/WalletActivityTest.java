/*
 * Checks the wallet top-up screen: picking an amount and a channel, sending the order, and
 * completing the top-up on the server only when PayClient's answer reports the payment as paid.
 * PayClient.answer is a static hook shared by every test. The unpaid field keeps the value found
 * when the test instance is built, and unpay restores it after each test, so a replaced answer
 * cannot leak into the next test. The account opened here starts at 100.00, as the tests read both
 * on screen and in the users record.
 */
package com.example.activity;

import android.content.Intent;

import com.example.ServerTest;
import com.paysdk.PayClient;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WalletActivityTest extends ServerTest {

    private final PayClient.Answer unpaid = PayClient.answer;

    @After
    public void unpay() {
        PayClient.answer = unpaid;
    }

    private WalletActivity open() {
        return open(WalletActivity.class, new Intent());
    }

    @Test
    public void topUpIsCompletedOnlyAfterAPaidAnswer() {
        // The fake payment counts as paid only for channel "alipay" with amount "200", so the
        // tv_200 pick and the layout_b choice must yield exactly that pair; anything else reads as
        // unpaid.
        PayClient.answer = (channel, orderNo, amount) -> "alipay".equals(channel) && "200".equals(amount);
        WalletActivity activity = open();
        assertEquals("100.00", activity.tv_balance.getText().toString());
        click(activity.tv_200);
        click(activity, cn.yibo.com.parking.R.id.layout_b);
        click(activity.tv_pay);
        settle();
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        // 100.00 plus the 200 top-up gives 300.00, reached through exactly one CompleteInvest
        // call.
        assertEquals("300.00", activity.tv_balance.getText().toString());
        assertEquals(1, server.received("User/CompleteInvest").size());
    }

    @Test
    public void unpaidTopUpIsNotCompleted() {
        // Runs with the default answer kept in unpaid, under which the payment is reported as not
        // finished.
        WalletActivity activity = open();
        click(activity.edt_other);
        activity.edt_other.setText("35.5");
        click(activity.tv_pay);
        settle();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // "35.5" typed in the other-amount field is sent on the order as 35.50, while the stored
        // balance stays 100.00 because CompleteInvest is never called.
        assertEquals("35.50", server.first("payOrders", "kind", "invest").getString("amount"));
        assertTrue(server.received("User/CompleteInvest").isEmpty());
        assertEquals("100.00", server.first("users", "userId", "1001").getString("balance"));
    }

    @Test
    public void otherAmountMustBeGiven() {
        WalletActivity activity = open();
        // Choosing the other field leaves tv_500 unselected. With that field empty, pay stops with
        // the missing-amount toast; "0" passes that check but is then refused as a wrong amount.
        click(activity.edt_other);
        assertFalse(activity.tv_500.isSelected());
        click(activity.tv_pay);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        activity.edt_other.setText("0");
        click(activity.tv_pay);
        settle();
        assertEquals("请输入正确的充值金额", ShadowToast.getTextOfLatestToast());
    }
}
