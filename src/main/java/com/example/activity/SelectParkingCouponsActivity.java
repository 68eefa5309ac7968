/*
 * Shows a paged list of coupons for the park given in the "parkNumber" extra and lets the user
 * pick at most one, returning its code and name to the caller. onCreate binds the views, builds
 * the adapter in init and then starts an automatic refresh. The refresh listener resets pageIndex
 * to 1 and clears the list, and the load-more listener advances pageIndex. Both then call
 * getRecordList, which appends each page from the server to the shared data list behind the
 * adapter. Tapping a row toggles the selector flag on its bean and records code and name, which
 * confirm puts into the result intent. The flag field blocks confirm until a row has been tapped.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.Bean.MyCouponsSelectBean;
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

public class SelectParkingCouponsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.header)
    ClassicsHeader classicsHeader;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;
    /**
     * Backing list shared by the adapter, the row click listeners and getRecordList. Refresh
     * empties it and each successful page is appended, so rows keep the order in which pages
     * arrived.
     */
    ArrayList<MyCouponsSelectBean.DataBean> data = new ArrayList<>();
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * 1-based page number sent as pageIndex. Refresh sets it back to 1, load-more increments it
     * before the request, and a failed request with pageIndex above 1 steps it back.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * code and name hold the selected coupon and are null while nothing is selected or after the
     * selected row is tapped again.
     */
    private String id, name, code;
    CommonAdapter<MyCouponsSelectBean.DataBean> commonAdapter;
    /**
     * 0 until any row has been tapped, then 1 for the rest of the activity's life. Any tap sets
     * it, including one that deselects a row.
     */
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_parking_coupons);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        flag = 0;
        init();
        // autoRefresh fires the refresh listener installed in init, which loads page 1. That is
        // why init must run first: both the listener and commonAdapter have to exist.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableAutoLoadMore(false);//关闭自动加载更多
    }

    @OnClick({R.id.back_view,R.id.tv_confirm})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.back_view:
                // Leaving by the back view also reports OK, but with no intent and so no code or
                // name.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_confirm:
                // This only checks that a row was tapped at some point, not that one is still
                // selected.
                if(flag == 0){
                    Toast.makeText(this,"请选择优惠券",Toast.LENGTH_SHORT).show();
                    return;
                }
                confirm();
                break;
        }
    }
    private void init() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The page number resets and the list empties before the request, so the refreshed
                // page replaces the old rows instead of being appended to them. Notifying at once
                // keeps the RecyclerView from holding positions beyond the emptied list.
                pageIndex = 1;
                data.clear();
                commonAdapter.notifyDataSetChanged();
                getRecordList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; onFailure undoes this step when the load fails.
                pageIndex++;
                getRecordList();
            }
        });
        // convert runs for each bound row. It fills the row from its DataBean and installs a click
        // listener that captures this row's position and bean.
        commonAdapter = new CommonAdapter<MyCouponsSelectBean.DataBean>(this, R.layout.item_select_coupons, data) {
            @Override
            protected void convert(ViewHolder holder, MyCouponsSelectBean.DataBean s, int position) {
                View ll_normal = holder.getView(R.id.layout_click);

                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_value = holder.getView(R.id.tv_value);
                TextView tv_date = holder.getView(R.id.tv_date);
                TextView tv_address = holder.getView(R.id.tv_address);
                TextView tv_desc = holder.getView(R.id.tv_desc1);
                // Without a park name, the address falls back to province, city and area joined
                // with no separators.
                if(TextUtils.isEmpty(s.getParkName())){
                    holder.setText(R.id.tv_address, s.getProvince() + s.getCity() + s.getArea());
                }else {
                    holder.setText(R.id.tv_address,s.getParkName());
                }
                // A non-empty remark marks the coupon as unusable here: the row is disabled, its
                // text is drawn in the no_coupons colour and the remark is shown as the reason.
                // The other branch restores the enabled look because rows are recycled and may
                // still carry the disabled state.
                if (!TextUtils.isEmpty(s.getRemark())) {
                    ll_normal.setEnabled(false);
                    tv_name.setTextColor(getResources().getColor(R.color.no_coupons));
                    tv_value.setTextColor(getResources().getColor(R.color.no_coupons));
                    tv_date.setTextColor(getResources().getColor(R.color.no_coupons));
                    tv_address.setTextColor(getResources().getColor(R.color.no_coupons));
                    tv_desc.setTextColor(getResources().getColor(R.color.no_coupons));

                    holder.setText(R.id.tv_reason, s.getRemark());
                } else if (TextUtils.isEmpty(s.getRemark())) {
                    tv_name.setTextColor(getResources().getColor(R.color.black));
                    tv_value.setTextColor(getResources().getColor(R.color.red_btn));
                    tv_date.setTextColor(getResources().getColor(R.color.black));
                    tv_address.setTextColor(getResources().getColor(R.color.black));
                    tv_desc.setTextColor(getResources().getColor(R.color.black));

                    holder.setText(R.id.tv_reason,"");
                    ll_normal.setEnabled(true);
                }
                // Type 0 shows a fixed free-coupon label, 1 shows the value in minutes and 2 in
                // yuan; for example, type 2 with value 5 shows 5元. Any other type leaves tv_value
                // as the recycled row last had it.
                if (s.getCouponType() == 0){
                    holder.setText(R.id.tv_value, "免费券");
                }else if (s.getCouponType() == 1){
                    holder.setText(R.id.tv_value,s.getCouponValue()+"分钟");
                }else if (s.getCouponType() == 2){
                    holder.setText(R.id.tv_value, s.getCouponValue() + "元");
                }

                // The end time's T separator becomes a space, so a value shaped
                // yyyy-MM-ddTHH:mm:ss shows as yyyy-MM-dd HH:mm:ss.
                holder.setText(R.id.tv_name,s.getName())
                        .setText(R.id.tv_date,s.getUseEndTime().replace("T", " "));
                // Selection state lives in the bean rather than the view, so a recycled row shows
                // its own highlight.
                ll_normal.setSelected(s.getSelector());
                ll_normal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the selected row clears it along with the returned code and
                        // name. Tapping any other row first clears every bean's selector, so at
                        // most one stays selected, and then stores this coupon's code and name.
                        if (data.get(position).getSelector()) {
                            data.get(position).setSelector(false);
                            v.setSelected(false);
                            code = null;
                            name = null ;
                        } else {
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).setSelector(false);
                                v.setSelected(false);
                            }
                            data.get(position).setSelector(true);
                            v.setSelected(true);
                            code = s.getCode();
                            name = s.getName();
                        }
                        // A full refresh redraws every row, which removes the highlight from
                        // whichever row was selected before.
                        commonAdapter.notifyDataSetChanged();
                        flag = 1 ;
                    }
                });
            }
        };
        recyclerview.setAdapter(commonAdapter);
    }
    private void getRecordList() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The request carries the user id, the park id from the parkNumber extra, and the
            // current page number and size.
            jsonObject.put("userId", UserManager.getUser(this).getUserId());
            jsonObject.put("parkId", getIntent().getStringExtra("parkNumber"));
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitManager.getInstance().createReq(RequestApi.class).GetSelectCoupon(requestBody).enqueue(new Callback<MyCouponsSelectBean>() {
            @Override
            public void onResponse(Call<MyCouponsSelectBean> call, Response<MyCouponsSelectBean> response) {
                MyCouponsSelectBean result = response.body();
                // 10000 is the success code checked here. Any other code, or a null body, shows
                // the server's message or the HTTP message instead.
                if (result != null && result.getCode() == 10000) {
                    // An empty page is taken as the end of the list.
                    if(result.getData().size() == 0){
                        refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    }
                    data.addAll(result.getData());
                    commonAdapter.notifyDataSetChanged();
                    // The empty-state text depends on the whole accumulated list. An empty later
                    // page therefore does not show it once earlier pages have loaded.
                    if (data.size() == 0) {
                        tv_no_data.setVisibility(View.VISIBLE);
                    }else {
                        tv_no_data.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(SelectParkingCouponsActivity.this, result != null ? result.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
                // Both finish calls run on every response, so whichever of refresh or load-more
                // started this request stops its indicator.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<MyCouponsSelectBean> call, Throwable t) {
                Toast.makeText(SelectParkingCouponsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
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
     * Returns the selected coupon's code and name as extras; either may be null if the selection
     * was cleared.
     */
    public void confirm() {
        //返回到上一个界面的intent
        Intent mintent = new Intent();
        mintent.putExtra("code",code);
        mintent.putExtra("name",name);
        //setResult填充这个intent,第一个参数是返回值，第二个就是intent，携带了上述数据
        setResult(RESULT_OK, mintent);
        //关闭当前activity，一定发生在setResult()之后，否则会出现接受不到数据。
        finish();
    }


}
