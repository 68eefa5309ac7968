/*
 * Lists the user's month cards in a pull-to-refresh list. onCreate points the refresh listener at
 * getData, binds the adapter to the shared data list and calls autoRefresh, so the first load
 * takes the same path as a manual pull. Each reply ends the refresh animation. A success replaces
 * data and shows tv_no_data only when the list comes back empty.
 */
package com.example.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.Bean.MonthBean;
import com.example.base.BaseActivity;
import com.example.net.RequestUserApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.RefreshInitUtils;
import com.example.utils.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

import cn.yibo.com.parking.R;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的月卡: the user's month cards, with their park, plate and end date.
 */
public class MyMonthCardActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private TextView tv_no_data;
    private CommonAdapter<MonthBean.DataBean> commonAdapter;
    /**
     * Backing list handed to the adapter; it is only changed in place, so the adapter keeps seeing
     * the same instance.
     */
    private ArrayList<MonthBean.DataBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_month_card);
        ActivityControl.getInstance().add(this);
        findViewById(R.id.back_view).setOnClickListener(v -> finish());
        tv_no_data = findViewById(R.id.tv_no_data);
        refreshLayout = findViewById(R.id.refreshLayouts);
        // Only the header is passed; the footer argument is null, and only pull-down refresh is
        // hooked up.
        RefreshInitUtils.initFresh(refreshLayout, findViewById(R.id.header), null);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonAdapter = new CommonAdapter<MonthBean.DataBean>(this, R.layout.item_month_card, data) {
            @Override
            protected void convert(ViewHolder holder, MonthBean.DataBean item, int position) {
                holder.setText(R.id.tv_parking_name, item.getParkName())
                        .setText(R.id.tv_car_no, item.getCarNo())
                        .setText(R.id.tv_date, "有效期至 " + item.getEndTime());
            }
        };
        recyclerview.setAdapter(commonAdapter);
        // Starts the refresh animation, which fires onRefresh and so runs the first getData.
        refreshLayout.autoRefresh();
    }

    private void getData() {
        JSONObject json = new JSONObject();
        try {
            // The list request carries only the user id.
            json.put("userId", UserManager.getUser(this).getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + json.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        RetrofitManager.getInstance().createReq(RequestUserApi.class).GetMonthlyCarList(body).enqueue(new Callback<MonthBean>() {
            @Override
            public void onResponse(Call<MonthBean> call, Response<MonthBean> response) {
                // Called first in both callbacks so the spinner stops whatever the outcome.
                refreshLayout.finishRefresh();
                MonthBean bean = response.body();
                if (bean != null && bean.getCode() == 10000) {
                    // Clearing and then adding keeps the adapter's list instance, so a second
                    // refresh replaces rows instead of doubling them.
                    data.clear();
                    data.addAll(bean.getData());
                    commonAdapter.notifyDataSetChanged();
                    // Checked after the update, so an empty reply shows the placeholder and a
                    // later non-empty one hides it again.
                    tv_no_data.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    // On an error reply the old rows and the placeholder state stay as they were;
                    // only a toast is shown.
                    Toast.makeText(MyMonthCardActivity.this, bean != null ? bean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MonthBean> call, Throwable t) {
                refreshLayout.finishRefresh();
                Toast.makeText(MyMonthCardActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
