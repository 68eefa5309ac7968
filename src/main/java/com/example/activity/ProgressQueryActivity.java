/*
 * Shows a paged list of repair-progress records for one park, whose id arrives as the "parkId"
 * intent extra. onCreate binds the views and calls init, which sets up the refresh and load-more
 * listeners and the adapter; it then starts an automatic refresh. Both listeners call
 * getRecordList, which posts pageNum, pageSize and parkId as JSON and appends the returned rows to
 * the shared data list that the adapter renders. Tapping a row opens the detail screen for a
 * result, and an OK result reloads the list from the first page.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import com.example.Bean.ProgressBean;
import com.example.base.BaseActivity;
import com.example.net.RequestApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.RefreshInitUtils;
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

public class ProgressQueryActivity extends BaseActivity {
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
     * Backing list owned by commonAdapter. It is cleared only on refresh and grows by one page
     * with each successful response.
     */
    ArrayList<ProgressBean.DataBean.ListBean> data = new ArrayList<>();
    /**
     * 1-based page index. Refresh resets it to 1, and load-more increments it before the request
     * is sent.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    CommonAdapter<ProgressBean.DataBean.ListBean> commonAdapter;
    /**
     * Scratch values that convert writes for the row being bound and then copies into that row's
     * TextViews.
     */
    private String serverity;
    private String type;
    private String repairProgress;
    private String parkId;
    private static final int REQUEST_CODE = 17;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_query);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        parkId = getIntent().getStringExtra("parkId");
        // init installs the refresh listener and creates the commonAdapter that this listener
        // uses, so it has to run before autoRefresh.
        init();
        refreshLayout.autoRefresh();
        refreshLayout.setEnableAutoLoadMore(false);// 设置是否开启自动加载下一页
    }
    @OnClick({R.id.back_view})
    public void OnClick(View view) {
        if (view.getId() == R.id.back_view) {
            finish();
            return;
        }
    }

    private void init() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter);

        //刷新加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing and notifying before the request drops the old rows, so the first page
                // replaces them instead of following them.
                pageNum = 1;
                data.clear();
                commonAdapter.notifyDataSetChanged();
                getRecordList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number advances before the request. The callbacks step it back when the
                // page could not be loaded.
                pageNum++;
                getRecordList();
            }
        });
        commonAdapter = new CommonAdapter<ProgressBean.DataBean.ListBean>(this, R.layout.item_progress_record, data) {
            @Override
            protected void convert(ViewHolder holder, ProgressBean.DataBean.ListBean t, int position) {
                TextView tvUse = holder.getView(R.id.tv_use);
                TextView tvProblem = holder.getView(R.id.tv_problem);
                TextView tvProgress = holder.getView(R.id.tv_progress);
                // Each of the three fields maps a numeric string code to a display label: severity
                // codes "0" to "3", type codes "0" and "1", and progress codes "0" to "4".
                if ("0".equals(t.getServerity())) {
                    serverity = "正常使用";
                } else if ("1".equals(t.getServerity())) {
                    serverity = "轻微影响使用";
                } else if ("2".equals(t.getServerity())) {
                    serverity = "影响使用";

                } else if ("3".equals(t.getServerity())) {
                    serverity = "无法使用";

                }
                if ("0".equals(t.getType())) {
                    type = "软件问题";
                } else if ("1".equals(t.getType())) {
                    type = "设备问题";
                }
                if ("0".equals(t.getRepairProgress())) {
                    repairProgress = "待受理";
                } else if ("1".equals(t.getRepairProgress())) {
                    repairProgress = "已受理";
                } else if ("2".equals(t.getRepairProgress())) {
                    repairProgress = "待处理";
                } else if ("3".equals(t.getRepairProgress())) {
                    repairProgress = "处理中";
                } else if ("4".equals(t.getRepairProgress())) {
                    repairProgress = "已处理";
                }
                tvUse.setText(serverity);
                tvProblem.setText(type);
                tvProgress.setText(repairProgress);
                holder.setText(R.id.tv_name, t.getManager())
                        .setText(R.id.tv_date, t.getUpdateTime())
                        .setText(R.id.tv_phone, t.getParkingPhone());
                // The listener is set again on every bind, so a recycled row view always opens the
                // record currently bound to it. The record's id, missionId and isComment are
                // passed as extras together with parkId.
                holder.getView(R.id.list_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ProgressQueryActivity.this, ProgressDetailActivity.class);
                        intent.putExtra("parkId", parkId);
                        intent.putExtra("id", t.getId());
                        intent.putExtra("missionId", t.getMissionId());
                        intent.putExtra("isComment", t.getIsComment());
                        // REQUEST_CODE lets onActivityResult tell when this detail screen has
                        // returned.
                        startActivityForResult(intent, REQUEST_CODE);
                    }
                });

            }
        };
        recyclerview.setAdapter(commonAdapter);
    }

    private void getRecordList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("parkId", parkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("AppLog", "| " + jsonObject.toString());
        // The JSON text is sent as the raw request body with the application/json media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitManager.getInstance().createReq(RequestApi.class).GetselectProblemDetailsListByCustomerId(body).enqueue(new Callback<ProgressBean>() {

            @Override
            public void onResponse(Call<ProgressBean> call, Response<ProgressBean> response) {
                ProgressBean allRsBean = response.body();
                // Code 10000 marks success. Any other code, or a missing body, takes the error
                // branch.
                if (allRsBean != null && allRsBean.getCode() == 10000) {
                    // Only a page with zero rows switches the footer to its no-more-data state; a
                    // short page does not. For example, with 25 records the pages hold 10, 10 and
                    // 5 rows, and paging ends only when page 4 returns 0.
                    if (allRsBean.getData().getList().size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    data.addAll(allRsBean.getData().getList());
                    commonAdapter.notifyDataSetChanged();
                    // The empty-state text is checked against the accumulated list, not the page
                    // just received, so it shows only when no rows are loaded at all.
                    if (data.size() == 0) {
                        tv_no_data.setVisibility(View.VISIBLE);
                    }else {
                        tv_no_data.setVisibility(View.GONE);
                    }
                } else {
                    // The server's message is used when there is a body. Without one, the HTTP
                    // reason phrase is shown.
                    // The page was not loaded, so the next load-more asks for it again.
                    pageNum--;
                    String message = allRsBean != null ? allRsBean.getMessage() : response.message();
                    Toast.makeText(ProgressQueryActivity.this, message, Toast.LENGTH_SHORT).show();
                }
                // Both finish calls run in every outcome, so whichever indicator started the
                // request, pull-to-refresh or load-more, stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<ProgressBean> call, Throwable t) {
                // Mirrors the error branch of onResponse, but shows the throwable's message.
                pageNum--;
                Toast.makeText(ProgressQueryActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the detail screen triggers a reload. Any other result keeps the
        // current list.
        if(requestCode == REQUEST_CODE && resultCode == RESULT_OK){
            refreshLayout.autoRefresh();
        }
    }
}
