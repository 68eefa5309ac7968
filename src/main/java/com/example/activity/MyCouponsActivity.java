/*
 * Shows the user's coupons in two tabbed lists, one requested with status 0 and one with status 1,
 * which share one refresh layout, one page counter and one empty-data label. Picking a tab
 * highlights it, empties that tab's list, resets pageIndex to 1, requests the first page and swaps
 * which RecyclerView is visible. Refresh and load-more read the current tab from whether
 * recyclerview1 is visible. Each fetch posts the user id, page and status, appends the returned
 * coupons to its list and shows or hides the empty label by that list's size.
 */
package com.example.activity;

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
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.Bean.MyCouponsBean;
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
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCouponsActivity extends BaseActivity {

    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader classicsHeader;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;
    @BindView(R.id.recyclerview1)
    RecyclerView recyclerview1;
    @BindView(R.id.recyclerview2)
    RecyclerView recyclerview2;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * noCommonAdapter feeds recyclerview1 from dataNo (status 0), and yesCommonAdapter feeds
     * recyclerview2 from yesData (status 1).
     */
    CommonAdapter<MyCouponsBean.DataBean> yesCommonAdapter, noCommonAdapter;
    ArrayList<MyCouponsBean.DataBean> yesData = new ArrayList<>();
    ArrayList<MyCouponsBean.DataBean> dataNo = new ArrayList<>();
    /**
     * Shared by both tabs. Switching tab or refreshing resets it to 1, so load-more continues the
     * tab now shown.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Tab headers in order: index 0 is layout_a and index 1 is layout_b, matching the argument
     * passed to updataView.
     */
    @BindViews({R.id.layout_a, R.id.layout_b})
    List<View> viewList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupons);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        // Starts on the first tab with recyclerview1 visible, which is what makes the refresh
        // listener pick getNoRecordList for the first load.
        updataView(0);
        recyclerview1.setVisibility(View.VISIBLE);
        recyclerview2.setVisibility(View.GONE);
        init();
        // Fires the refresh listener, which loads page 1 of the status-0 list.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableAutoLoadMore(false);
    }


    /**
     * A tab click reloads that tab from page 1 even if it was already selected. The other tab's
     * list keeps its rows until it is chosen again.
     */
    @OnClick({R.id.back_view, R.id.layout_a, R.id.layout_b})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.layout_a:
                updataView(0);
                pageIndex = 1;
                // Clearing before the fetch keeps page 1 from being appended after old rows.
                dataNo.clear();
                noCommonAdapter.notifyDataSetChanged();
                getNoRecordList();
                recyclerview1.setVisibility(View.VISIBLE);
                recyclerview2.setVisibility(View.GONE);
                break;
            case R.id.layout_b:
                updataView(1);
                pageIndex = 1;
                yesData.clear();
                yesCommonAdapter.notifyDataSetChanged();
                getYesRecordList();
                recyclerview1.setVisibility(View.GONE);
                recyclerview2.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Clears the selected state on every tab header, then selects the one at position, so exactly
     * one stays highlighted. position must be 0 or 1, the indexes of the two bound views.
     */
    private void updataView(int position) {
        for (int i = 0; i < viewList.size(); i++) {
            viewList.get(i).setSelected(false);
        }
        viewList.get(position).setSelected(true);
    }


    private void init() {
        recyclerview1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview1.setItemAnimator(new DefaultItemAnimator());
        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // recyclerview1 visible means the first tab, and GONE means the second. These are
                // the only two states this class gives it.
                if (recyclerview1.getVisibility() == View.VISIBLE) {
                    pageIndex = 1;
                    dataNo.clear();
                    noCommonAdapter.notifyDataSetChanged();
                    getNoRecordList();
                } else if (recyclerview1.getVisibility() == View.GONE) {
                    pageIndex = 1;
                    yesData.clear();
                    yesCommonAdapter.notifyDataSetChanged();
                    getYesRecordList();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with two pages of status-1 coupons shown, pageIndex goes from 2 to
                // 3 and getYesRecordList asks for page 3.
                if (recyclerview1.getVisibility() == View.VISIBLE) {
                    pageIndex++;
                    getNoRecordList();
                } else if (recyclerview1.getVisibility() == View.GONE) {
                    pageIndex++;
                    getYesRecordList();
                }
            }
        });
        // Rows show the park name, or, when that is empty or null, province, city and area run
        // together with no separator.
        noCommonAdapter = new CommonAdapter<MyCouponsBean.DataBean>(MyCouponsActivity.this, R.layout.item_no_coupons, dataNo) {
            @Override
            protected void convert(ViewHolder holder, MyCouponsBean.DataBean dataBean, final int position) {
                if (TextUtils.isEmpty(dataBean.getParkName())) {
                    holder.setText(R.id.tv_address, dataBean.getProvince() + dataBean.getCity() + dataBean.getArea());
                } else {
                    holder.setText(R.id.tv_address, dataBean.getParkName());
                }
                // Coupon types 0, 1 and 2 each get a fixed label, and any other value sets no
                // label.
                if (dataBean.getCouponType() == 0) {
                    holder.setText(R.id.tv_type, "免费券");
                } else if (dataBean.getCouponType() == 1) {
                    holder.setText(R.id.tv_type, "时长券");
                } else if (dataBean.getCouponType() == 2) {
                    holder.setText(R.id.tv_type, "现金券");
                }
                // The date reads use start time and use end time joined by a fixed separator.
                holder.setText(R.id.tv_name, dataBean.getName()).setText(R.id.tv_date, dataBean.getUseStartTime() + " 至 " + dataBean.getUseEndTime());
            }
        };
        recyclerview1.setAdapter(noCommonAdapter);


        recyclerview2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview2.setItemAnimator(new DefaultItemAnimator());
        // Built like noCommonAdapter, but over yesData with the item_yes_coupons layout.
        yesCommonAdapter = new CommonAdapter<MyCouponsBean.DataBean>(MyCouponsActivity.this, R.layout.item_yes_coupons, yesData) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, MyCouponsBean.DataBean dataBean, final int position) {
                if (TextUtils.isEmpty(dataBean.getParkName())) {
                    holder.setText(R.id.tv_address, dataBean.getProvince() + dataBean.getCity() + dataBean.getArea());
                } else {
                    holder.setText(R.id.tv_address, dataBean.getParkName());
                }
                if (dataBean.getCouponType() == 0) {
                    holder.setText(R.id.tv_type, "免费券");
                } else if (dataBean.getCouponType() == 1) {
                    holder.setText(R.id.tv_type, "时长券");
                } else if (dataBean.getCouponType() == 2) {
                    holder.setText(R.id.tv_type, "现金券");
                }
                // This list shows only the use end time as its date, unlike the first list.
                holder.setText(R.id.tv_name, dataBean.getName()).setText(R.id.tv_date, dataBean.getUseEndTime());
            }
        };
        recyclerview2.setAdapter(yesCommonAdapter);
    }


    /**
     * Posts userId, pageIndex, pageSize and status 0, e.g. pageIndex 1 and pageSize 10 for the
     * first page, then appends the returned coupons to dataNo.
     */
    private void getNoRecordList() {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", UserManager.getUser(MyCouponsActivity.this).getUserId());
            object.put("pageIndex", pageIndex);
            object.put("pageSize", pageSize);
            object.put("status", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + object.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        Call<MyCouponsBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).GetQuery(requestBody);
        call.enqueue(new Callback<MyCouponsBean>() {
            @Override
            public void onResponse(Call<MyCouponsBean> call, Response<MyCouponsBean> response) {
                MyCouponsBean dataBean = response.body();
                if (dataBean != null && dataBean.getCode() == 10000) {
                    // An empty page switches the footer to no more data. The empty list is still
                    // appended, which adds no rows.
                    if (dataBean.getData().size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    dataNo.addAll(dataBean.getData());
                    noCommonAdapter.notifyDataSetChanged();
                    // The label goes by the whole list, not the page: an empty later page after
                    // loaded rows keeps it hidden, while an empty first page shows it.
                    if (dataNo.size() == 0) {
                        tv_no_data.setVisibility(View.VISIBLE);
                    } else {
                        tv_no_data.setVisibility(View.GONE);
                    }
                } else if (dataBean != null) {
                    // Other codes only show the server message. A null body shows nothing and
                    // changes no list.
                    Toast.makeText(MyCouponsActivity.this, dataBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Both indicators are finished on success, on error codes and on null bodies, and
                // in onFailure too.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<MyCouponsBean> call, Throwable t) {
                Toast.makeText(MyCouponsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                // A failed load-more asks for the same page next time.
                if (pageIndex > 1) {
                    // The guard keeps the index at least 1: a failed first page stays at 1, while
                    // a failed page 3 goes back to 2.
                    pageIndex--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * Same request and handling as getNoRecordList, but with status 1, filling yesData through
     * yesCommonAdapter.
     */
    private void getYesRecordList() {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", UserManager.getUser(MyCouponsActivity.this).getUserId());
            object.put("pageIndex", pageIndex);
            object.put("pageSize", pageSize);
            object.put("status", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + object.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        Call<MyCouponsBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).GetQuery(requestBody);
        call.enqueue(new Callback<MyCouponsBean>() {
            @Override
            public void onResponse(Call<MyCouponsBean> call, Response<MyCouponsBean> response) {
                MyCouponsBean dataBean = response.body();
                if (dataBean != null && dataBean.getCode() == 10000) {
                    if (dataBean.getData().size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    yesData.addAll(dataBean.getData());
                    yesCommonAdapter.notifyDataSetChanged();
                    // Both tabs share tv_no_data, so each fetch sets it for its own list and
                    // overwrites what the other tab last set.
                    if (yesData.size() == 0) {
                        tv_no_data.setVisibility(View.VISIBLE);
                    } else {
                        tv_no_data.setVisibility(View.GONE);
                    }
                } else if (dataBean != null) {
                    Toast.makeText(MyCouponsActivity.this, dataBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Finished after every response, as in getNoRecordList, so the gesture that
                // started the load always ends.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<MyCouponsBean> call, Throwable t) {
                Toast.makeText(MyCouponsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                // A failed load-more asks for the same page next time.
                if (pageIndex > 1) {
                    // For example, pageIndex 4 after a failed load-more becomes 3, and at 1 it
                    // stays 1.
                    pageIndex--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

}
