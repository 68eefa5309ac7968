/*
 * Requests a coupon claim link for the signed-in user, shop and coupon, then draws it as a QR
 * code. onCreate shows the des extra and calls getData once, and the enqueued callback decides
 * between the QR image and the tv_qrcode fallback text. Both branches of onResponse set both
 * visibilities, so exactly one of the two views is shown after any reply. A network failure only
 * shows a toast and leaves both views as the layout set them.
 */
package com.example.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.Bean.CouponsQRCodeBean;
import com.example.base.BaseActivity;
import com.example.net.RequestApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.CodeUtils;
import com.example.utils.UserManager;
import com.google.zxing.WriterException;

import cn.yibo.com.parking.R;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商家优惠券: the QR code a user scans to claim one of the shop's coupons (extras couponId, des,
 * shopId).
 */
public class MerchantCouponsActivity extends BaseActivity {

    /**
     * Holds the drawn code and is hidden whenever the server reply is not a success.
     */
    private ImageView iv_qrcode;
    private TextView tv_qrcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_coupons);
        ActivityControl.getInstance().add(this);
        findViewById(R.id.back_view).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_des)).setText(getIntent().getStringExtra("des"));
        iv_qrcode = findViewById(R.id.iv_qrcode);
        tv_qrcode = findViewById(R.id.tv_qrcode);
        getData();
    }

    /**
     * Builds the JSON body from the stored user id and the shopId and couponId extras, then posts
     * it. An absent extra makes getStringExtra return null, and JSONObject.put with a null value
     * removes the key, so the body then carries no such field.
     */
    private void getData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", UserManager.getUser(this).getUserId());
            jsonObject.put("shopId", getIntent().getStringExtra("shopId"));
            jsonObject.put("couponId", getIntent().getStringExtra("couponId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<CouponsQRCodeBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).GetCouponUrl(body);
        call.enqueue(new Callback<CouponsQRCodeBean>() {
            @Override
            public void onResponse(Call<CouponsQRCodeBean> call, Response<CouponsQRCodeBean> response) {
                CouponsQRCodeBean bean = response.body();
                // Only a non-null body with code 10000 counts as success. A null body, as on an
                // HTTP error, falls to the else branch, which then takes its message from the
                // response.
                if (bean != null && bean.getCode() == 10000) {
                    Bitmap bitmap = null;
                    try {
                        // The reply's data string is the content encoded into the bitmap; if
                        // encoding throws, bitmap stays null and the image view is given no image.
                        bitmap = CodeUtils.createCode(MerchantCouponsActivity.this, bean.getData());
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                    iv_qrcode.setImageBitmap(bitmap);
                    tv_qrcode.setVisibility(View.GONE);
                    iv_qrcode.setVisibility(View.VISIBLE);
                } else {
                    tv_qrcode.setVisibility(View.VISIBLE);
                    iv_qrcode.setVisibility(View.GONE);
                    Toast.makeText(MerchantCouponsActivity.this, bean != null ? bean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CouponsQRCodeBean> call, Throwable t) {
                Toast.makeText(MerchantCouponsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
