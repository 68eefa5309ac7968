/*
 * Shows the coupon types a merchant can buy, lets the user switch merchant, and reloads the list
 * for the chosen shop. Startup sends two asynchronous requests: the merchant list, whose first
 * entry sets shopId and fills the spinner, and the coupon query started by the pull-to-refresh
 * handler. Every coupon load goes through getData, which replaces the shared data list that backs
 * the adapter. shopId is shared state that getData and each click handler read at the moment they
 * run. When the purchase screen returns RESULT_OK, onActivityResult starts a new refresh.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.example.Bean.CouponsBean;
import com.example.Bean.UserParkMerchants;
import com.example.base.BaseActivity;
import com.example.dialog.ProgressDialogUtils;
import com.example.net.RequestUserApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.RefreshInitUtils;
import com.example.utils.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.angmarch.views.SpinnerTextFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MerchantCouponsManagerActivity extends BaseActivity {
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.header)
    ClassicsHeader classicsHeader;
    @BindView(R.id.tv_history)
    TextView tv_history;
    /**
     * Backing list of the adapter; getData and the refresh listener clear and refill this same
     * instance, so the adapter is never replaced.
     */
    ArrayList<CouponsBean.DataBean.CouponBean> data = new ArrayList<>();
    /**
     * Merchants from the last successful merchant request; it is also the spinner's data source,
     * so clearing it empties the choices.
     */
    ArrayList<UserParkMerchants.DataBean.MerchantsBean> shopData = new ArrayList<>();
    CommonAdapter<CouponsBean.DataBean.CouponBean> commonAdapter;
    /**
     * Key of the selected merchant, null until the merchant request succeeds; sent with the coupon
     * query and to every screen opened from here.
     */
    private String shopId;
    private String shopName;
    @BindView(R.id.nice_spinner)
    NiceSpinner nice_spinner;
    /**
     * Request code that pairs the purchase screen launch with the refresh in onActivityResult.
     */
    public static final int REQUESTCODEUSE = 74;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_coupons_manager);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        // The merchant request is asynchronous, so the first load started by autoRefresh can run
        // before shopId has been set from the merchant list; the list is loaded again once the
        // first merchant is set.
        getMerchantName();
        // init must run before autoRefresh so that the refresh listener and the adapter exist when
        // the refresh fires.
        init();
        refreshLayout.autoRefresh();
        // Load-more is never triggered automatically; getData fetches the whole list in one
        // request with no page parameter.
        refreshLayout.setEnableAutoLoadMore(false);
    }

    private void init() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
