/*
 * Lists the cars of the logged-in user's park a page at a time, with pull to refresh and pull to
 * load more. Pulling down sets the page to 1 and clears the list, pulling up moves to the next
 * page, and getData appends each answer to the list the adapter shows. Edit and add open forms for
 * a result, and a RESULT_OK from either reloads from page 1. Delete calls the server directly and
 * reloads on success.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.yibo.com.parking.R;

import com.example.Bean.CarInfoBean;
import com.example.Bean.CodeBean;
import com.example.base.BaseActivity;
import com.example.dialog.ProgressDialogUtils;
import com.example.net.RequestApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.UserManager;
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
 * 车辆管理: the cars registered in the admin's park, a page at a time. Add and edit open their
 * forms and reload on RESULT_OK; delete removes the car.
 */
public class CarManagerActivity extends BaseActivity {

    /**
     * Both codes lead to the same reload; they only tell onActivityResult which form answered.
     */
    public static final int REQUESTCODE_ADD = 0x4A, REQUESTCODE_EDIT = 0x4B;
    SmartRefreshLayout refreshLayout;
    TextView tv_no_data;
    CommonAdapter<CarInfoBean.DataBean> commonAdapter;
    /**
     * The adapter reads this very list, so it is changed in place and never replaced.
     */
    ArrayList<CarInfoBean.DataBean> data = new ArrayList<>();
    /**
     * Pages start at 1.
     */
    private int pageIndex = 1, pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_manager);
        ActivityControl.getInstance().add(this);
        refreshLayout = findViewById(R.id.refreshLayouts);
        tv_no_data = findViewById(R.id.tv_no_data);
        findViewById(R.id.back_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(CarManagerActivity.this, AddCarInfomationActivity.class), REQUESTCODE_ADD);
            }
        });
        // init sets the refresh listeners, so it must run before autoRefresh below or the first
        // load has no listener to start it.
        init();
        // The first load goes through the refresh listener, which sets page 1 and calls getData.
        refreshLayout.autoRefresh();
        // With auto load-more off, the next page is fetched only when the user pulls up at the end
        // of the list, not just by scrolling to it.
        refreshLayout.setEnableAutoLoadMore(false);
    }

    private void init() {
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                data.clear();
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                getData();
            }
        });
        commonAdapter = new CommonAdapter<CarInfoBean.DataBean>(this, R.layout.item_car_info, data) {
            @Override
            protected void convert(ViewHolder holder, final CarInfoBean.DataBean dataBean, int position) {
                holder.setText(R.id.tv_car_no, dataBean.getCarNumber())
                        .setText(R.id.tv_type, dataBean.getTypeName())
                        .setText(R.id.tv_date, dataBean.getStartDateTime().split("T")[0] + " 至 " + dataBean.getEndDateTime().split("T")[0]);
                holder.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CarManagerActivity.this, EditCarInfomationActivity.class);
                        // The edit form gets the car number, the end date-time and the id;
                        // RESULT_OK from it reloads the list.
                        intent.putExtra("carNumber", dataBean.getCarNumber());
                        intent.putExtra("endDateTime", dataBean.getEndDateTime());
                        intent.putExtra("id", dataBean.getId());
                        startActivityForResult(intent, REQUESTCODE_EDIT);
                    }
                });
                holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The car is removed by its id; the list reloads only after the server
                        // confirms it.
                        deleteCar(dataBean.getId());
                    }
                });
            }
        };
        recyclerview.setAdapter(commonAdapter);
    }

    private void getData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The user id comes from UserManager on every request, so a logged-in user is assumed.
            jsonObject.put("userId", UserManager.getUser(this).getUserId());
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The fields go out as a JSON body, not as query parameters.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitManager.getInstance().createReq(RequestApi.class).GetQueryCarList(body).enqueue(new Callback<CarInfoBean>() {
            @Override
            public void onResponse(Call<CarInfoBean> call, Response<CarInfoBean> response) {
                CarInfoBean bean = response.body();
                // Only code 10000 counts as success. A page shorter than pageSize keeps load-more
                // on; paging ends only when a page comes back empty.
                if (bean != null && bean.getCode() == 10000) {
                    // An empty page ends load-more.
                    if (bean.getData().size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    data.addAll(bean.getData());
                    commonAdapter.notifyDataSetChanged();
                    // The empty-state label depends on the whole list, so a later empty page does
                    // not show it over earlier rows.
                    tv_no_data.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    Toast.makeText(CarManagerActivity.this, bean != null ? bean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
                // Both spinners are stopped in both branches, since this method runs for a refresh
                // and for a load-more alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<CarInfoBean> call, Throwable t) {
                Toast.makeText(CarManagerActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void deleteCar(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", UserManager.getUser(this).getUserId());
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The call is built first and handed to the progress dialog before it is queued.
        Call<CodeBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).GetRemoveParkCar(body);
        ProgressDialogUtils.showDialog(this, call);
        call.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                ProgressDialogUtils.dismissDialog();
                CodeBean bean = response.body();
                if (bean != null && bean.getCode() == 10000) {
                    Toast.makeText(CarManagerActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    // The reload goes through the refresh listener, so it starts again from page 1
                    // with an empty list.
                    refreshLayout.autoRefresh();
                } else {
                    Toast.makeText(CarManagerActivity.this, bean != null ? bean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(CarManagerActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from either form reloads; a cancelled form leaves the list as it is.
        if ((requestCode == REQUESTCODE_ADD || requestCode == REQUESTCODE_EDIT) && resultCode == RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }
}
