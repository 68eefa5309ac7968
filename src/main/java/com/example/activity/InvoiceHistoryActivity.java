/*
 * Shows the current user's invoice history, fetched 10 rows per page through
 * RequestApi.GetQueryInvioceHistory. ButterKnife fills the view fields. init then sets up the
 * list, the refresh header and footer, and both listeners, and autoRefresh starts the first page.
 * Refresh resets pageIndex to 1 and clears data, and load-more advances pageIndex. Each response
 * appends its rows to the data list the adapter renders.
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

import com.example.Bean.InvoiceHistoryBean;
import com.example.base.BaseActivity;
import com.example.net.RequestApi;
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

/**
 * 开票历史
 */
public class InvoiceHistoryActivity extends BaseActivity {
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader classicsHeader;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    ArrayList<InvoiceHistoryBean.DataBeanX.DataBean> data = new ArrayList<>();
    CommonAdapter<InvoiceHistoryBean.DataBeanX.DataBean> commonAdapter;
    private int pageIndex = 1, pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_history);
        // Must follow setContentView so the ids exist, and must precede init, which uses the bound
        // fields.
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        init();
        // Runs after init so the refresh listener is already set when this triggers the first
        // fetch.
        refreshLayout.autoRefresh();
    }

    /**
     * ButterKnife binds this to back_view; it closes the screen.
     */
    @OnClick(R.id.back_view)
    public void OnClick(View view) {
        finish();
    }

    private void init() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // Hands the header and footer to RefreshInitUtils to set up the refresh layout.
        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                data.clear();
                getHistoryList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                getHistoryList();
            }
        });
        commonAdapter = new CommonAdapter<InvoiceHistoryBean.DataBeanX.DataBean>(this, R.layout.item_invoice_history, data) {
            @Override
            protected void convert(ViewHolder holder, InvoiceHistoryBean.DataBeanX.DataBean item, int position) {
                // Every "T" in createTime becomes a space, so a date-T-time value shows as the
                // date and the time separated by a space.
                holder.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_price, "¥" + item.getPrice())
                        .setText(R.id.tv_date, item.getCreateTime().replace("T", " "));
            }
        };
        recyclerview.setAdapter(commonAdapter);
    }

    /**
     * 获取开票历史
     */
    private void getHistoryList() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The user id comes from the user that UserManager holds for this context.
            jsonObject.put("userId", UserManager.getUser(this).getUserId());
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the request body under the "YiBo" tag at error level.
        Log.e("YiBo", "| " + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitManager.getInstance().createReq(RequestApi.class).GetQueryInvioceHistory(body).enqueue(new Callback<InvoiceHistoryBean>() {
            @Override
            public void onResponse(Call<InvoiceHistoryBean> call, Response<InvoiceHistoryBean> response) {
                InvoiceHistoryBean bean = response.body();
                if (bean != null && bean.getCode() == 10000) {
                    // The rows sit one level down, in getData().getData(). An empty page ends
                    // load-more.
                    if (bean.getData().getData().size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    data.addAll(bean.getData().getData());
                    commonAdapter.notifyDataSetChanged();
                    // The hint reflects all loaded rows, not just this page.
                    tv_no_data.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
                } else if (bean != null) {
                    Toast.makeText(InvoiceHistoryActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<InvoiceHistoryBean> call, Throwable t) {
                // A failed call stops both indicators before showing the error text.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                Toast.makeText(InvoiceHistoryActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
