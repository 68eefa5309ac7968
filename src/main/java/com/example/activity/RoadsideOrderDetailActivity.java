/*
 * Lists the user's roadside parking orders and lets each one be paid. init() builds the adapter
 * first, then getRecordList() posts the user's name as mobile; a reply with code 10000 replaces
 * the shared list and refreshes the rows. The state name picks what each row shows as its time:
 * for 使用中, a value from DateUtils.getStandardDate on the start time; for 未支付, the span from start
 * to end. The pay button opens CashierDeskActivity with the order id, a new id built from it with
 * random(), and the cost. The back button closes the screen.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.example.Bean.SearchUseParkPlaceBean;
import com.example.base.BaseActivity;
import com.example.dialog.ProgressDialogUtils;
import com.example.net.RequestApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.DateUtils;
import com.example.utils.UserManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 立即付款
 */

public class RoadsideOrderDetailActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Shared with the adapter and only changed in place, so the adapter always sees the current
     * rows.
     */
    ArrayList<SearchUseParkPlaceBean.DataBean> data = new ArrayList<>();
    CommonAdapter<SearchUseParkPlaceBean.DataBean> commonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_payment);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        // Here the adapter exists before the request is sent.
        init();
        getRecordList();
    }

    private void init() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        commonAdapter = new CommonAdapter<SearchUseParkPlaceBean.DataBean>(this, R.layout.item_fast_pay, data) {
            @Override
            protected void convert(ViewHolder holder, SearchUseParkPlaceBean.DataBean dataBean, int position) {

                TextView tv_hour = holder.getView(R.id.tv_hour);
                // DateUtils.data turns the start string into a value used by both branches below;
                // the 未支付 branch parses it as a long.
                String startTime = DateUtils.data(dataBean.getUseStartDateTime());
                // Only these two state names write tv_hour.
                if (dataBean.getReserveStateName().equals("使用中")) {
                    tv_hour.setText(DateUtils.getStandardDate(startTime));
                } else if (dataBean.getReserveStateName().equals("未支付")) {
                    // The span is end minus start; for example 5400 and 1800 give 3600, which
                    // GetStringFromLong formats. A span of 0 leaves the text unchanged.
                    long endSeconds = Long.parseLong(DateUtils.data(dataBean.getUseEndDateTime()));
                    long startSeconds = Long.parseLong(startTime);
                    long presetTime = endSeconds - startSeconds;
                    if (presetTime != 0) {
                        tv_hour.setText(DateUtils.GetStringFromLong(presetTime));
                    }
                }

                // Start, end and cost are shown as received, the cost through String.valueOf.
                holder.setText(R.id.tv_parking_name, dataBean.getParkName())
                        .setText(R.id.tv_status, dataBean.getReserveStateName())
                        .setText(R.id.tv_time_start, dataBean.getUseStartDateTime())
                        .setText(R.id.tv_time_end, dataBean.getUseEndDateTime())
                        .setText(R.id.tv_price, String.valueOf(dataBean.getParkingCost()));
                holder.setOnClickListener(R.id.tv_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A cost of exactly 0 blocks payment with a toast and does not open the
                        // cashier.
                        if (dataBean.getParkingCost() == 0) {
                            Toast.makeText(RoadsideOrderDetailActivity.this, "当前费用为0,无需支付", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent(RoadsideOrderDetailActivity.this, CashierDeskActivity.class);
                        intent.putExtra("type", "roadside");
                        intent.putExtra("orderID", dataBean.getOrderId());
                        // The new id is the order id, an underscore and the four distinct digits
                        // from random(), so repeated taps on the same order give differing ids.
                        intent.putExtra("orderNewId" ,dataBean.getOrderId() + "_" + random());
                        // The amount is passed as a string.
                        intent.putExtra("stillNeedPayment" ,String.valueOf(dataBean.getParkingCost()));
                        startActivity(intent);
                    }
                });

            }
        };
        recyclerview.setAdapter(commonAdapter);
    }


    /**
     * Draws digits 0 to 9 into a set until it holds four, so repeats are dropped and the result is
     * always four distinct digits. They are joined in the set's iteration order, not the order
     * they were drawn.
     */
    private String random() {
        //生成4个不重复的随机数字
        Random random = new Random();
        Set<Integer> set = new HashSet<Integer>();
        while (set.size() < 4) {
            set.add(random.nextInt(10));
        }
        StringBuffer sb = new StringBuffer();
        for (Iterator<Integer> it = set.iterator(); it.hasNext(); ) {
            sb.append("" + it.next());
        }
        return sb.toString();
    }

    private void getRecordList() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The user name is sent under the key mobile, the same request shape as the
            // reservation list.
            jsonObject.put("mobile", UserManager.getUser(this).getUserName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<SearchUseParkPlaceBean> result = RetrofitManager.getInstance().createReq(RequestApi.class).getSearchUse(body);
        ProgressDialogUtils.showDialog(this, result);
        result.enqueue(new Callback<SearchUseParkPlaceBean>() {
            @Override
            public void onResponse(Call<SearchUseParkPlaceBean> call, Response<SearchUseParkPlaceBean> response) {
                ProgressDialogUtils.dismissDialog();
                SearchUseParkPlaceBean searchUseParkPlaceBean = response.body();
                // A non-success HTTP status gives a null body and ends here with the dialog
                // already closed.
                if (searchUseParkPlaceBean == null) return;
                // Only code 10000 replaces the rows; other codes keep the current list and show
                // nothing.
                if (searchUseParkPlaceBean.getCode() == 10000) {
                    data.clear();
                    data.addAll(searchUseParkPlaceBean.getData());
                    commonAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<SearchUseParkPlaceBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(RoadsideOrderDetailActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.back_view)
    public void onClick(View view) {
        // back_view is the only view bound to this handler.
        if (view.getId() == R.id.back_view) {
            finish();
        }
    }
}
