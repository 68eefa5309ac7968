/*
 * Shows a paged, searchable list of car owners for one park and lets the user add, edit or delete
 * them. A pull-to-refresh or load-more first fetches car types through getType, and only when that
 * succeeds does it call getRecordList for the page at pageIndex. The row adapter matches each
 * owner's typeId against carTypeData to show the type names. Typing in the search box resets to
 * page 1 and calls getRecordList directly, reusing the types already loaded. The shared data list
 * backs the adapter and receives every response, and a RESULT_OK from the add or edit screen
 * starts a new refresh.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.Bean.CarOwnerBean;
import com.example.Bean.CarTypeBean;
import com.example.Bean.CodeBean;
import com.example.base.BaseActivity;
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
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own TextWatcher, so every edit of input_serch restarts the search.
 */
public class CarOwnerManagerActivity extends BaseActivity implements TextWatcher {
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
     * Backing list of commonAdapter; it is cleared and refilled in place so the adapter keeps the
     * same reference.
     */
    ArrayList<CarOwnerBean.DataBean.OwnerBean> data = new ArrayList<>();
    /**
     * Car types from getType, which each row searches to name the owner's type; replaced whole on
     * every successful fetch.
     */
    ArrayList<CarTypeBean.DataBean.TypeBean> carTypeData = new ArrayList<>();
    CommonAdapter<CarOwnerBean.DataBean.OwnerBean> commonAdapter;
    /**
     * content is the search text sent to the server; an empty string means no filter.
     */
    private String parkId, content = "";
    private String ownerTel, ownerName;
    /**
     * pageIndex is 1-based and counts pages of pageSize rows: load-more increments it before the
     * request, and a failed request decrements it again.
     */
    private int pageIndex = 1, pageSize = 10;

