/*
 * Tests for buying a shop coupon. Each opens the purchase screen with coupon extras, types a
 * quantity, picks a pay option and taps pay. PayClient.answer is a static hook that decides, from
 * channel, order number and amount, whether a payment succeeds; tests replace it, and the @After
 * hook restores the value read when the test instance was built. Success is checked through the
 * toast, the result code, the shop's stock and the rows on the stub server; an unpaid or empty
 * order must leave them unchanged.
 */
package com.example.activity;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.example.ServerTest;
import com.paysdk.PayClient;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PurchaseInformationActivityTest extends ServerTest {

    /**
     * JUnit builds a new instance for each test, so this reads the hook before the test changes
     * it; because the hook is static, a replaced answer would otherwise carry into later tests.
     */
    private final PayClient.Answer unpaid = PayClient.answer;

    @After
    public void unpaidAgain() {
        PayClient.answer = unpaid;
    }

    /** Opened as a shop's coupon list opens it (shopId null: as the user's coupon screen does). */
    private PurchaseInformationActivity buy(String shopId, String number) {
        Intent intent = new Intent().putExtra("couponId", "SC2").putExtra("price", "3").putExtra("name", "停车时长券");
        if (shopId != null) {
            intent.putExtra("shopId", shopId);
        }
        PurchaseInformationActivity a = open(PurchaseInformationActivity.class, intent);
        ((EditText) a.findViewById(R.id.edt_num)).setText(number);
        // The first test pays only for the ALIPAY channel, so the option this tap chooses must
        // send ALIPAY.
        click(a, R.id.layout_b);
        click(a, R.id.tv_pay);
        settle();
        return a;
    }

    private int stock() {
        return server.where("shopStock", "couponId", "SC2").get(0).getIntValue("stock");
    }

    @Test
    public void paidCouponsGoToTheShop() {
        // The amount is price times quantity, 3 × 4 = "12"; any other total leaves the order
        // unpaid.
        PayClient.answer = (channel, orderNo, amount) -> PayClient.ALIPAY.equals(channel) && "12".equals(amount);
        PurchaseInformationActivity a = buy("S001", "4");
        assertEquals("停车时长券", text(a, R.id.tv_name));
        assertEquals("3", text(a, R.id.tv_price));
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertEquals(RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        // The unpaid test shows a starting stock of 5, so buying 4 gives 9.
        assertEquals(9, stock());
        JSONObject purchase = server.first("shopPurchases", "id", 3);
        assertEquals("S001", purchase.getString("shopId"));
        assertEquals(4, purchase.getIntValue("number"));
    }

    @Test
    public void withoutAShopTheUsersShopBuys() {
        PayClient.answer = (channel, orderNo, amount) -> true;
        buy(null, "1");
        // With no shopId extra the order goes to the signed-in user's shop, S001, and one coupon
        // takes the stock from 5 to 6.
        assertEquals("S001", server.first("payOrders", "kind", "shop").getString("shopId"));
        assertEquals(6, stock());
    }

    @Test
    public void unpaidChangesNothing() {
        // No answer is set here, so the one captured in unpaid is used, and it leaves the payment
        // incomplete.
        PurchaseInformationActivity a = buy("S001", "2");
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertNotEquals(RESULT_OK, shadowOf(a).getResultCode());
        assertFalse(a.isFinishing());
        assertEquals(5, stock());
        assertTrue(server.received("Order/PaymentNotice").isEmpty());
    }

    @Test
    public void needsANumber() {
        buy("S001", "");
        assertEquals("请输入购买数量", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("ShopCoupon/CreateShopOrder").isEmpty());
        // A quantity of 0 is refused like an empty one, before any pay order is made.
        buy("S001", "0");
        assertEquals("请输入购买数量", ShadowToast.getTextOfLatestToast());
        assertTrue(server.table("payOrders").isEmpty());
    }
}
