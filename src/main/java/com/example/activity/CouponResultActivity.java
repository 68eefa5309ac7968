/*
 * Shows the outcome of a coupon scan, chosen by the "RESULT" intent extra. On success it sets the
 * success text, image and colour, shows layout_b, and calls getData, which posts the "id" extra to
 * GetShopCoupon and fills in the coupon name, background and unit when the response arrives. On
 * failure it sets the failure text, image and colour and hides layout_b. The back view returns to
 * MainNewActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes this screen.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.Bean.CouponDetailBean;
import com.example.base.BaseActivity;
import com.example.dialog.ProgressDialogUtils;
import com.example.net.RequestApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Desc :扫描结果页面
 */

public class CouponResultActivity extends BaseActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate; they are null until then.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.layout_a)
    LinearLayout layout_a;
    @BindView(R.id.layout_b)
    LinearLayout layout_b;


    /**
     * The only two "RESULT" values onCreate reacts to.
     */
    public static final String SCAN_SUCCESS = "SUCCESS";
    public static final String SCAN_FAILURE = "FAILURE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_result);
        // Must come after setContentView, because binding looks the views up in the layout that
        // has just been inflated.
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);

        // The caller has to supply the RESULT extra. A value that matches neither constant leaves
        // the layout's default views as they are.
        if (getIntent().getStringExtra("RESULT").equals(SCAN_SUCCESS)) {
            // The request is asynchronous, so the title, result text and image below appear at
            // once, and tv_name, tv_unit and the layout_b background are filled in later by the
            // callback.
            getData();
            tv_title.setText(R.string.get_success);
            tv_result.setText(R.string.congratulation_get_success);
            iv_image.setImageResource(R.mipmap.get_success);
            layout_a.setBackgroundColor(getResources().getColor(R.color.login_text));
            layout_b.setVisibility(View.VISIBLE);
        } else if (getIntent().getStringExtra("RESULT").equals(SCAN_FAILURE)) {
            tv_title.setText(R.string.scan_failure);
            tv_result.setText(R.string.scan_again);
            iv_image.setImageResource(R.mipmap.get_failure);
            layout_a.setBackgroundColor(getResources().getColor(R.color.scan_red));
            // INVISIBLE rather than GONE, so layout_b still takes its place in the layout.
            layout_b.setVisibility(View.INVISIBLE);
        }

    }

    @OnClick({R.id.back_view})
    public void onClick(View view) {
        if (view.getId() == R.id.back_view) {
            Intent intent = new Intent();
            intent.setClass(this, MainNewActivity.class);
            // If MainNewActivity is already in the task, the activities above it are finished, so
            // back returns to that screen instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
    /**
     * 获取优惠券详情
     */
    private void getData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The coupon number sent to the server is the "id" extra.
            jsonObject.put("number", getIntent().getStringExtra("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        final Call<CouponDetailBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).GetShopCoupon(body);
        // The dialog is dismissed in both callbacks, so it closes on success and on failure alike.
        ProgressDialogUtils.showDialog(CouponResultActivity.this, call);
        call.enqueue(new Callback<CouponDetailBean>() {
            @Override
            public void onResponse(Call<CouponDetailBean> call, Response<CouponDetailBean> response) {
                ProgressDialogUtils.dismissDialog();
                CouponDetailBean bean = response.body();
                // A response counts as success only when the body is present and its code is
                // 10000. Otherwise the toast shows the body's message, or the HTTP status message
                // when the body is null.
                if (bean != null && bean.getCode() == 10000) {
                    // Type 0 shows the name alone, type 1 adds the value with 小时 and type 2 adds
                    // it with 元. For example, name "Park" with value 2 and type 1 gives
                    // "Park(2小时)". Any other type leaves the name and background untouched, but
                    // the unit is still set.
                    if (bean.getData().getCouponType() == 0) {
                        tv_name.setText(bean.getData().getCouponName());
                        layout_b.setBackground(getResources().getDrawable(R.drawable.bg_coupons_yellow));
                    } else if (bean.getData().getCouponType() == 1) {
                        tv_name.setText(bean.getData().getCouponName() + "(" + bean.getData().getCouponValue() + "小时)");
                        layout_b.setBackground(getResources().getDrawable(R.drawable.bg_coupons_red));
                    } else if (bean.getData().getCouponType() == 2) {
                        tv_name.setText(bean.getData().getCouponName() + "(" + bean.getData().getCouponValue() + "元)");
                        layout_b.setBackground(getResources().getDrawable(R.drawable.bg_coupons_blue));
                    }
                    tv_unit.setText(bean.getData().getCouponUnit());

                } else {
                    Toast.makeText(CouponResultActivity.this, bean != null ? bean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CouponDetailBean> call, Throwable t) {
                // Also closes the dialog on network failure, and the throwable's message is
                // toasted.
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(CouponResultActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
