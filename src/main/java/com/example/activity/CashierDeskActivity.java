/*
 * Pays for an order at a checkout screen. onCreate shows the order number, price and plate from
 * the extras and hides the car row for roadside orders. The user picks WeChat or Alipay, which
 * sets payType; pay sends every extra plus the user id and payType to create the order on the
 * server. payOrder then pays that order with PayClient and, when paid, calls paymentNotice; only
 * after the server accepts that notice does the given Runnable run, here setting RESULT_OK and
 * finishing.
 */
package com.example.activity;

import android.app.Activity;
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

import com.example.Bean.CodeBean;
import com.example.Bean.ParkingPayBean;
import com.example.base.BaseActivity;
import com.example.dialog.ProgressDialogUtils;
import com.example.net.RequestApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.UserManager;
import com.paysdk.PayClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 收银台: pays a parking order (or, with type "roadside", a roadside one). The order is created on
 * the server from the caller's extras and handed to WeChat Pay or Alipay; only a paid answer is
 * reported to the server and returns RESULT_OK.
 */
public class CashierDeskActivity extends BaseActivity {

    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.iv_alipay)
    ImageView iv_alipay;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_carno)
    TextView tv_carno;
    @BindView(R.id.layout_car)
    LinearLayout layout_car;

    /**
     * WeChat is the default, which matches iv_wechat being selected in onCreate.
     */
    private String payType = PayClient.WECHAT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier_desk);
        // Binding must come after setContentView, since the views are looked up in that layout.
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        tv_order_no.setText(getIntent().getStringExtra("orderNewId"));
        tv_price.setText(getIntent().getStringExtra("stillNeedPayment"));
        tv_carno.setText(getIntent().getStringExtra("plateNumber"));
        // Only the display changes for roadside orders; the type extra is still sent to the server
        // with the others.
        if ("roadside".equals(getIntent().getStringExtra("type"))) {
            layout_car.setVisibility(View.GONE);
        }
        iv_wechat.setSelected(true);
    }

    /**
     * One handler serves all four ids and tells them apart with the switch.
     */
    @OnClick({R.id.back_view, R.id.layout_a, R.id.layout_b, R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.layout_a://微信
                // The two icons' selected states mirror payType, so exactly one of them shows as
                // chosen.
                payType = PayClient.WECHAT;
                iv_wechat.setSelected(true);
                iv_alipay.setSelected(false);
                break;
            case R.id.layout_b://支付宝
                payType = PayClient.ALIPAY;
                iv_wechat.setSelected(false);
                iv_alipay.setSelected(true);
                break;
            case R.id.tv_pay:
                createOrder();
                break;
        }
    }

    /** Creates the payment order from every extra the caller gave, then pays it. */
    private void createOrder() {
        JSONObject json = new JSONObject();
        try {
            // Each extra is copied under its own key, so orderNewId, stillNeedPayment, plateNumber
            // and type go to the server as given; an extra that is not a String reads as null, and
            // putting null removes the key.
            for (String key : getIntent().getExtras().keySet()) {
                json.put(key, getIntent().getStringExtra(key));
            }
            // userId and payType are put after the loop, so they replace any extras with the same
            // names.
            json.put("userId", UserManager.getUser(this).getUserId());
            json.put("payType", payType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + json.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        // The success text is toasted and the Runnable then sets RESULT_OK and closes the screen.
        payOrder(this, RetrofitManager.getInstance().createReq(RequestApi.class).getCreateParkOrder(body), payType, "支付成功", () -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    /**
     * The pay screens' way to pay: sends the order-creating call, pays the order it answers with
     * WeChat or Alipay and, only when paid, reports it to the server; then paidText is toasted and
     * onPaid runs.
     */
    static void payOrder(final Activity activity, Call<ParkingPayBean> call, final String payType, final String paidText, final Runnable onPaid) {
        // The dialog is dismissed in both callbacks below, before anything else is done.
        ProgressDialogUtils.showDialog(activity, call);
        call.enqueue(new Callback<ParkingPayBean>() {
            @Override
            public void onResponse(Call<ParkingPayBean> call, Response<ParkingPayBean> response) {
                ProgressDialogUtils.dismissDialog();
                ParkingPayBean bean = response.body();
                if (bean != null && bean.getCode() == 10000) {
                    // The order number comes from the server's answer, not from the caller's
                    // orderNewId, and is final so the pay callback can use it.
                    final String orderNo = bean.getData().getOrderNo();
                    // The amount charged is the one in the server's answer, not the price shown
                    // from the extras.
                    PayClient.pay(activity, payType, orderNo, bean.getData().getAmount(), new PayClient.Callback() {
                        @Override
                        public void onResult(boolean paid, String message) {
                            if (paid) {
                                // Only a paid result moves on to the notice; otherwise the message
                                // is toasted and nothing is reported or run.
                                paymentNotice(activity, orderNo, payType, paidText, onPaid);
                            } else {
                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(activity, bean != null ? bean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ParkingPayBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Tells the server the order is paid. */
    private static void paymentNotice(final Activity activity, String orderNo, String payType, final String paidText, final Runnable onPaid) {
        JSONObject json = new JSONObject();
        try {
            // The notice carries just the order number and the pay type.
            json.put("orderNo", orderNo);
            json.put("payType", payType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        RetrofitManager.getInstance().createReq(RequestApi.class).PaymentNotice(body).enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                CodeBean bean = response.body();
                // onPaid runs only when the server accepts the notice with code 10000; any other
                // answer or a failure only shows a toast.
                if (bean != null && bean.getCode() == 10000) {
                    Toast.makeText(activity, paidText, Toast.LENGTH_SHORT).show();
                    onPaid.run();
                } else {
                    Toast.makeText(activity, bean != null ? bean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
