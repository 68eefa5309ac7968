/*
 * Shows the chosen coupon's name and price and lets the user enter a quantity and pick a pay
 * method. tv_pay checks the quantity first. createOrder then posts the user, coupon, shop,
 * quantity and pay method, and hands the order call to CashierDeskActivity.payOrder together with
 * a callback that sets the result and closes the screen.
 */
package com.example.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.base.BaseActivity;
import com.example.net.RequestApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.UserManager;
import com.paysdk.PayClient;

import cn.yibo.com.parking.R;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * 购买信息: buys a number of one shop coupon (extras couponId, price, name and, from a shop's list,
 * shopId) with WeChat Pay or Alipay; only a paid order returns RESULT_OK.
 */
public class PurchaseInformationActivity extends BaseActivity {

    private EditText edt_num;
    private ImageView iv_wechat;
    private ImageView iv_alipay;
    /**
     * Changed by the two pay rows; it starts on the first one, which matches iv_wechat being
     * selected in onCreate.
     */
    private String payType = PayClient.WECHAT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_information);
        ActivityControl.getInstance().add(this);
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_price)).setText(getIntent().getStringExtra("price"));
        edt_num = findViewById(R.id.edt_num);
        iv_wechat = findViewById(R.id.iv_wechat);
        iv_alipay = findViewById(R.id.iv_alipay);
        iv_wechat.setSelected(true);
        findViewById(R.id.back_view).setOnClickListener(v -> finish());
        findViewById(R.id.layout_a).setOnClickListener(v -> {//微信
            payType = PayClient.WECHAT;
            iv_wechat.setSelected(true);
            iv_alipay.setSelected(false);
        });
        findViewById(R.id.layout_b).setOnClickListener(v -> {//支付宝
            payType = PayClient.ALIPAY;
            iv_wechat.setSelected(false);
            iv_alipay.setSelected(true);
        });
        findViewById(R.id.tv_pay).setOnClickListener(v -> {
            // The text is trimmed before the check, so blank input counts as empty; it is sent as
            // text and is not parsed to a number here.
            String number = edt_num.getText().toString().trim();
            if (TextUtils.isEmpty(number)) {
                Toast.makeText(this, "请输入购买数量", Toast.LENGTH_SHORT).show();
            } else {
                createOrder(number);
            }
        });
    }

    /** Creates the order for the coupons on the server, then pays it. */
    private void createOrder(String number) {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", UserManager.getUser(this).getUserId());
            json.put("couponId", getIntent().getStringExtra("couponId"));
            // Without a shopId extra, getStringExtra gives null and JSONObject.put removes the
            // key, so the body omits shopId.
            json.put("shopId", getIntent().getStringExtra("shopId"));
            json.put("number", number);
            // Read at tap time, so the highlighted method is the one the order is created with.
            json.put("payType", payType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + json.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        // setResult has to come before finish so that the result reaches the calling screen.
        CashierDeskActivity.payOrder(this, RetrofitManager.getInstance().createReq(RequestApi.class).GetCreateShopOrder(body),
                payType, "购买成功", () -> {
                    setResult(RESULT_OK);
                    finish();
                });
    }
}