//        将刷新控件设置给辅助类
        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, null);
        // Clears the list first so that coupons of a previously chosen shop disappear while the
        // new query runs. commonAdapter is assigned further down, which works because this
        // listener only fires after init has returned.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                data.clear();
                commonAdapter.notifyDataSetChanged();
                getData();
            }
        });

        commonAdapter = new CommonAdapter<CouponsBean.DataBean.CouponBean>(this, R.layout.item_coupons_record, data) {
            @Override
            protected void convert(ViewHolder holder, final CouponsBean.DataBean.CouponBean dataBean, int position) {
                holder.setText(R.id.tv_name, dataBean.getName()).setText(R.id.tv_num, String.valueOf(dataBean.getNumber()));
                LinearLayout layout_a = holder.getView(R.id.layout_a);
                LinearLayout layout_b = holder.getView(R.id.layout_b);
                TextView tvbuy = holder.getView(R.id.tv_buy);
                TextView tvname = holder.getView(R.id.tv_name);
                TextView tv_des = holder.getView(R.id.tv_des);
                TextView tvchong = holder.getView(R.id.tv_chong);
                TextView tvnum = holder.getView(R.id.tv_num);
                TextView tvyuan = holder.getView(R.id.tv_unit);
                // A null or empty type stays 0 and falls into the default branch, as does any
                // value other than 1 or 2.
                int type = 0;
                if (!TextUtils.isEmpty(dataBean.getType())) {
                    type = Integer.parseInt(dataBean.getType());
                }
                // Every branch sets each background, each color and the description, because
                // RecyclerView reuses holders: a branch that skipped one would keep the styling of
                // the coupon the row showed before. Type 1 reads value as minutes, so a value of
                // 30 shows as 免时长30分钟.
                if (type == 1) {
                    layout_a.setBackground(getResources().getDrawable(R.drawable.bg_coupons_red));
                    layout_b.setBackground(getResources().getDrawable(R.drawable.bg_coupons_red_bottom));
                    tvbuy.setBackground(getResources().getDrawable(R.drawable.buy_now_btn_white));
                    tvbuy.setTextColor(getResources().getColor(R.color.white));
                    tvname.setTextColor(getResources().getColor(R.color.white));
                    tv_des.setText("免时长" + dataBean.getValue() + "分钟");
                    tv_des.setTextColor(Color.parseColor("#fe494e"));
                    tvchong.setTextColor(Color.parseColor("#e77849"));
                    tvnum.setTextColor(Color.parseColor("#fe494e"));
                    tvyuan.setTextColor(Color.parseColor("#fe494e"));
                } else if (type == 2) {
                    layout_a.setBackground(getResources().getDrawable(R.drawable.bg_coupons_blue));
                    layout_b.setBackground(getResources().getDrawable(R.drawable.bg_coupons_blue_bottom));
                    tvbuy.setBackground(getResources().getDrawable(R.drawable.buy_now_btn_white));
                    tvbuy.setTextColor(getResources().getColor(R.color.white));
                    tvname.setTextColor(getResources().getColor(R.color.white));
                    tv_des.setText(dataBean.getValue() + "元现金券");
                    tv_des.setTextColor(getResources().getColor(R.color.white));
                    tvnum.setTextColor(getResources().getColor(R.color.white));
                    tvchong.setTextColor(getResources().getColor(R.color.white));
                    tvyuan.setTextColor(getResources().getColor(R.color.white));
                } else {
                    layout_a.setBackground(getResources().getDrawable(R.drawable.bg_coupons_yellow));
                    layout_b.setBackground(getResources().getDrawable(R.drawable.bg_coupons_yellow_bottom));
                    tvbuy.setBackground(getResources().getDrawable(R.drawable.buy_now_btn));
                    tvbuy.setTextColor(Color.parseColor("#764317"));
                    tvname.setTextColor(Color.parseColor("#764317"));
                    tv_des.setTextColor(Color.parseColor("#764317"));
                    tvchong.setTextColor(Color.parseColor("#764317"));
                    tvnum.setTextColor(Color.parseColor("#764317"));
                    tvyuan.setTextColor(Color.parseColor("#764317"));
                    tv_des.setText("免费券");
                }
                // shopId is read when the button is clicked, not when the row is bound, so it
                // follows the merchant selected at that moment; if it is still null,
                // String.valueOf passes the text null.
                holder.setOnClickListener(R.id.tv_buy, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MerchantCouponsManagerActivity.this, PurchaseInformationActivity.class);
                        intent.putExtra("couponId", dataBean.getId());
                        intent.putExtra("price", dataBean.getUnitPrice());
                        intent.putExtra("name", dataBean.getName());
                        intent.putExtra("shopId", String.valueOf(shopId));
                        // The result comes back to onActivityResult under REQUESTCODEUSE.
                        startActivityForResult(intent,REQUESTCODEUSE);
                    }
                });
                // Tapping the card itself opens the coupon detail screen and expects no result.
                holder.setOnClickListener(R.id.list_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MerchantCouponsManagerActivity.this, MerchantCouponsActivity.class);
                        intent.putExtra("couponId", dataBean.getId());
                        // Passes the description exactly as the branch above rendered it, so the
                        // detail screen shows the same text.
                        intent.putExtra("des", tv_des.getText().toString());
                        intent.putExtra("shopId", String.valueOf(shopId));
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerview.setAdapter(commonAdapter);

    }

    /**
     * The view binder routes clicks on both ids to this method.
     */
    @OnClick({R.id.back_view, R.id.tv_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.tv_history:
                Intent intent = new Intent(MerchantCouponsManagerActivity.this, CouponsHistoryActivity.class);
                intent.putExtra("shopId", String.valueOf(shopId));
                startActivity(intent);
                break;
        }
    }

    /**
     * Queries the coupons of the current shopId for the logged-in user and replaces the whole list
     * on success; a rejected or failed response leaves data as it is. The refresh listener, the
     * merchant request and spinner selections all start it.
     */
    private void getData() {
        JSONObject obj = new JSONObject();
        try {
            // getUser is dereferenced directly, so a logged-in user must exist when this runs.
            obj.put("mobile", UserManager.getUser(this).getUserName());
            obj.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + obj.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        Call<CouponsBean> call = RetrofitManager.getInstance().createReq(RequestUserApi.class).GetQueryCoupon(body);
        // Shown before enqueue and dismissed first in both callbacks.
        ProgressDialogUtils.showDialog(this, call);
        call.enqueue(new Callback<CouponsBean>() {
            @Override
            public void onResponse(Call<CouponsBean> call, Response<CouponsBean> response) {
                ProgressDialogUtils.dismissDialog();
                CouponsBean couponsBean = response.body();
                // Only a body with code 10000 counts as success; otherwise the toast shows the
                // body's message, or the HTTP message when there is no body.
                if(couponsBean != null && couponsBean.getCode() == 10000) {
                    // A total of 0 also marks the footer as having no more data; the list is still
                    // replaced and becomes empty.
                    if(couponsBean.getData().getTotal() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    data.clear();
                    data.addAll(couponsBean.getData().getData());
                    commonAdapter.notifyDataSetChanged();
                }else{
                    Toast.makeText(MerchantCouponsManagerActivity.this,
                            couponsBean != null ? couponsBean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
                // Both finish calls run after success and after rejection, so the refresh header
                // stops whichever branch ran.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            @Override
            public void onFailure(Call<CouponsBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(MerchantCouponsManagerActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                refreshLayout.finishRefresh();
            }
        });
    }
    /**
     * Loads the merchants and makes the first one current, sending an empty JSON object as the
     * body. On success with at least one merchant, it fills shopData, sets shopId and shopName
     * from entry 0, starts getData for that shop and then wires the spinner. With no merchants,
     * the spinner is disabled and shows a placeholder, and shopId keeps its previous value.
     */
    private void getMerchantName() {
        JSONObject obj = new JSONObject();
        Log.e("YiBo", "| " + obj.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        Call<UserParkMerchants> call = RetrofitManager.getInstance().createReq(RequestUserApi.class).GetPark_Merchants(body);
        call.enqueue(new Callback<UserParkMerchants>() {
            @Override
            public void onResponse(Call<UserParkMerchants> call, Response<UserParkMerchants> response) {
                final UserParkMerchants merchants = response.body();
                if(merchants != null && merchants.getCode() == 10000) {
                    if (merchants.getData().getMerchants().size() != 0) {
                        nice_spinner.setEnabled(true);
                        shopData.clear();
                        shopData.addAll(merchants.getData().getMerchants());
                        // Key serves as the shop id and value as the display name, as their uses
                        // below show.
                        shopId = merchants.getData().getMerchants().get(0).getKey();
                        shopName = merchants.getData().getMerchants().get(0).getValue();
                        getData();
                        // Same view as nice_spinner, fetched into a final local so the listener
                        // can read the selection.
                        final NiceSpinner spinner = findViewById(R.id.nice_spinner);
                        // Shows each merchant by its value, both in the dropdown and as the
                        // selected text.
                        SpinnerTextFormatter formatter = new SpinnerTextFormatter<UserParkMerchants.DataBean.MerchantsBean>() {
                            @Override
                            public Spannable format(UserParkMerchants.DataBean.MerchantsBean item) {
                                return new SpannableString(item.getValue());
                            }
                        };
                        spinner.setSpinnerTextFormatter(formatter);
                        spinner.setSelectedTextFormatter(formatter);
                        spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                            @Override
                            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                                // The selection is read back from the spinner, whose items are the
                                // MerchantsBean objects in shopData; it then becomes the new
                                // shopId for the reload.
                                final UserParkMerchants.DataBean.MerchantsBean merchant = (UserParkMerchants.DataBean.MerchantsBean) spinner.getSelectedItem();
                                nice_spinner.setText(merchant.getValue());
                                shopId = merchant.getKey();
                                shopName = merchant.getValue();
                                getData();
                            }
                        });
                        spinner.attachDataSource(shopData);
                    }else{
                        nice_spinner.setEnabled(false);
                        shopData.clear();
                        nice_spinner.setText("请选择");
                    }
                }else{
                    Toast.makeText(MerchantCouponsManagerActivity.this,
                            merchants != null ? merchants.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserParkMerchants> call, Throwable t) {
                // On failure only a toast appears; shopId and the spinner keep their current
                // state.
                Toast.makeText(MerchantCouponsManagerActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * Only RESULT_OK under REQUESTCODEUSE reloads; autoRefresh fires the refresh listener, which
     * clears and refetches the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTCODEUSE:
              if(resultCode == Activity.RESULT_OK) {
                  refreshLayout.autoRefresh();
              }
                break;
        }
    }
}