    @BindView(R.id.input_serch)
    EditText input_serch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_owner_manager);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        init();
        // init() runs before parkId is read, which works because no request is sent until
        // autoRefresh below fires the refresh listener.
        parkId = getIntent().getStringExtra("parkId");

        input_serch.addTextChangedListener(this);
        // autoRefresh triggers onRefresh, which starts the first getType then getRecordList chain.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableAutoLoadMore(false);
    }

    @OnClick({R.id.back_view, R.id.tv_add_car})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.tv_add_car://添加车主信息
                // The result comes back to onActivityResult, which refreshes the list on
                // RESULT_OK.
                startActivityForResult(new Intent(this, AddOwnerInfomationActivity.class).putExtra("parkId", parkId), REQUESTCODE_ADD);
                break;
        }

    }

    private void init() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter);
        // Refresh restarts at page 1 and empties the list at once, so old rows vanish before types
        // and owners are fetched again.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                data.clear();
                commonAdapter.notifyDataSetChanged();
                getType();
            }
        });
        // Load-more advances the page before fetching; getRecordList then appends instead of
        // clearing because pageIndex is no longer 1.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                pageIndex++;
                getType();
            }
        });
        commonAdapter = new CommonAdapter<CarOwnerBean.DataBean.OwnerBean>(this, R.layout.item_carowner_record, data) {
            @Override
            protected void convert(ViewHolder holder, final CarOwnerBean.DataBean.OwnerBean dataBean, final int position) {
                TextView tv_type1 = holder.getView(R.id.tv_type1);
                TextView tv_type2 = holder.getView(R.id.tv_type2);
                // typeId and carTypeId are compared as integers, so both must be decimal integer
                // strings or parseInt throws; the first match wins.
                for (int i = 0; i < carTypeData.size(); i++) {
                    if (Integer.parseInt(dataBean.getTypeId()) == Integer.parseInt(carTypeData.get(i).getCarTypeId())) {
                        tv_type1.setText(carTypeData.get(i).getTypeGroupName());
                        tv_type2.setText(carTypeData.get(i).getTypeName());
                        break;
                    }
                }

                // Only the part before the T of each timestamp is shown, so a value shaped like
                // yyyy-MM-ddTHH:mm:ss displays as yyyy-MM-dd.
                holder.setText(R.id.tv_name, dataBean.getName())
                        .setText(R.id.tv_date, dataBean.getStartTime().split("T")[0] + " 至 " + dataBean.getEndTime().split("T")[0])
                        .setText(R.id.tv_phone, dataBean.getTel());
                holder.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //修改车主信息
                        startActivityForResult(new Intent(CarOwnerManagerActivity.this, EditOwnerInfomationActivity.class).putExtra("parkId", parkId).putExtra("dataBean", dataBean), REQUESTCODE_EDIT);
                    }
                });

                // Each row holds its own three-column grid of plate numbers, built fresh on every
                // bind.
                RecyclerView recyclerView = holder.getView(R.id.recyclerview);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                ArrayList<String> cars = new ArrayList<>();
                // cars is a comma-separated string; for example A1,B2,C3 gives three cells filling
                // one grid row, while null or empty gives an empty grid.
                if (dataBean.getCars() != null && dataBean.getCars().length() > 0) {
                    for (int j = 0; j < dataBean.getCars().split(",").length; j++) {
                        cars.add(dataBean.getCars().split(",")[j]);
                    }
                }
                recyclerView.setAdapter(new CommonAdapter<String>(CarOwnerManagerActivity.this, R.layout.item_cars, cars) {
                    @Override
                    protected void convert(ViewHolder holder, String car, int position) {
                        if (car != null && car.length() > 0) {
                            TextView tv_car_no = holder.getView(R.id.tv_car_no);
                            tv_car_no.setText(car);
                        }
                    }
                });


                // position is the adapter position at bind time and is passed on so deleteCarInfo
                // can remove that index on success.
                holder.setOnClickListener(R.id.layout_a, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //删除表格数据
                        deleteCarInfo(dataBean.getMId(), dataBean.getTel(), position);
                    }
                });
            }
        };
        recyclerview.setAdapter(commonAdapter);

    }

    /**
     * Returns false on the first non-digit, scanning from the end; an empty string returns true
     * because the loop body never runs, and str must not be null.
     */
    public static boolean isNumeric(String str) {
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取车主记录列表
     */
    private void getRecordList() {
        // An empty box clears all three filters; otherwise content takes the raw text.
        if (TextUtils.isEmpty(input_serch.getText().toString())) {
            ownerTel = "";
            ownerName = "";
            content = "";
        } else {
            content = input_serch.getText().toString();
        }
        // All-digit input, including an empty box, is kept as ownerTel, and anything else as
        // ownerName.
        if (isNumeric(input_serch.getText().toString())) {
            ownerTel = input_serch.getText().toString();
        } else {
            ownerName = input_serch.getText().toString();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("parkId", parkId);
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("ParkingApp", "| " + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitManager.getInstance().createReq(RequestUserApi.class).GetQueryVehicleInfo(body).enqueue(new retrofit2.Callback<CarOwnerBean>() {
            @Override
            public void onResponse(Call<CarOwnerBean> call, Response<CarOwnerBean> response) {
                CarOwnerBean dataBean = response.body();
                if (dataBean != null && dataBean.getCode() == 10000) {
                    // Page 1 replaces the list contents; a later page is appended to it.
                    if (pageIndex == 1) {
                        data.clear();
                    }
                    // A total of 0 shows the empty-state text and stops further load-more; any
                    // other total hides that text.
                    if (dataBean.getData().getTotal() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        tv_no_data.setVisibility(View.VISIBLE);
                    } else {
                        tv_no_data.setVisibility(View.GONE);
                    }
                    data.addAll(dataBean.getData().getData());
                    commonAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(CarOwnerManagerActivity.this, dataBean != null ? dataBean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
                // Both finish calls run on success and on an error code alike, so the spinner
                // stops whichever gesture started the load.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<CarOwnerBean> call, Throwable t) {
                Toast.makeText(CarOwnerManagerActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                // The page was not loaded, so the next load-more asks for it again.
                pageIndex--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void getType() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("parkId", parkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("ParkingApp", "| " + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitManager.getInstance().createReq(RequestUserApi.class).getCarType(body).enqueue(new retrofit2.Callback<CarTypeBean>() {
            @Override
            public void onResponse(Call<CarTypeBean> call, Response<CarTypeBean> response) {
                CarTypeBean dataBean = response.body();
                // Only a response with code 10000 replaces the type list, and it is replaced
                // before getRecordList so rows bound afterwards resolve names against the current
                // types.
                if (dataBean != null && dataBean.getCode() == 10000) {
                    carTypeData.clear();
                    carTypeData.addAll(dataBean.getData().getData());
                    // The owner list is only requested once the car types have arrived; if this
                    // call fails, no owners are loaded and the refresh or load-more ends here.
                    getRecordList();
                } else {
                    Toast.makeText(CarOwnerManagerActivity.this, dataBean != null ? dataBean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(Call<CarTypeBean> call, Throwable t) {
                Toast.makeText(CarOwnerManagerActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                // Undoes the load-more increment so the next attempt asks for the same page.
                pageIndex--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Asks the server to remove the owner identified by mId and tel in this park; on success only
     * the row at position is dropped locally, with no reload.
     */
    private void deleteCarInfo(final String mId, String tel, final int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mId", mId);
            jsonObject.put("parkId", parkId);
            jsonObject.put("tel", tel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("ParkingApp", "| " + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitManager.getInstance().createReq(RequestUserApi.class).GetRemoveParkCar(body).enqueue(new retrofit2.Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                CodeBean dataBean = response.body();
                if (dataBean != null && dataBean.getCode() == 10000) {
                    Toast.makeText(CarOwnerManagerActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    // notifyItemRemoved plays the removal, and the full notifyDataSetChanged after
                    // it rebinds rows so each delete listener captures its position in the
                    // shortened list.
                    data.remove(position);
                    commonAdapter.notifyItemRemoved(position);
                    commonAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(CarOwnerManagerActivity.this, dataBean != null ? dataBean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                Toast.makeText(CarOwnerManagerActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Each edit restarts at page 1 and calls getRecordList directly, so the existing carTypeData
     * is reused and one request goes out per change.
     */
    @Override
    public void afterTextChanged(Editable s) {
        pageIndex = 1;
        data.clear();
        commonAdapter.notifyDataSetChanged();
        getRecordList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add and edit results are handled alike: only RESULT_OK reloads, through autoRefresh,
        // which runs onRefresh.
        if (requestCode == REQUESTCODE_ADD && resultCode == Activity.RESULT_OK) {
            refreshLayout.autoRefresh();
        } else if (requestCode == REQUESTCODE_EDIT && resultCode == Activity.RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Request codes that tell the add and edit screens' results apart in onActivityResult.
     */
    public final static int REQUESTCODE_ADD = 0x4A, REQUESTCODE_EDIT = 0x4B;
}
