/*
 * Shows the user's month card and lets them pick a renewal length and pay for it. getMonthDate is
 * the hub. It runs at start with monthly 0 to fill in the park, plate and end date, and because
 * the fee list is still empty it then fetches the park's fee options by the park id it gets back.
 * Tapping a fee cell stores that cell's month count in monthly and calls getMonthDate again to
 * fetch the end date after renewal. 支付 needs a nonzero monthly; it sends that value with the
 * chosen payType to the order call and passes getMonthDate along as the callback.
 */
package com.example.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.Bean.MonthlyFeeBean;
import com.example.Bean.QueryMonthBean;
import com.example.base.BaseActivity;
import com.example.net.RequestApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.UserManager;
import com.paysdk.PayClient;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 月卡续费: the user's month card, the park's fee options and the end date after the chosen one;
 * 支付 creates the renewal order and pays it through WeChat Pay or Alipay.
 */
public class MonthCardDetailActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_parking_name)
    TextView tv_parking_name;
    @BindView(R.id.tv_car_no)
    TextView tv_car_no;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.iv_alipay)
    ImageView iv_alipay;
    @BindView(R.id.tv_postpone)
    TextView tv_postpone;

    /**
     * Adapter over data; each cell shows a month count and a price and sets the selection when
     * tapped.
     */
    CommonAdapter<MonthlyFeeBean.DataBean> commonAdapter;
    /**
     * Fee options from the server, shared by the adapter and the click handler; whether it is
     * empty also tells getMonthDate if the options are loaded yet.
     */
    ArrayList<MonthlyFeeBean.DataBean> data = new ArrayList<>();
    //续费月数，0为未选择
    private int monthly;
    /**
     * Pay method sent with the order; it starts on the first option, which matches iv_wechat being
     * selected in onCreate.
     */
    private String payType = PayClient.WECHAT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_card_detail);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        iv_wechat.setSelected(true);
        init();
        getMonthDate();
    }

    private void init() {
        // Three fee cells per row.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        commonAdapter = new CommonAdapter<MonthlyFeeBean.DataBean>(this, R.layout.item_monthly_fee, data) {
            @Override
            protected void convert(ViewHolder holder, final MonthlyFeeBean.DataBean item, int position) {
                holder.setText(R.id.tv_month, item.getMonthly() + "个月")
                        .setText(R.id.tv_price, "¥" + item.getPrice());
                View layout_click = holder.getView(R.id.layout_click);
                // Selection state lives in the beans, not the views, so reused cells are redrawn
                // from the data after notifyDataSetChanged.
                layout_click.setSelected(item.getSelector());
                layout_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every bean is cleared before this one is marked, so at most one option
                        // is selected; e.g. tapping the 6个月 cell after the 3个月 one leaves only the
                        // 6-month bean selected and sets monthly to 6.
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setSelector(false);
                        }
                        item.setSelector(true);
                        monthly = item.getMonthly();
                        commonAdapter.notifyDataSetChanged();
                        // Re-queries with the new monthly so the end date after a renewal of that
                        // length is shown.
                        getMonthDate();
                    }
                });
            }
        };
        recyclerview.setAdapter(commonAdapter);
    }

    @OnClick({R.id.back_view, R.id.tv_pay, R.id.layout_a, R.id.layout_b})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.layout_a://微信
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
                // monthly stays 0 until a fee cell is tapped, so paying before a choice only shows
                // a toast.
                if (monthly == 0) {
                    Toast.makeText(this, "请选择续费时长", Toast.LENGTH_SHORT).show();
                    return;
                }
                createOrder();
                break;
        }
    }

    /**
     * Logs the JSON and wraps it as an application/json request body; both the date request and
     * the order request use it.
     */
    private RequestBody body(JSONObject json) {
        Log.e("YiBo", "| " + json.toString());
        return RequestBody.create(MediaType.parse("application/json"), json.toString());
    }

    /**
     * 查询月卡有效期，及续费后的有效期
     */
    private void getMonthDate() {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", UserManager.getUser(this).getUserId());
            json.put("monthly", monthly);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RetrofitManager.getInstance().createReq(RequestApi.class).GetQueryMonthDate(body(json)).enqueue(new Callback<QueryMonthBean>() {
            @Override
            public void onResponse(Call<QueryMonthBean> call, Response<QueryMonthBean> response) {
                QueryMonthBean bean = response.body();
                if (bean != null && bean.getCode() == 10000) {
                    tv_parking_name.setText(bean.getData().getParkName());
                    tv_car_no.setText(bean.getData().getCarNo());
                    tv_date.setText("有效期至 " + bean.getData().getEndTime());
                    // At start monthly is 0, so tv_postpone keeps its layout text until a length
                    // is chosen.
                    if (monthly > 0) {
                        tv_postpone.setText("续费后有效期至 " + bean.getData().getPostponeTime());
                    }
                    // Fees are fetched on the first successful date reply; later re-queries from
                    // cell taps skip this because data is already filled. If the fee request
                    // fails, data stays empty and the next successful date reply tries again.
                    if (data.isEmpty()) {
                        getMonthlyFee(bean.getData().getParkId());
                    }
                } else {
                    Toast.makeText(MonthCardDetailActivity.this, bean != null ? bean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<QueryMonthBean> call, Throwable t) {
                Toast.makeText(MonthCardDetailActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 查询停车场月卡收费标准
     */
    private void getMonthlyFee(String parkId) {
        RetrofitManager.getInstance().createReq(RequestApi.class).GetQueryMonthlyFee(parkId).enqueue(new Callback<MonthlyFeeBean>() {
            @Override
            public void onResponse(Call<MonthlyFeeBean> call, Response<MonthlyFeeBean> response) {
                MonthlyFeeBean bean = response.body();
                if (bean != null && bean.getCode() == 10000) {
                    // Replaces the list rather than appending, so it holds only this reply's
                    // options.
                    data.clear();
                    data.addAll(bean.getData());
                    commonAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(MonthCardDetailActivity.this, bean != null ? bean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MonthlyFeeBean> call, Throwable t) {
                Toast.makeText(MonthCardDetailActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 月卡支付下单，然后支付
     */
    private void createOrder() {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", UserManager.getUser(this).getUserId());
            json.put("monthly", monthly);
            // payType is read at tap time, so the method shown as selected is the one sent.
            json.put("payType", payType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // payOrder receives the order call, the pay type and the success text, and getMonthDate is
        // passed as the last argument so the card dates can be reloaded.
        CashierDeskActivity.payOrder(this, RetrofitManager.getInstance().createReq(RequestApi.class).GetCreateMonthlyOrder(body(json)),
                payType, "续费成功", this::getMonthDate);
    }
}
