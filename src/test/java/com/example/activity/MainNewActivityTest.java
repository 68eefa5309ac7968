/*
 * Covers the home screen MainNewActivity. This includes the city found from location, the current
 * parking order and article list, pull-to-refresh, the bottom tabs and their fragments, and the
 * city picker. It also covers QR scanning from the camera permission through CaptureActivity to
 * the screen each code leads to, the shortcut buttons, and the exit dialog. Screens the home
 * starts are checked through the intents Robolectric records, with results fed back by
 * receiveResult. Server-side effects are checked in the stub server's tables and received
 * requests.
 */
package com.example.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.example.ServerTest;
import com.example.fragment.MeFragment;
import com.example.fragment.SearchFragment;
import com.example.fragment.SideParkingFragment;
import com.example.utils.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.permission.PermissionActivity;
import com.zaaach.citypicker.CityPickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;

import cn.jpush.android.api.JPushInterface;
import cn.yibo.com.parking.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainNewActivityTest extends ServerTest {

    private MainNewActivity open() {
        return open(MainNewActivity.class, new Intent());
    }

    /**
     * Grants the camera, taps scan and returns content as the scan result. The result code is
     * REQUEST_CODE_SCAN, the code CaptureActivity sets when it finishes. The returned intent is
     * the screen the home started in response.
     */
    private Intent scanned(MainNewActivity home, String content) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(home, R.id.img_scan);
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), MainNewActivity.REQUEST_CODE_SCAN,
                new Intent().putExtra("scan", content));
        settle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void opensOnHomeWithCityOrdersAndArticles() {
        // A GPS fix and a geocoder answer for it are set before open, since the city is asserted
        // straight after the screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.16);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality("杭州市");
        shadowOf(AMapLocationClient.getGeocoder(RuntimeEnvironment.getApplication())).setFromLocation(Arrays.asList(address));

        MainNewActivity home = open();

        assertEquals("杭州市", home.tv_city.getText().toString());
        assertEquals(1, rows(home, R.id.recyclerview));
        assertEquals("浙A12345", text(home, R.id.tv_car_num));
        assertEquals("西湖文化广场停车场", text(home, R.id.tv_parking_name));
        assertEquals(View.GONE, home.findViewById(R.id.layout_wu).getVisibility());
        RecyclerView articles = home.findViewById(R.id.recyclerview2);
        assertEquals(4, rows(home, R.id.recyclerview2));
        assertEquals("扫码领券，停车更省钱", text(articles.getChildAt(0), R.id.tv_title));
        // The article image URL was fetched from the stub server.
        assertFalse(server.received("Images/article5.png").isEmpty());
    }

    @Test
    public void noCurrentOrderShowsTheEmptyLayout() {
        // User 1002 has no current order, so layout_wu shows.
        signIn("1002");
        MainNewActivity home = open();
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_wu).getVisibility());
    }

    @Test
    public void pullToRefreshReloadsBothLists() {
        MainNewActivity home = open();
        // The tables are changed after open, so the new plate and a different first article prove
        // the refresh fetched both lists again.
        server.table("articles").getJSONObject(0).put("minutesAgo", 1);
        server.table("orders").getJSONObject(0).put("carNo", "浙AD6688");

        ((SmartRefreshLayout) home.findViewById(R.id.refreshLayouts)).autoRefresh();
        settle();

        assertEquals("浙AD6688", text(home, R.id.tv_car_num));
        RecyclerView articles = home.findViewById(R.id.recyclerview2);
        assertEquals(4, rows(home, R.id.recyclerview2));
        assertEquals("停车场春节期间收费调整公告", text(articles.getChildAt(0), R.id.tv_title));
    }

    @Test
    public void aNewPageViewListsOnceAndAFailedRefreshEnds() {
        MainNewActivity home = open();
        android.support.v4.app.Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.layout_content);
        // Detaching and reattaching the home fragment rebuilds its view. The lists must then hold
        // one order and four articles, not doubled ones.
        home.getSupportFragmentManager().beginTransaction().detach(page).attach(page).commitNow();
        load(home);
        assertEquals(1, rows(home, R.id.recyclerview));
        assertEquals(4, rows(home, R.id.recyclerview2));

        // Both home requests now answer with empty bodies.
        server.route("POST", "User/QueryCarByPark", req -> new byte[0]);
        server.route("GET", "article/list", req -> new byte[0]);
        SmartRefreshLayout refresh = home.findViewById(R.id.refreshLayouts);
        assertTrue(refresh.autoRefresh());
        // Shortly after the failed refresh the article list is empty. Once settled, autoRefresh
        // starts again, which it would not do while the failed refresh was still running.
        later(20);
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.recyclerview2)).getChildCount());
        settle();
        assertTrue(refresh.autoRefresh());
    }

    @Test
    public void tabsShowTheirPagesColoursAndTitleBar() {
        MainNewActivity home = open();
        // The selected tab uses login_text and the others use text_hint.
        int blue = home.getResources().getColor(R.color.login_text);
        int grey = home.getResources().getColor(R.color.text_hint);

        tab(home, R.id.layout_c);
        assertTrue(visible(home, MeFragment.class));
        assertEquals(View.GONE, home.layout_title.getVisibility());
        assertEquals(blue, home.mTvTabC.getCurrentTextColor());
        assertTrue(home.iv_tab_c.isSelected());

        // A location is saved on the user before tab B opens. Gson leaves out null fields, so the
        // missing lng key shows the side-parking tab cleared it.
        com.example.Bean.UserInfo user = UserManager.getUser(home);
        user.setLng("120.16");
        user.setLat("30.27");
        UserManager.saveUser(home, user);
        tab(home, R.id.layout_b);
        assertTrue(visible(home, SideParkingFragment.class));
        assertEquals(View.VISIBLE, home.layout_title.getVisibility());
        assertEquals(grey, home.mTvTabA.getCurrentTextColor());
        assertEquals(grey, home.mTvTabC.getCurrentTextColor());
        assertTrue(new com.google.gson.Gson().toJson(UserManager.getUser(home)).indexOf("\"lng\"") < 0);

        click(home, R.id.layout_search);
        assertTrue(visible(home, SearchFragment.class));

        tab(home, R.id.layout_a);
        assertEquals(blue, home.mTvTabA.getCurrentTextColor());
        assertTrue(home.iv_tab_a.isSelected());
        // Returning to tab A hides the search page opened from tab B.
        assertFalse(visible(home, SearchFragment.class));
    }

    /** The tab bar's buttons (order rows use some of their ids too). */
    private void tab(MainNewActivity home, int id) {
        // The id is looked up under the tab bar's container, two levels above mTvTabA, so the same
        // id inside an order row is not hit instead.
        click(((View) home.mTvTabA.getParent().getParent()).findViewById(id));
    }

    /**
     * Returns the visibility of the first fragment of that class the manager holds, or false when
     * none is attached.
     */
    private static boolean visible(MainNewActivity home, Class<?> page) {
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.isVisible();
            }
        }
        return false;
    }

    @Test
    public void pickedCityShowsWithItsSuffixAndOpensTab1() {
        MainNewActivity home = open();
        click(home, R.id.layout_city);
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(CityPickerActivity.class.getName(), picker.getComponent().getClassName());

        // 杭州 comes back with 市 added and switches to the SideParkingFragment tab; 全国 is kept as it
        // is.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("picked_city", "杭州"));
        settle();
        assertEquals("杭州市", home.getCity());
        assertTrue(visible(home, SideParkingFragment.class));

        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("picked_city", "全国"));
        assertEquals("全国", home.getCity());
    }

    @Test
    public void scanWithoutTheCameraToastsAndWithItOpensTheScanner() {
        MainNewActivity home = open();
        click(home, R.id.img_scan);
        settle();
        Intent ask = shadowOf(home).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        // The permission library's own activity is built from its intent and told the camera was
        // denied (-1 is PackageManager.PERMISSION_DENIED). The denial toast is checked only after
        // the clock is moved on.
        PermissionActivity request = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        request.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        later(200);
        assertEquals("拒绝权限，无法打开相机", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(home, R.id.img_scan);
        settle();
        assertEquals(CaptureActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scannerReadsAQrCodeFromTheCamera() throws Exception {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // A registered camera lets CaptureActivity open one under Robolectric.
        ShadowCamera.addCameraInfo(0, info);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // A preview frame carrying the code is delivered. Decoding it must finish the capture with
        // REQUEST_CODE_SCAN and the text in the scan extra.
        shadowOf(capture.camera).invokePreviewCallback(frame("https://p.example/q?id=7&type=coupon"));

        assertTrue(capture.isFinishing());
        assertEquals(MainNewActivity.REQUEST_CODE_SCAN, shadowOf(capture).getResultCode());
        assertEquals("https://p.example/q?id=7&type=coupon", shadowOf(capture).getResultIntent().getStringExtra("scan"));
    }

    @Test
    public void scannedCouponAndUntypedCodesOpenTheirScreens() {
        MainNewActivity home = open();
        // A coupon code opens CarNumActivity with the query's id and type, and stores the id as
        // the user's qrcodeId.
        Intent coupon = scanned(home, "https://p.example/q?id=7&type=coupon");
        assertEquals(CarNumActivity.class.getName(), coupon.getComponent().getClassName());
        assertEquals("7", coupon.getStringExtra("id"));
        assertEquals("coupon", coupon.getStringExtra("type"));
        assertEquals("7", UserManager.getUser(home).getQrcodeId());

        // A code without a type, or one that is not a web URL at all, ends on
        // CouponResultActivity; the untyped one reports FAILURE.
        Intent untyped = scanned(home, "https://p.example/q?id=7");
        assertEquals(CouponResultActivity.class.getName(), untyped.getComponent().getClassName());
        assertEquals("FAILURE", untyped.getStringExtra("RESULT"));

        Intent mail = scanned(home, "mailto:a@b.c");
        assertEquals(CouponResultActivity.class.getName(), mail.getComponent().getClassName());
    }

    @Test
    public void scannedParkCodesOpenTheScreenTheServerPicks() {
        MainNewActivity home = open();
        Intent exit = scanned(home, "https://p.example/q?id=Q102&type=park");
        assertEquals(ParkOrderDetailActivity.class.getName(), exit.getComponent().getClassName());
        // Park codes are resolved through QRCode/Query with the signed-in user's mobile, and the
        // server's answer picks the screen.
        assertEquals("13800000001", server.received("QRCode/Query").get(0).str("mobile"));

        // the first car is in P001: the second enters P002, and its exit shows its own order
        Intent entry = scanned(home, "https://p.example/q?id=Q201&type=park");
        assertEquals(ScanResultActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("SUCCESS", entry.getStringExtra("RESULT"));
        com.alibaba.fastjson.JSONObject order = server.first("orders", "carNo", "浙AD6688");
        assertEquals("P002", order.getString("parkId"));
        // Entry time is set two hours back, so the fee shown for this order is a fixed amount: 16.
        order.put("inTime", System.currentTimeMillis() / 1000 - 7200);
        ParkOrderDetailActivity detail = open(ParkOrderDetailActivity.class, scanned(home, "https://p.example/q?id=Q202&type=park"));
        assertEquals("浙AD6688", text(ParkOrderDetailActivityTest.order(detail), R.id.tv_carno));
        assertEquals("16", text(ParkOrderDetailActivityTest.order(detail), R.id.tv_price));

        // A code the server does not know reports 无效的二维码.
        Intent unknown = scanned(home, "https://p.example/q?id=Q999&type=park");
        assertEquals("无效的二维码", unknown.getStringExtra("RESULT"));

        // every car is in a park
        Intent noCar = scanned(home, "https://p.example/q?id=Q101&type=park");
        // Since no car is free to enter, CarNumActivity opens with type park and a toast asks for
        // a plate to be added first.
        assertEquals(CarNumActivity.class.getName(), noCar.getComponent().getClassName());
        assertEquals("park", noCar.getStringExtra("type"));
        assertEquals("请先添加车牌", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scannedParkCouponIsClaimedOnce() {
        MainNewActivity home = open();
        Intent claimed = scanned(home, "https://p.example/q?id=PC100&type=parkCoupon");
        assertEquals(ParkingCouponResultActivity.class.getName(), claimed.getComponent().getClassName());
        assertEquals("SUCCESS", claimed.getStringExtra("RESULT"));
        assertEquals("PC100", claimed.getStringExtra("id"));
        // Exactly one userCoupons row links the user to park coupon 1 after the first claim; the
        // second scan fails with the already-claimed reason.
        assertEquals(1, server.where("userCoupons", "parkCouponId", "1").size());

        Intent again = scanned(home, "https://p.example/q?id=PC100&type=parkCoupon");
        assertEquals("FAILURE", again.getStringExtra("RESULT"));
        assertEquals("您已领取过该优惠券", again.getStringExtra("REASON"));
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        MainNewActivity home = open();
        // Each pair is a view id name and the simple class name it must start. Ids are resolved by
        // name at run time, so a renamed id fails here rather than at compile time.
        String[][] shortcuts = {{"tv_car", "MyCarActivity"}, {"tv_coupons", "MyCouponsActivity"},
                {"tv_month", "MyMonthCardActivity"}, {"layout_more", "AnnouncementActivity"},
                {"tv_clothing", "SmartStartActivity"}};
        for (String[] shortcut : shortcuts) {
            click(home, home.getResources().getIdentifier(shortcut[0], "id", home.getPackageName()));
            assertEquals("com.example.activity." + shortcut[1], shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        click(home, R.id.tv_store);
        // tv_store only toasts the developing string.
        assertEquals(home.getString(R.string.developing), ShadowToast.getTextOfLatestToast());

        RecyclerView articles = home.findViewById(R.id.recyclerview2);
        click(articles.getChildAt(0).findViewById(R.id.root));
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(ActicalDetailActivity.class.getName(), article.getComponent().getClassName());
        // An article row starts the detail screen with the article's id as a string extra.
        assertEquals("5", article.getStringExtra("id"));

        click(home, R.id.tv_confirm_type);
        Intent pay = shadowOf(home).getNextStartedActivity();
        assertEquals(ParkOrderDetailActivity.class.getName(), pay.getComponent().getClassName());
        // tv_confirm_type starts the order detail with the current order's plate.
        assertEquals("浙A12345", pay.getStringExtra("carNo"));
    }

    @Test
    public void backAsksAndLeavingDeletesThePushAlias() {
        MainNewActivity home = open();
        // The alias is set first, so reading null back from the jpush preferences shows that
        // leaving removed it.
        JPushInterface.setAlias(home, 1, "1001");
        // Back only shows a dialog; the activity finishes after its positive button.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());

        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(home.isFinishing());
        assertNull(home.getSharedPreferences("jpush", 0).getString("alias", null));
    }
}
