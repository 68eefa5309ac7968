/*
 * Shows the signed-in user's month-card orders as a paged list with pull-to-refresh and pull-up
 * load-more. A refresh resets pageIndex to 1 and empties the list, and a load-more advances
 * pageIndex. Both then call getRecordList, which posts userId, pageIndex and pageSize and appends
 * the returned rows. The data list is shared by the adapter and the request callback: rows are
 * added only there and cleared only on refresh. Both request callbacks end the refresh and
 * load-more indicators.
 */
package com.example.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.example.Bean.MonthRecordBean;
import com.example.base.BaseActivity;
import com.example.net.RequestUserApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.RefreshInitUtils;
import com.example.utils.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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

public class MonthCardRecordActivity extends BaseActivity {
    CommonAdapter<MonthRecordBean.DataBean.OrderBean> commonAdapter;
    /**
     * The adapter holds this same list, so adding to it or clearing it, followed by
     * notifyDataSetChanged, is how the rows on screen change.
     */
    ArrayList<MonthRecordBean.DataBean.OrderBean> data = new ArrayList<MonthRecordBean.DataBean.OrderBean>();
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader classicsHeader;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Page number of the most recently requested page, starting at 1. Each request asks for
     * pageSize (10) rows.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_card_record);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        init();
        // autoRefresh triggers the refresh listener, which calls notifyDataSetChanged on the
        // adapter, so init must have created commonAdapter before this line.
        refreshLayout.autoRefresh();
        // Turns off automatic loading at the end of the list, so the next page is requested only
        // through the footer pull.
        refreshLayout.setEnableAutoLoadMore(false);
    }

    @OnClick(R.id.back_view)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
        }
    }

    private void init() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                // The list is emptied and redrawn before the request, so the old rows are gone
                // even if page 1 then fails.
                data.clear();
                commonAdapter.notifyDataSetChanged();
                getRecordList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // After a refresh at page 1, the first pull asks for page 2 and the next for page
                // 3, each with pageSize 10.
                pageIndex++;
                getRecordList();
            }
        });

        commonAdapter = new CommonAdapter<MonthRecordBean.DataBean.OrderBean>(this, R.layout.item_month_record, data) {
            @Override
            protected void convert(ViewHolder viewHolder, MonthRecordBean.DataBean.OrderBean chargeListBean, int position) {
                TextView tv_status = viewHolder.getView(R.id.tv_status);
                // Paid and unpaid orders differ in both the status text and its colour.
                if (chargeListBean.isIsPay()) {
                    tv_status.setText("已支付");
                    tv_status.setTextColor(getResources().getColor(R.color.login_text));
                } else {
                    tv_status.setText("未支付");
                    tv_status.setTextColor(getResources().getColor(R.color.red_btn));
                }
                viewHolder.setText(R.id.tv_parking, chargeListBean.getParkName())
                          .setText(R.id.tv_car_no, chargeListBean.getCars())
                          .setText(R.id.tv_month, chargeListBean.getMonthly() + "个月")
                          .setText(R.id.tv_date, chargeListBean.getCreateTime().replace("T", " "))
                          .setText(R.id.tv_price, "¥" + chargeListBean.getOnPay());
            }
        };
        recyclerview.setAdapter(commonAdapter);
    }

    private void getRecordList() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The user id is read from the stored user on each call and sent with the current
            // pageIndex and the fixed pageSize.
            jsonObject.put("userId", UserManager.getUser(this).getUserId());
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + jsonObject.toString());
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<MonthRecordBean> call = RetrofitManager.getInstance().createReq(RequestUserApi.class).GetQueryMonthRecord(formBody);
        call.enqueue(new Callback<MonthRecordBean>() {
            @Override
            public void onResponse(Call<MonthRecordBean> call, Response<MonthRecordBean> response) {
                MonthRecordBean bean = response.body();
                if (bean != null && bean.getCode() == 10000) {
                    // Only a reported total of zero switches the footer to no more data. Any other
                    // total leaves load-more available, even when the page returned fewer than
                    // pageSize rows.
                    if (bean.getData().getTotal() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    data.addAll(bean.getData().getData());
                    commonAdapter.notifyDataSetChanged();
                    // The empty label depends on the whole list after appending. For example, an
                    // empty page 2 under ten existing rows keeps the label hidden.
                    if (data.size() == 0) {
                        tv_no_data.setVisibility(View.VISIBLE);
                    } else {
                        tv_no_data.setVisibility(View.GONE);
                    }
                } else if (bean != null) {
                    // The page was not loaded, so the next load-more asks for it again.
                    pageIndex--;
                    Toast.makeText(MonthCardRecordActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Both finish calls run on every response, whichever gesture started the request,
                // so neither indicator stays spinning.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<MonthRecordBean> call, Throwable t) {
                pageIndex--;
                Toast.makeText(MonthCardRecordActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
