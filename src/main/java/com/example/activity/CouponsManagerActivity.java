/*
 * Shows three coupon offers fetched from the server and lets the user buy one or open the purchase
 * history. onCreate binds the views, registers the activity with ActivityControl and calls
 * getData. getData posts the user's mobile number as JSON and, on a success code, stores the reply
 * in bean and fills the rows through showData. Each buy button reads the coupon at a fixed index
 * (0, 1 or 2) from bean and starts PurchaseInformationActivity for a result. A RESULT_OK reply
 * under REQUESTCODEUSE runs getData again so the counts refresh.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.example.Bean.CouponsBean;
import com.example.dialog.ProgressDialogUtils;
import com.example.net.RequestApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.UserManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 优惠券管理
 *
 */
public class CouponsManagerActivity extends AppCompatActivity {
    /**
     * Request code given to startActivityForResult by all three buy buttons; onActivityResult
     * reloads only when a reply carries this same code.
     */
    public static final int REQUESTCODEUSE = 0x4a;
    /**
     * Buy buttons for the first, second and third coupon in the fetched list; their clicks go to
     * onClick.
     */
    @BindView(R.id.tv_buy1)
    TextView tv_buy1;
    @BindView(R.id.tv_buy2)
    TextView tv_buy2;
    @BindView(R.id.tv_buy3)
    TextView tv_buy3;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.tv_name3)
    TextView tv_name3;
    /**
     * Count rows for coupons 0, 1 and 2, filled as text by showData.
     */
    @BindView(R.id.tv_num1)
    TextView tv_num1;
    @BindView(R.id.tv_num2)
    TextView tv_num2;
    @BindView(R.id.tv_num3)
    TextView tv_num3;
    /**
     * tv_value1 shows coupon 1's value and tv_value2 shows coupon 2's value, each with its own
     * wording built in showData.
     */
    @BindView(R.id.tv_value1)
    TextView tv_value1;
    @BindView(R.id.tv_value2)
    TextView tv_value2;
    @BindView(R.id.tv_history)
    TextView tv_history;

    /**
     * Last successful response body from getData; null until one arrives. The buy buttons read
     * their coupon from it and do nothing while it is null.
     */
    CouponsBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons_manager);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // before this the view fields are null.
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        // First fetch; until it succeeds, bean stays null and the buy buttons do nothing.
        getData();
    }

    /**
     * One handler for all five clickable views, chosen by view id.
     */
    @OnClick({R.id.back_view, R.id.tv_buy1, R.id.tv_buy2, R.id.tv_buy3, R.id.tv_history})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.back_view:
                finish();
                break;

            case R.id.tv_buy1:
                if (bean == null) {
                    break;
                }
                Intent intent = new Intent(this, PurchaseInformationActivity.class);
                // Index 0 ties this button to the first coupon, so the list in bean must have an
                // entry at that index or get throws IndexOutOfBoundsException.
                intent.putExtra("couponId",bean.getData().getData().get(0).getCouponId());
                intent.putExtra("price",bean.getData().getData().get(0).getPrice());
                intent.putExtra("name",bean.getData().getData().get(0).getName());
                // The purchase screen gets couponId, price and name as extras; when it returns,
                // onActivityResult decides whether to fetch again.
                startActivityForResult(intent, REQUESTCODEUSE);
                break;

            case R.id.tv_buy2:
                if (bean == null) {
                    break;
                }
                Intent intent1 = new Intent(this, PurchaseInformationActivity.class);
                intent1.putExtra("couponId",bean.getData().getData().get(1).getCouponId());
                intent1.putExtra("price",bean.getData().getData().get(1).getPrice());
                intent1.putExtra("name",bean.getData().getData().get(1).getName());
                startActivityForResult(intent1, REQUESTCODEUSE);
                break;

            case R.id.tv_buy3:
                if (bean == null) {
                    break;
                }
                Intent intent2 = new Intent(this, PurchaseInformationActivity.class);
                intent2.putExtra("couponId",bean.getData().getData().get(2).getCouponId());
                intent2.putExtra("price",bean.getData().getData().get(2).getPrice());
                intent2.putExtra("name",bean.getData().getData().get(2).getName());
                startActivityForResult(intent2, REQUESTCODEUSE);
                break;

            case R.id.tv_history:
                // Opened without a request code, so coming back from history never triggers a
                // refresh.
                startActivity(new Intent(this,CouponsHistoryActivity.class));
                break;
        }
    }

    /**
     * Sends the logged-in user's mobile to the coupon query endpoint and handles the reply on the
     * callback; each call replaces the shown data only on success.
     */
    private void getData() {
        //data 参数 mobile
        JSONObject jsonObject = new JSONObject();
        try {
            // The user name stored by UserManager is what goes out as the mobile field.
            jsonObject.put("mobile", UserManager.getUser(this).getUserName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + jsonObject.toString());

        // The JSONObject is serialized to a string such as {"mobile": <user name>} and sent with
        // content type application/json.
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<CouponsBean> couponsBeanCall = RetrofitManager.getInstance().createReq(RequestApi.class).GetQueryCoupon(body);
        // Shown before enqueue so it is already up when either callback dismisses it.
        ProgressDialogUtils.showDialog(this, couponsBeanCall);
        couponsBeanCall.enqueue(new retrofit2.Callback<CouponsBean>() {
            @Override
            public void onResponse(Call<CouponsBean> call, Response<CouponsBean> response) {
                // Dismissed first on every response, whether or not the body reports success.
                ProgressDialogUtils.dismissDialog();
                CouponsBean body = response.body();
                // Only code 10000 counts as success. Any other code, or a null body, leaves the
                // rows and bean unchanged and shows a toast.
                if (body != null && body.getCode() == 10000) {
                    // bean is assigned only here, so after a failed refresh the buy buttons still
                    // use the last successful list.
                    bean = body;
                    showData(bean);
                }
                else {
                    // 无响应体时显示 HTTP 状态信息
                    Toast.makeText(CouponsManagerActivity.this, body != null ? body.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CouponsBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                // Network and conversion failures end here; the throwable's message is shown and
                // bean keeps its last value.
                Toast.makeText(CouponsManagerActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies the names and counts of coupons 0 to 2 into the rows; the list must hold at least
     * three entries. String.valueOf turns each count into text before setText gets it.
     */
    private void showData(CouponsBean bean)
    {
        tv_name1.setText(bean.getData().getData().get(0).getName());
        tv_name2.setText(bean.getData().getData().get(1).getName());
        tv_name3.setText(bean.getData().getData().get(2).getName());
        tv_num1.setText(String.valueOf(bean.getData().getData().get(0).getNumber()));
        tv_num2.setText(String.valueOf(bean.getData().getData().get(1).getNumber()));
        tv_num3.setText(String.valueOf(bean.getData().getData().get(2).getNumber()));
        // Coupon 1's value is shown as hours of free parking, e.g. 2 gives 免时长2小时; coupon 2's
        // value is shown as a cash amount, e.g. 5 gives 5元现金券.
        tv_value1.setText("免时长"+bean.getData().getData().get(1).getValue()+"小时");
        tv_value2.setText(bean.getData().getData().get(2).getValue()+"元现金券");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out of the purchase screen, leaves the shown
        // data as it was.
        if (requestCode == REQUESTCODEUSE && resultCode == RESULT_OK){
            getData();
        }
    }
}
