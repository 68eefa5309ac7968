/*
 * Lists exit records for the park in the "parkId" extra, paging 10 rows at a time through
 * RequestUserApi.GetQueryOut. Pull-to-refresh resets pageIndex to 1 and clears data, and pull-up
 * increments pageIndex; both then call getData. getData's callback appends rows to the list the
 * adapter shows and notifies the adapter. Each row shows the plate, the entry time and the exit
 * time.
 */
package com.example.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.yibo.com.parking.R;

import com.example.Bean.GoOutBean;
import com.example.base.BaseActivity;
import com.example.net.RequestUserApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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
 * 出场记录: the cars that left the park of the "parkId" extra, newest first, a page at a time.
 */
public class GoOutRecordActivity extends BaseActivity {

    SmartRefreshLayout refreshLayout;
    TextView tv_no_data;
    CommonAdapter<GoOutBean.DataBean> commonAdapter;
    /**
     * Shared with the adapter. New rows show once notifyDataSetChanged runs.
     */
    ArrayList<GoOutBean.DataBean> data = new ArrayList<>();
    private String parkId;
    /**
     * pageIndex names the page the next request asks for, starting at 1.
     */
    private int pageIndex = 1, pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_out_record);
        ActivityControl.getInstance().add(this);
        parkId = getIntent().getStringExtra("parkId");
        ((TextView) findViewById(R.id.tv_title)).setText("出场记录");
        refreshLayout = findViewById(R.id.refreshLayouts);
        tv_no_data = findViewById(R.id.tv_no_data);
        findViewById(R.id.back_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 replaces everything, so old rows are cleared before the fetch.
                pageIndex = 1;
                data.clear();
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before fetching. After a refresh, the first pull-up sends pageIndex 2
                // and the second sends 3.
                pageIndex++;
                getData();
            }
        });
        commonAdapter = new CommonAdapter<GoOutBean.DataBean>(this, R.layout.item_in_out_record, data) {
            @Override
            protected void convert(ViewHolder holder, GoOutBean.DataBean dataBean, int position) {
                holder.setText(R.id.tv_car_no, dataBean.getCarNo())
                        .setText(R.id.tv_in_time, "入场时间 " + dataBean.getInTime())
                        .setText(R.id.tv_out_time, "出场时间 " + dataBean.getOutTime());
                // The row layout item_in_out_record is shared with the entry list, which fills no
                // exit time. Here the exit line is made visible on every bind.
                holder.getView(R.id.tv_out_time).setVisibility(View.VISIBLE);
            }
        };
        recyclerview.setAdapter(commonAdapter);
        // Starts the first load through the refresh listener set above.
        refreshLayout.autoRefresh();
        // Later pages load only on an explicit pull-up.
        refreshLayout.setEnableAutoLoadMore(false);
    }

    /**
     * Builds the JSON body from parkId, pageIndex and pageSize. With pageIndex 2 the body carries
     * "pageIndex":2 and "pageSize":10.
     */
    private void getData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("parkId", parkId);
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitManager.getInstance().createReq(RequestUserApi.class).GetQueryOut(body).enqueue(new Callback<GoOutBean>() {
            @Override
            public void onResponse(Call<GoOutBean> call, Response<GoOutBean> response) {
                GoOutBean bean = response.body();
                // Only a body with code 10000 counts as success. Otherwise the server's message is
                // toasted, or the HTTP message when there is no body.
                if (bean != null && bean.getCode() == 10000) {
                    // A page with no rows ends paging for the load-more footer.
                    if (bean.getData().size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    data.addAll(bean.getData());
                    commonAdapter.notifyDataSetChanged();
                    // The hint shows only when no rows at all have been loaded.
                    tv_no_data.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    Toast.makeText(GoOutRecordActivity.this, bean != null ? bean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
                // Called unconditionally, so whichever indicator is running stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<GoOutBean> call, Throwable t) {
                Toast.makeText(GoOutRecordActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
