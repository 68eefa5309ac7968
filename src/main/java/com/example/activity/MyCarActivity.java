/*
 * Lists the user's cars in a paged pull-to-refresh list, with an add button and a delete button on
 * each row. Pull-to-refresh, a successful delete and a return from the add screen all empty data
 * and restart at page 1 before calling getData. Load-more only raises pageIndex before calling
 * getData. getData appends whatever page the server returns and notifies the adapter, which reads
 * the same data list, so every change to data is followed by notifyDataSetChanged.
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

import com.example.Bean.CarNoBean;
import com.example.Bean.CodeBean;
import com.example.base.BaseActivity;
import com.example.dialog.ProgressDialogUtils;
import com.example.net.RequestUserApi;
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

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MyCarActivity extends BaseActivity {

    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader classicsHeader;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Assigned in init and backed by data, so its rows mirror that list whenever it is notified.
     */
    CommonAdapter<CarNoBean.DataBean.CarBean> commonAdapter;
    ArrayList<CarNoBean.DataBean.CarBean> data = new ArrayList<>();
    /**
     * 1-based page number sent by getData. Refresh and a successful delete reset it to 1,
     * load-more adds one, and a failed or rejected load takes one away again.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Request code for the add-car screen. onActivityResult reloads on any result carrying this
     * code, whatever the result code was.
     */
    public static final int REQUESTCODEUSE = 74;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_car);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        refreshLayout.autoRefresh();
        // Load-more then runs only when the user drags the footer up, not by itself on reaching
        // the end of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        init();
    }


    /**
     * The add button opens CarNumActivity with extra type "me" and waits for its result, so the
     * list can be reloaded when that screen returns.
     */
    @OnClick({R.id.back_view, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.tv_add:
                Intent intent = new Intent(this, CarNumActivity.class);
                intent.putExtra("type", "me");
                startActivityForResult(intent, REQUESTCODEUSE);
                break;
        }
    }

    /**
     * Sets up a vertical list, applies the shared header and footer setup, wires refresh and
     * load-more to getData, and attaches an adapter that draws one plate per row.
     */
    private void init() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Emptying the list before fetching page 1 keeps the appended page from following
                // old rows.
                pageIndex = 1;
                data.clear();
                commonAdapter.notifyDataSetChanged();
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // getData asks for page pageIndex, and its reply is appended to the rows shown.
                pageIndex++;
                getData();
            }
        });
        commonAdapter = new CommonAdapter<CarNoBean.DataBean.CarBean>(MyCarActivity.this, R.layout.item_car_no, data) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final CarNoBean.DataBean.CarBean dataBean, final int position) {
                holder.setText(R.id.tv_placeno, dataBean.getCarNo());
                TextView textView = holder.getView(R.id.tv_new_energy);
                // plates longer than seven characters get the new-energy tag
                if (dataBean.getCarNo() != null && dataBean.getCarNo().length() > 7) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
                holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The server call is keyed on the bean's id. On success the list is
                        // rebuilt by reloading from page 1, not by removing this row locally.
                        deleteCarInfo(dataBean.getId(), position);
                    }
                });
            }
        };
        recyclerview.setAdapter(commonAdapter);
    }

    /**
     * Sends the car id under UserCarId as a JSON body and shows a progress dialog while the call
     * runs.
     */
    private void deleteCarInfo(String id, final int position) {
        JSONObject object = new JSONObject();
        try {
            object.put("UserCarId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + object.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        Call<CodeBean> codeBeanCall = RetrofitManager.getInstance().createReq(RequestUserApi.class).GetRemoveCar(requestBody);
        // The dialog is handed the call, and it is dismissed in both callbacks.
        ProgressDialogUtils.showDialog(this, codeBeanCall);
        codeBeanCall.enqueue(new retrofit2.Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                ProgressDialogUtils.dismissDialog();
                CodeBean dataBean = response.body();
                // Only code 10000 counts as success. Another code shows the server message, and a
                // null body, as Retrofit gives for an HTTP error status, changes nothing and shows
                // nothing.
                if (dataBean != null && dataBean.getCode() == 10000) {
                    Toast.makeText(MyCarActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    // Clear first and start again from page 1, since getData appends the page the
                    // server returns.
                    pageIndex = 1;
                    data.clear();
                    commonAdapter.notifyDataSetChanged();
                    getData();
                } else if (dataBean != null) {
                    Toast.makeText(MyCarActivity.this, dataBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(MyCarActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the page wanted (pageIndex, pageSize) and appends the returned cars to data. Callers
     * that want a fresh list must clear data beforehand.
     */
    private void getData() {
        // For the second page the body reads {"pageIndex":2,"pageSize":10}.
        JSONObject object = new JSONObject();
        try {
            object.put("pageIndex", pageIndex);
            object.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + object.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        // On Android, Retrofit delivers enqueue callbacks on the main thread, so they can touch
        // data and the views directly.
        Call<CarNoBean> carNoBeanCall = RetrofitManager.getInstance().createReq(RequestUserApi.class).GetQueryCar(requestBody);
        carNoBeanCall.enqueue(new retrofit2.Callback<CarNoBean>() {
            @Override
            public void onResponse(Call<CarNoBean> call, Response<CarNoBean> response) {
                CarNoBean dataBean = response.body();
                if (dataBean != null && dataBean.getCode() == 10000) {
                    // An empty page switches the footer to its no-more-data state. The empty list
                    // is still appended, which adds no rows.
                    if (dataBean.getData().getData().size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    data.addAll(dataBean.getData().getData());
                    commonAdapter.notifyDataSetChanged();
                } else if (dataBean != null) {
                    // The page was not loaded, so the next load-more asks for it again.
                    pageIndex--;
                    Toast.makeText(MyCarActivity.this, dataBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Both finish calls run after every response, so neither indicator is left
                // spinning, whichever gesture started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<CarNoBean> call, Throwable t) {
                // For example, a failed page 3 leaves pageIndex at 2, so the next load-more asks
                // for page 3 again.
                pageIndex--;
                Toast.makeText(MyCarActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // autoRefresh goes through the refresh listener, which resets to page 1, so a newly added
        // car shows up.
        if (requestCode == REQUESTCODEUSE) {
            refreshLayout.autoRefresh();
        }
    }
}
