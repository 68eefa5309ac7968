/*
 * Lists payment channels page by page in a three-column grid, lets the user mark one channel, and
 * takes a car number from InputCarNoActivity. A pull-to-refresh resets to page 1 and clears the
 * list, and a load-more advances pageIndex. Both then call getAisleList, which posts userId,
 * pageIndex and pageSize and appends the returned page to data. The adapter reads data and
 * channelId while rendering, so each change to either is followed by notifyDataSetChanged. Every
 * response or failure ends both the refresh and the load-more animations.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import com.example.Bean.CarTypeBean;
import com.example.Bean.RemoteListBean;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashPaymentActivity extends BaseActivity {


    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader classicsHeader;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_car_no)
    TextView tv_car_no;

    /**
     * 1-based page number sent with each request; pageSize items are asked for per page.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Backing list shared with commonAdapter; it only grows by whole pages until a refresh clears
     * it.
     */
    ArrayList<RemoteListBean.DataBean.ChannelBean> data = new ArrayList<>();
    ArrayList<CarTypeBean.DataBean> typeData = new ArrayList<>();
    CommonAdapter<RemoteListBean.DataBean.ChannelBean> commonAdapter;
    /**
     * Id of the channel the user picked. It is null until the first tap, so no item shows as
     * selected at first.
     */
    private String channelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_payment);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);

        // init must run first, because autoRefresh starts the refresh listener, which uses
        // commonAdapter and would fail while it is still null.
        init();
        refreshLayout.autoRefresh();
        refreshLayout.setEnableAutoLoadMore(false);
    }

    @OnClick({R.id.back_view, R.id.tv_car_no})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                CashPaymentActivity.this.finish();
                break;

            case R.id.tv_car_no:
                // The car number comes back through onActivityResult under this request code.
                startActivityForResult(new Intent(CashPaymentActivity.this, InputCarNoActivity.class), REQUESTCODE_SELECT);
                break;
        }
    }

    private void init() {
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reset before clearing so the request asks for page 1 and the old pages are not
                // kept. Notifying right away empties the grid while the request is pending.
                pageIndex = 1;
                data.clear();
                commonAdapter.notifyDataSetChanged();
                getAisleList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: after the first page, pageIndex goes from 1 to 2 before the request,
                // and a failed request sets it back to 1 in onFailure.
                pageIndex++;
                getAisleList();
            }
        });
        commonAdapter = new CommonAdapter<RemoteListBean.DataBean.ChannelBean>(this, R.layout.item_aisle_list, data) {
            @Override
            protected void convert(ViewHolder holder, RemoteListBean.DataBean.ChannelBean channelBean, int position) {
                holder.setText(R.id.tv_aisle_name, channelBean.getName());
                // Selection is recomputed on every bind by comparing ids, so a recycled row never
                // keeps a stale highlight.
                holder.getView(R.id.layout_click).setSelected(channelBean.getId().equals(channelId));
                holder.getView(R.id.layout_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < data.size(); i++) {
                            v.setSelected(false);
                        }
                        // Storing the id and then refreshing the whole adapter clears the
                        // highlight on other rows, since each row redraws against the new
                        // channelId.
                        channelId = channelBean.getId();
                        v.setSelected(true);
                        commonAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerview.setAdapter(commonAdapter);
    }

    private void getAisleList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", UserManager.getUser(this).getUserId());
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitManager.getInstance().createReq(RequestApi.class).GetQueryChannel(requestBody).enqueue(new Callback<RemoteListBean>() {
            @Override
            public void onResponse(Call<RemoteListBean> call, Response<RemoteListBean> response) {
                RemoteListBean body = response.body();
                // Only code 10000 counts as success; any other code shows the server message.
                if (body != null && body.getCode() == 10000) {
                    // A total of 0 disables further load-more; with any other total, loading more
                    // stays enabled.
                    if (body.getData().getTotal() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Appends rather than replaces, since a refresh has already emptied data
                    // before its request.
                    data.addAll(body.getData().getData());
                    commonAdapter.notifyDataSetChanged();
                } else {
                    // an unsuccessful HTTP response has no body
                    String message = body != null ? body.getMessage() : response.message();
                    Toast.makeText(CashPaymentActivity.this, message, Toast.LENGTH_SHORT).show();
                }
                // Both are called because this callback does not track whether a refresh or a
                // load-more started it.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<RemoteListBean> call, Throwable throwable) {
                Toast.makeText(CashPaymentActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                // A failed load-more asks for the same page next time.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Request code that onActivityResult matches to pick out the car-number result.
     */
    public static final int REQUESTCODE_SELECT = 0x4b;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE_SELECT && resultCode == RESULT_OK) {
            // InputCarNoActivity's reply carries the car number under the key result.
            String inputCarCode = data.getStringExtra("result");
            tv_car_no.setText(inputCarCode);
        }
    }
}
