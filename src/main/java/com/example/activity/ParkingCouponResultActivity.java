/*
 * Shows the result of a coupon scan described by the starting Intent, whose RESULT extra picks the
 * success or failure look. On success it also sends the id extra as qrCodeNumber through getData
 * and, when the reply's code is 10000, fills tv_name and the background of layout_b according to
 * couponType 0, 1 or 2. On failure it shows the REASON extra and hides layout_b. Back goes to
 * MainNewActivity with FLAG_ACTIVITY_CLEAR_TOP instead of simply finishing.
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

import com.example.Bean.ParkCouponsBean;
import com.example.base.BaseActivity;
import com.example.dialog.ProgressDialogUtils;
import com.example.net.RequestApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParkingCouponResultActivity extends BaseActivity {

    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.layout_a)
    LinearLayout layout_a;
    @BindView(R.id.layout_b)
    LinearLayout layout_b;

    /**
     * Expected values of the RESULT extra; a value matching neither leaves the inflated layout
     * untouched and sends no request.
     */
    public static final String SCAN_SUCCESS = "SUCCESS";
    public static final String SCAN_FAILURE = "FAILURE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking_coupon_result2);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);

        String result = getIntent().getStringExtra("RESULT");
        if (result.equals(SCAN_SUCCESS)) {
            // The request starts before the views are styled; its callback runs later on the main
            // thread, so the coupon name is filled after onCreate returns.
            getData();
            tv_title.setText(R.string.get_success);
            tv_result.setText(R.string.congratulation_get_success);
            iv_image.setImageResource(R.mipmap.get_success);
            layout_a.setBackgroundColor(getResources().getColor(R.color.login_text));
            // layout_b is shown at once, but its text and background change only when getData gets
            // a 10000 reply.
            layout_b.setVisibility(View.VISIBLE);
        } else if (result.equals(SCAN_FAILURE)) {
            tv_title.setText(R.string.scan_failure);
            tv_result.setText(getIntent().getStringExtra("REASON"));
            iv_image.setImageResource(R.mipmap.get_failure);
            layout_a.setBackgroundColor(getResources().getColor(R.color.scan_red));
            // INVISIBLE rather than GONE, so the card still takes up its space and the rest of the
            // layout keeps its position.
            layout_b.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.back_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                Intent i = new Intent();
                i.setClass(this, MainNewActivity.class);
                // With CLEAR_TOP, an existing MainNewActivity in the task has the activities
                // stacked above it finished, including this one.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                break;
        }
    }

    private void getData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A missing id extra yields null, and put with a null value removes the key, so the
            // body would then be an empty object.
            jsonObject.put("qrCodeNumber", getIntent().getStringExtra("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<ParkCouponsBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).GetParkCoupon(body);
        ProgressDialogUtils.showDialog(this, call);
        call.enqueue(new Callback<ParkCouponsBean>() {
            @Override
            public void onResponse(Call<ParkCouponsBean> call, Response<ParkCouponsBean> response) {
                ProgressDialogUtils.dismissDialog();
                ParkCouponsBean bean = response.body();
                if (bean != null && bean.getCode() == 10000) {
                    // Type 0 shows a fixed label; types 1 and 2 put getCouponValue in parentheses
                    // before a minutes or yuan unit, e.g. type 1 with value 30 shows 30 before the
                    // minutes unit. Any other type changes neither label nor background.
                    if (bean.getData().getCouponType() == 0) {
                        tv_name.setText("免费停车优惠券");
                        layout_b.setBackground(getResources().getDrawable(R.drawable.bg_coupons_yellow));
                    } else if (bean.getData().getCouponType() == 1) {
                        tv_name.setText("免时长优惠券(" + bean.getData().getCouponValue() + "分钟)");
                        layout_b.setBackground(getResources().getDrawable(R.drawable.bg_coupons_red));
                    } else if (bean.getData().getCouponType() == 2) {
                        tv_name.setText("现金券(" + bean.getData().getCouponValue() + "元)");
                        layout_b.setBackground(getResources().getDrawable(R.drawable.bg_coupons_blue));
                    }
                } else {
                    // no body on HTTP error responses
                    Toast.makeText(ParkingCouponResultActivity.this,
                            bean != null ? bean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ParkCouponsBean> call, Throwable t) {
                // Failures only toast; the success styling already applied in onCreate stays.
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(ParkingCouponResultActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
