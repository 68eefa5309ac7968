/*
 * Checks the plate screen in its three modes, chosen by the type extra. In me mode it binds a
 * plate to the user and finishes; in park mode it saves the plate and opens that plate's order; in
 * coupon mode it claims the shop's coupon for a listed plate. confirm() types a plate and submits
 * it. The assertions read the toast, the next started activity and the stub server's tables.
 */
package com.example.activity;

import android.content.Intent;

import com.example.Bean.UserInfo;
import com.example.ServerTest;
import com.example.utils.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarNumActivityTest extends ServerTest {

    private CarNumActivity start(String type, String id) {
        return open(CarNumActivity.class, new Intent().putExtra("type", type).putExtra("id", id));
    }

    private void confirm(CarNumActivity activity, String plate) {
        typePlate(activity, plate);
        click(activity, R.id.tv_confirm);
        settle();
    }

    @Test
    public void meSavesATypedNewEnergyPlate() {
        CarNumActivity activity = start("me", null);
        // Row 1 lists a plate the user already has; a typed plate is saved as a new one.
        assertEquals("浙AD6688", text(row(activity, R.id.recyclerview, 1), R.id.tv_placeno));
        // The check box marks the plate as new energy, which is stored as isEnergy.
        click(activity, R.id.check_box);
        confirm(activity, "浙BD12345");
        assertEquals("绑定车牌成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(true, server.first("cars", "carNo", "浙BD12345").getBoolean("isEnergy"));
        // The plate is saved for the logged-in user, id 1001.
        assertEquals("1001", server.first("cars", "carNo", "浙BD12345").getString("userId"));
    }

    @Test
    public void platesAreCheckedBeforeSaving() {
        CarNumActivity activity = start("me", null);
        click(activity, R.id.tv_confirm);
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        // A digit where the letter belongs fails the format check, while a single character fails
        // a separate check with its own toast.
        confirm(activity, "浙1B234");
        assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
        confirm(activity, "5");
        assertEquals("无效车牌,请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("User/CreateCar").isEmpty());
        // The button toggles the keyboard, and its label then offers to show the keyboard again.
        click(activity, R.id.tv_hiddle);
        assertEquals("显示键盘", text(activity, R.id.tv_hiddle));
    }

    @Test
    public void meToastsARefusedPlate() {
        // The server refuses this plate as already bound, and its message is shown.
        confirm(start("me", null), "浙A12345");
        assertEquals("该车牌已绑定", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void parkSavesTheTypedPlateAndOpensItsOrder() {
        CarNumActivity activity = start("park", null);
        confirm(activity, "浙C54321");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParkOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("浙C54321", next.getStringExtra("PlateNumber"));
        assertEquals("1001", server.first("cars", "carNo", "浙C54321").getString("userId"));
    }

    @Test
    public void couponIsClaimedOnceForAListedPlate() {
        UserInfo user = UserManager.getUser(RuntimeEnvironment.getApplication());
        // Saved to the stored user before the screen opens, matching the id extra passed below.
        user.setQrcodeId("SQ1002");
        UserManager.saveUser(RuntimeEnvironment.getApplication(), user);
        CarNumActivity activity = start("coupon", "SQ1002");
        // Tapping a listed plate claims the coupon straight away, without creating a car.
        click(row(activity, R.id.recyclerview, 0));
        settle();
        assertTrue(server.received("User/CreateCar").isEmpty());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CouponResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SUCCESS", next.getStringExtra("RESULT"));
        assertEquals("SQ1002", next.getStringExtra("id"));
        // After the claim, the shop's stock for the code reads 4, and both the receipt and the
        // user's coupon are recorded.
        assertEquals(4, server.first("shopStock", "qrCodeNumber", "SQ1002").getIntValue("stock"));
        assertEquals("浙A12345", server.first("shopReceipts", "couponId", "SC2").getString("carNumber"));
        assertEquals("P001", server.first("userCoupons", "name", "停车时长券").getString("parkId"));

        click(row(activity, R.id.recyclerview, 0));
        settle();
        // A second claim for the same plate is refused, and no activity is started.
        assertEquals("该车辆已领取过该优惠券", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
