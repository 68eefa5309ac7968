/*
 * Lists one park's parking coupons page by page. Pull-to-refresh starts again at page 1, and
 * pull-up loads the next page of 10. parkId and parkName come from the launching Intent and are
 * passed on to the add screen; an OK result from that screen starts a new refresh. Each reply is
 * added to the end of data, and the adapter draws each row in colours picked by coupon type; an
 * empty list shows tv_no_data. pageIndex is shared by the two refresh listeners and the failure
 * path.
 */
package com.example.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.example.Bean.ParkingCouponsBean;
import com.example.base.BaseActivity;
import com.example.dialog.ProgressDialogUtils;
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

public class ParkingCouponsManagerActivity extends BaseActivity {
    @BindView(R.id.header)
    ClassicsHeader classicsHeader;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    CommonAdapter<ParkingCouponsBean.DataBean> commonAdapter;
    ArrayList<ParkingCouponsBean.DataBean> data = new ArrayList<>();
    /**
     * Pages count from 1. getData sends the current value, so callers set it before each call.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    private String parkId,parkName;
    /**
     * Marks the add screen's result in onActivityResult.
     */
    public static final int REQUEST_CODE = 74;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking_coupons_manager);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);

        // Either value is null if the launching Intent left it out. Both are passed on to the add
        // screen unchanged.
        parkId = getIntent().getStringExtra("parkId");
        parkName = getIntent().getStringExtra("parkName");

        // init creates commonAdapter and installs the listeners. It must run before autoRefresh,
        // because the refresh listener calls commonAdapter.
        init();

        refreshLayout.autoRefresh();
        // With auto load-more off, the next page loads only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
    }

    @OnClick({R.id.back_view, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.tv_add:
                Intent intent = new Intent(this, AddParkingCouponsActivity.class);
                intent.putExtra("parkId",parkId);
                intent.putExtra("parkName",parkName);
                // Starting for a result lets onActivityResult reload the list after a coupon is
                // added.
                startActivityForResult(intent,REQUEST_CODE);
                break;
        }
    }

    private void init() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 is set and data emptied before the request, so the reply is not added
                // after old rows. Notifying now clears the rows on screen while the request runs.
                pageIndex = 1;
                data.clear();
                commonAdapter.notifyDataSetChanged();
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A request that fails (onFailure) takes the increment back, so the next pull-up
                // asks for this page again.
                pageIndex++;
                getData();
            }
        });
        commonAdapter = new CommonAdapter<ParkingCouponsBean.DataBean>(this, R.layout.item_parking_coupons, data) {
            @Override
            protected void convert(ViewHolder holder, ParkingCouponsBean.DataBean dataBean, int position) {
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_address = holder.getView(R.id.tv_address);
                TextView tv_desc = holder.getView(R.id.tv_desc);
                TextView tv_num = holder.getView(R.id.tv_num);
                TextView tv_unit = holder.getView(R.id.tv_unit);

                LinearLayout layout_a = holder.getView(R.id.layout_a);
                LinearLayout layout_b = holder.getView(R.id.layout_b);

                // Types 0, 1 and 2 each set the title, both backgrounds and all six text colours.
                // A recycled row with any other type keeps what its previous binding set.
                if (dataBean.getCouponType() == 0) {
                    tv_name.setText(R.string.free_parking_coupons);

                    layout_a.setBackground(getResources().getDrawable(R.drawable.bg_coupons_yellow));
                    layout_b.setBackground(getResources().getDrawable(R.drawable.bg_coupons_yellow_bottom));

                    tv_name.setTextColor(Color.parseColor("#764317"));
                    tv_time.setTextColor(Color.parseColor("#C18958"));
                    tv_address.setTextColor(Color.parseColor("#764317"));
                    tv_desc.setTextColor(Color.parseColor("#FE8B49"));
                    tv_num.setTextColor(Color.parseColor("#764317"));
                    tv_unit.setTextColor(Color.parseColor("#764317"));

                } else if (dataBean.getCouponType() == 1) {
                    // couponValue is minutes for type 1 and a cash amount for type 2. For example,
                    // a type 1 couponValue of 30 gives a title for 30 minutes of free parking.
                    tv_name.setText("免费"+dataBean.getCouponValue()+"分钟停车优惠券");

                    layout_a.setBackground(getResources().getDrawable(R.drawable.bg_coupons_red));
                    layout_b.setBackground(getResources().getDrawable(R.drawable.bg_coupons_red_bottom));

                    tv_name.setTextColor(getResources().getColor(R.color.white));
                    tv_time.setTextColor(getResources().getColor(R.color.white));
                    tv_address.setTextColor(Color.parseColor("#FE494E"));
                    tv_desc.setTextColor(Color.parseColor("#E77849"));
                    tv_num.setTextColor(Color.parseColor("#FE494E"));
                    tv_unit.setTextColor(Color.parseColor("#FE494E"));

                } else if (dataBean.getCouponType() == 2) {
                    tv_name.setText(dataBean.getCouponValue()+"元现金券");

                    layout_a.setBackground(getResources().getDrawable(R.drawable.bg_coupons_blue));
                    layout_b.setBackground(getResources().getDrawable(R.drawable.bg_coupons_blue_bottom));

                    tv_name.setTextColor(getResources().getColor(R.color.white));
                    tv_time.setTextColor(getResources().getColor(R.color.white));
                    tv_address.setTextColor(getResources().getColor(R.color.white));
                    tv_desc.setTextColor(getResources().getColor(R.color.white));
                    tv_num.setTextColor(getResources().getColor(R.color.white));
                    tv_unit.setTextColor(getResources().getColor(R.color.white));
                }

                // Only the part before the first 'T' of each time is shown, so a value of the form
                // date T time shows just the date. A value with no 'T' shows whole, and a null
                // time throws here.
                holder.setText(R.id.tv_time,"领取有效期 "+ dataBean.getReceiveStartTime().split("T")[0]
                                +" 至 "+ dataBean.getReceiveEndTime().split("T")[0])
                        .setText(R.id.tv_num,dataBean.getNumber())
                        .setText(R.id.tv_address,dataBean.getParkName());
            }
        };
        recyclerview.setAdapter(commonAdapter);
    }

    /**
     * Sends userId, pageIndex, pageSize and parkId as one JSON body. Refresh and load-more both
     * use it.
     */
    private void getData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", UserManager.getUser(this).getUserId());
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("parkId",parkId);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Log.e("YiBo","| "+jsonObject.toString());
        RequestBody requestBodyJson = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<ParkingCouponsBean> call = RetrofitManager.getInstance()
                .createReq(RequestApi.class)
                .GetQueryCoupons(requestBodyJson);
        // The dialog receives the call. Both callbacks dismiss it before doing anything else.
        ProgressDialogUtils.showDialog(this, call);
        call.enqueue(new Callback<ParkingCouponsBean>() {
            @Override
            public void onResponse(Call<ParkingCouponsBean> call, Response<ParkingCouponsBean> response) {
                ProgressDialogUtils.dismissDialog();
                ParkingCouponsBean bean = response.body();

                if (bean != null && bean.getCode() == 10000) {
                    // An empty page marks the footer as having no more data. It still falls
                    // through, so the empty-list check below runs.
                    if (bean.getData().size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Adding works for both paths, because onRefresh emptied data before asking
                    // for page 1.
                    data.addAll(bean.getData());
                    commonAdapter.notifyDataSetChanged();

                    // The empty-state text depends on the whole list, so an empty later page does
                    // not hide rows already shown.
                    if (data.size() == 0) {
                        tv_no_data.setVisibility(View.VISIBLE);
                    } else {
                        tv_no_data.setVisibility(View.GONE);
                    }
                } else if (bean != null) {
                    Toast.makeText(ParkingCouponsManagerActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }

                // Both finish calls run on every reply, because the same getData serves refresh
                // and load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<ParkingCouponsBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(ParkingCouponsManagerActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                // A failed load-more asks for the same page next time.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the add screen reloads. autoRefresh runs the refresh listener,
        // which starts again at page 1.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }
}
