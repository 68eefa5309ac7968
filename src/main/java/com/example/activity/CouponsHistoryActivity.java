/*
 * Shows two paged lists of coupon records for the shop given by the "shopId" extra. Tab layout_a
 * shows records from GetCouponHistory in recyclerview1, and tab layout_b shows receive records
 * from GetQueryReceive in recyclerview2. The visibility of recyclerview1 is the state that tells
 * pull-to-refresh and load-more which list to fetch. pageIndex is shared by both lists and reset
 * to 1 whenever a list restarts. Each successful response appends its page, notifies the adapter,
 * toggles the empty text and stops the refresh and load-more animations.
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
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.Bean.CouponsBuyBean;
import com.example.Bean.CouponsHistoryBean;
import com.example.Bean.CouponsReceiveBean;
import com.example.base.BaseActivity;
import com.example.net.RequestApi;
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
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Desc :优惠券记录
 */

public class CouponsHistoryActivity extends BaseActivity {
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader classicsHeader;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.recyclerview1)
    RecyclerView recyclerview1;
    @BindView(R.id.recyclerview2)
    RecyclerView recyclerview2;
    /**
     * The two tabs in the order layout_a, layout_b, so index 0 is the record tab and index 1 is
     * the receive tab for updataView.
     */
    @BindViews({R.id.layout_a, R.id.layout_b})
    List<View> viewList;
    /**
     * Mutated in place, with each change followed by notifyDataSetChanged on buyCommonAdapter.
     * dataReceive is used the same way with receiveCommonAdapter.
     */
    ArrayList<CouponsHistoryBean.DataBean.CouponRecordBean> dataBuy = new ArrayList<>();
    ArrayList<CouponsReceiveBean.DataBean> dataReceive = new ArrayList<>();
    CommonAdapter<CouponsHistoryBean.DataBean.CouponRecordBean> buyCommonAdapter;
    CommonAdapter<CouponsReceiveBean.DataBean> receiveCommonAdapter;
    /**
     * Page number starting at 1, shared by both lists. Load-more increments it, a failed load-more
     * steps it back, and a refresh or tab switch resets it to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons_history);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);

        shopId = getIntent().getStringExtra("shopId");
        // Selects tab 0 and shows recyclerview1 first, so the refresh listener chooses the record
        // list for the initial load.
        updataView(0);
        recyclerview1.setVisibility(View.VISIBLE);
        recyclerview2.setVisibility(View.GONE);
        // Must run before autoRefresh, because it installs the refresh listener and creates the
        // adapters. autoRefresh triggers onRefresh, which calls getHistoryList. OnClick also uses
        // the adapters, which stay null until this call.
        init();
        refreshLayout.autoRefresh();
        // Turns off automatic load-more, so later pages load only when the user pulls up the
        // footer.
        refreshLayout.setEnableAutoLoadMore(false);
    }

    @OnClick({R.id.back_view, R.id.layout_a, R.id.layout_b})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Switching tabs restarts the list: page 1, cleared data and a notify so the old rows
            // vanish before the request. Setting the visibility here is also what directs later
            // refreshes and load-mores to this list.
            case R.id.layout_b:
                updataView(1);
                pageIndex = 1;
                dataReceive.clear();
                receiveCommonAdapter.notifyDataSetChanged();
                getReceiveRecordList();
                recyclerview1.setVisibility(View.GONE);
                recyclerview2.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_a:
                updataView(0);
                pageIndex = 1;
                dataBuy.clear();
                buyCommonAdapter.notifyDataSetChanged();
                getHistoryList();
                recyclerview1.setVisibility(View.VISIBLE);
                recyclerview2.setVisibility(View.GONE);
                break;
            case R.id.back_view:
                finish();
                break;
            default:
        }
    }

    /**
     * Clears the selected state of every tab and then selects one. The position must be 0 or 1 to
     * index viewList.
     */
    private void updataView(final int position) {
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

                // The visibility of recyclerview1 serves as the mode flag: VISIBLE means the
                // record list and GONE means the receive list. This class never sets it to
                // INVISIBLE.
                if (recyclerview1.getVisibility() == View.VISIBLE) {
                    pageIndex = 1;
                    dataBuy.clear();
                    buyCommonAdapter.notifyDataSetChanged();
                    getHistoryList();
                } else if (recyclerview1.getVisibility() == View.GONE) {
                    pageIndex = 1;
                    dataReceive.clear();
                    receiveCommonAdapter.notifyDataSetChanged();
                    getReceiveRecordList();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                if (recyclerview1.getVisibility() == View.VISIBLE) {
                    // Advances the page before the request. If page 3 fails, onFailure steps
                    // pageIndex back to 2, so the next pull asks for page 3 again.
                    pageIndex = pageIndex + 1;
                    getHistoryList();
                } else if (recyclerview1.getVisibility() == View.GONE) {
                    pageIndex = pageIndex + 1;
                    getReceiveRecordList();
                }
            }
        });
        buyCommonAdapter = new CommonAdapter<CouponsHistoryBean.DataBean.CouponRecordBean>(CouponsHistoryActivity.this, R.layout.item_buy_record, dataBuy) {
            @Override
            protected void convert(ViewHolder holder, CouponsHistoryBean.DataBean.CouponRecordBean bean, int position) {
                // The timestamp's 'T' separator between date and time is shown as a space.
                holder.setText(R.id.tv_name, bean.getName())
                        .setText(R.id.tv_date, bean.getReceiveTime().replace("T", " "))
                        .setText(R.id.tv_num, "(" + bean.getNumber() + "张)")
                        .setText(R.id.tv_price, bean.getCarNo());
            }
        };
        recyclerview1.setAdapter(buyCommonAdapter);
        // The second list gets the same vertical layout and animator as the first.
        recyclerview2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview2.setItemAnimator(new DefaultItemAnimator());
        receiveCommonAdapter = new CommonAdapter<CouponsReceiveBean.DataBean>(CouponsHistoryActivity.this, R.layout.item_receive_record, dataReceive) {
            @Override
            protected void convert(ViewHolder holder, CouponsReceiveBean.DataBean bean, int position) {
                holder.setText(R.id.tv_car, bean.getCarNumber())
                        .setText(R.id.tv_date, bean.getCreateDateTime().replace("T", " "))
                        .setText(R.id.tv_name, bean.getTypeName())
                        .setText(R.id.tv_unit, bean.getUnit())
                        .setText(R.id.tv_num, bean.getNumber());
            }
        };
        recyclerview2.setAdapter(receiveCommonAdapter);
    }

    /**
     * 获取优惠券购买记录
     */
    private void getBuyRecordList() {
        // Builds the same four-field body (userId, pageIndex, pageSize, shopId) that the other two
        // list requests send.
        JSONObject jsonObject = new JSONObject();
        try {
            // Needs a user from UserManager; the userId scopes the records to that user.
            jsonObject.put("userId", UserManager.getUser(this).getUserId());
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("YiBo", "| " + jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Posts to GetQueryOrder on RequestApi.
        Call<CouponsBuyBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).GetQueryOrder(body);
        call.enqueue(new Callback<CouponsBuyBean>() {
            @Override
            public void onResponse(Call<CouponsBuyBean> call, Response<CouponsBuyBean> response) {
                CouponsBuyBean bean = response.body();
                if (bean != null && bean.getCode() == 10000) {

                    // An empty page marks the footer as having no more data.
                    if (bean.getData().size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    buyCommonAdapter.notifyDataSetChanged();

                } else {
                    Toast.makeText(CouponsHistoryActivity.this, bean != null ? bean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
                // Both finish calls run whichever gesture started the request, so any running
                // refresh or load-more animation stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }


            @Override
            public void onFailure(Call<CouponsBuyBean> call, Throwable t) {
                Toast.makeText(CouponsHistoryActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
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
     * 获取优惠券领取记录
     */
    private void getReceiveRecordList() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Same body as the record request; only the endpoint, GetQueryReceive, differs.
            jsonObject.put("userId", UserManager.getUser(this).getUserId());
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("YiBo", "| " + jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<CouponsReceiveBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).GetQueryReceive(body);
        call.enqueue(new Callback<CouponsReceiveBean>() {
            @Override
            public void onResponse(Call<CouponsReceiveBean> call, Response<CouponsReceiveBean> response) {
                CouponsReceiveBean bean = response.body();
                if (bean != null && bean.getCode() == 10000) {
                    // Only a page of exactly zero items marks the footer as finished. A page
                    // shorter than pageSize does not.
                    if (bean.getData().size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    dataReceive.addAll(bean.getData());
                    receiveCommonAdapter.notifyDataSetChanged();

                    // The empty text depends on the whole accumulated list, not on this page, so
                    // an empty later page keeps the rows already shown.
                    if (dataReceive.size() == 0) {
                        tv_no_data.setVisibility(View.VISIBLE);
                    } else {
                        tv_no_data.setVisibility(View.GONE);
                    }

                } else {
                    Toast.makeText(CouponsHistoryActivity.this, bean != null ? bean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }


            @Override
            public void onFailure(Call<CouponsReceiveBean> call, Throwable t) {
                Toast.makeText(CouponsHistoryActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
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
     * 获取优惠券记录列表
     */
    private void getHistoryList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", UserManager.getUser(this).getUserId());
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("YiBo", "| " + jsonObject.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Unlike the other two requests, this one goes through RequestUserApi.
        Call<CouponsHistoryBean> call = RetrofitManager.getInstance().createReq(RequestUserApi.class).GetCouponHistory(body);
        call.enqueue(new Callback<CouponsHistoryBean>() {
            @Override
            public void onResponse(Call<CouponsHistoryBean> call, Response<CouponsHistoryBean> response) {
                CouponsHistoryBean bean = response.body();
                if (bean != null && bean.getCode() == 10000) {

                    // The response wraps the rows with a total. Only a total of 0 marks the footer
                    // as having no more data; the page size is not compared.
                    if (bean.getData().getTotal() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Appends this page's rows after the earlier pages, since a refresh or tab
                    // switch has already cleared the list when pageIndex is 1.
                    dataBuy.addAll(bean.getData().getData());
                    buyCommonAdapter.notifyDataSetChanged();

                    if (dataBuy.size() == 0) {
                        tv_no_data.setVisibility(View.VISIBLE);
                    } else {
                        tv_no_data.setVisibility(View.GONE);
                    }

                } else {
                    Toast.makeText(CouponsHistoryActivity.this, bean != null ? bean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }


            @Override
            public void onFailure(Call<CouponsHistoryBean> call, Throwable t) {

                Toast.makeText(CouponsHistoryActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                // A failed load-more asks for the same page next time.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

            }
        });
    }


}
