/*
 * Shows one parking lot's payment report for the current user in three tabs (day, week and month),
 * each with its own list, adapter and RecyclerView. The visible RecyclerView is the tab state: the
 * refresh and load-more listeners check visibility to pick which request to send, and all three
 * tabs share one pageIndex. Each request posts a JSON body through RetrofitManager. On success it
 * appends the returned rows to that tab's list and writes the response totals into the four
 * summary TextViews. onCreate binds views, runs init and sets dateEnd before getWeekStart, which
 * reads dateEnd.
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
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.Bean.CarReportBean;
import com.example.base.BaseActivity;
import com.example.net.RequestUserApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.DateUtils;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarReportActivity extends BaseActivity {
    @BindView(R.id.recyclerview1)
    RecyclerView recyclerview1;
    @BindView(R.id.recyclerview2)
    RecyclerView recyclerview2;
    @BindView(R.id.recyclerview3)
    RecyclerView recyclerview3;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader classicsHeader;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;
    @BindView(R.id.tv_hand_over)
    TextView tv_hand_over;
    @BindView(R.id.tv_onpay)
    TextView tv_onpay;
    @BindView(R.id.tv_cash)
    TextView tv_cash;
    @BindView(R.id.tv_onpaydiscount)
    TextView tv_onpaydiscount;
    @BindView(R.id.tv_cashdiscount)
    TextView tv_cashdiscount;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * The list order gives updataView's indexes: 0 is the day tab, 1 the week tab and 2 the month
     * tab.
     */
    @BindViews({R.id.layout_a, R.id.layout_b, R.id.layout_c})
    List<View> viewList;

    /**
     * Each adapter is built over the list declared after it, so rows reach the screen by changing
     * that list and then calling notifyDataSetChanged.
     */
    CommonAdapter<CarReportBean.DataBean.OrderBean> dayCommonAdapter;
    ArrayList<CarReportBean.DataBean.OrderBean> dayData = new ArrayList<>();
    CommonAdapter<CarReportBean.DataBean.OrderBean> weekCommonAdapter;
    ArrayList<CarReportBean.DataBean.OrderBean> weekData = new ArrayList<>();
    CommonAdapter<CarReportBean.DataBean.OrderBean> monthCommonAdapter;
    ArrayList<CarReportBean.DataBean.OrderBean> monthData = new ArrayList<>();

    /**
     * Shared by all three tabs. A refresh or tab switch resets it to 1, load-more raises it before
     * the request, and a failed request lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Sent as pageSize with every request, whatever the tab.
     */
    private int pageSize = 15;

    /**
     * Read from the "parkId" extra and sent as parkId in every request. With no extra it is null,
     * and JSONObject.put with a null value leaves the key out.
     */
    String parkId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_report);
        // Must come before any use of the bound fields, such as tv_title just below.
        ButterKnife.bind(this);
        // Registers this activity with ActivityControl.
        ActivityControl.getInstance().add(this);

        // The title comes from the "parkName" extra.
        tv_title.setText(getIntent().getStringExtra("parkName"));

        //默认日结页面
        updataView(0);
        // Only recyclerview1 is left visible, so the first refresh is handled as the day tab.
        recyclerview1.setVisibility(View.VISIBLE);
        recyclerview2.setVisibility(View.GONE);
        recyclerview3.setVisibility(View.GONE);

        parkId = getIntent().getStringExtra("parkId");

        // Must run before autoRefresh, because init installs the refresh listener and creates the
        // adapters that the listener notifies.
        init();
        refreshLayout.autoRefresh(); //进来自动刷新
        // With auto load-more off, a new page is requested only by the user's pull-up gesture, not
        // by scrolling to the end.
        refreshLayout.setEnableAutoLoadMore(false);

        // Joins the three parts without dashes into yyyyMMdd digits, so Integer.parseInt can read
        // it in getWeekStart.
        dateEnd = getCurrentTime().split("-")[0] + getCurrentTime().split("-")[1] +getCurrentTime().split("-")[2];
        // Stays after the dateEnd line because getWeekStart subtracts from dateEnd. The yyyy-MM-dd
        // result replaces the integer-form value that getWeekStart writes into dateStart.
        dateStart = getWeekStart(DateUtils.weekOne(getCurrentTime()));


    }

    /**
     * The three layout ids are the tab headers and match viewList order. back_view and
     * tv_hand_over leave the report.
     */
    @OnClick({R.id.back_view, R.id.layout_a,R.id.layout_b,R.id.layout_c, R.id.tv_hand_over})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_view://返回
                finish();
                break;
            case R.id.layout_a://日结
                updataView(0);
                // Resets paging and empties this tab's list so the refresh starts from page 1.
                pageIndex = 1;
                dayData.clear();
                recyclerview1.setVisibility(View.VISIBLE);
                recyclerview2.setVisibility(View.GONE);
                recyclerview3.setVisibility(View.GONE);
                // The refresh listener picks the request by visibility, so the visibility above
                // must be set before this call.
                refreshLayout.autoRefresh(); //进来自动刷新
                break;
            case R.id.layout_b://周结
                updataView(1);
                pageIndex = 1;
                weekData.clear();
                recyclerview1.setVisibility(View.GONE);
                recyclerview2.setVisibility(View.VISIBLE);
                recyclerview3.setVisibility(View.GONE);
                refreshLayout.autoRefresh(); //进来自动刷新
                break;
            case R.id.layout_c://月结
                updataView(2);
                pageIndex = 1;
                monthData.clear();
                recyclerview1.setVisibility(View.GONE);
                recyclerview2.setVisibility(View.GONE);
                recyclerview3.setVisibility(View.VISIBLE);
                refreshLayout.autoRefresh(); //进来自动刷新
                break;
            case R.id.tv_hand_over://交班
                // Opens ShiftingOfDutyActivity with no extras, and this activity stays open.
                startActivity(new Intent(CarReportActivity.this, ShiftingOfDutyActivity.class));
                break;
        }
    }

    /**
     * 更新界面
     * @param pos
     */
    private void updataView(int pos) {
        // Clears every header, then selects only pos. pos must be 0, 1 or 2, or viewList.get
        // throws IndexOutOfBoundsException.
        for(int i=0;i<viewList.size();i++){
            viewList.get(i).setSelected(false);
        }
        viewList.get(pos).setSelected(true);
    }

    private void init(){
        //1
        recyclerview1.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));
        recyclerview1.setItemAnimator(new DefaultItemAnimator());

        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter);
        // Pull-down refresh: reloads page 1 of whichever tab is visible, after emptying its list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Checked in day, week, month order. onCreate and OnClick keep exactly one list
                // visible.
                if(recyclerview1.getVisibility() == View.VISIBLE){
                    //日结
                    pageIndex = 1;
                    dayData.clear();
                    // Notifying right after the clear empties the screen before the new page
                    // arrives.
                    dayCommonAdapter.notifyDataSetChanged();
                    getDayRecordList();
                }else if(recyclerview2.getVisibility() == View.VISIBLE){
                    //周结
                    pageIndex = 1;
                    weekData.clear();
                    weekCommonAdapter.notifyDataSetChanged();
                    getWeekRecordList();
                }else if(recyclerview3.getVisibility() == View.VISIBLE){
                    //月结
                    pageIndex = 1;
                    monthData.clear();
                    monthCommonAdapter.notifyDataSetChanged();
                    getMonthRecordList();
                }
            }
        });
        // Pull-up load-more: asks for the next page of the visible tab and appends it to that
        // tab's list.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if(recyclerview1.getVisibility() == View.VISIBLE){
                    //日结
                    pageIndex++;
                    getDayRecordList();
                }else if(recyclerview2.getVisibility() == View.VISIBLE){
                    //周结
                    pageIndex++;
                    getWeekRecordList();
                }else if(recyclerview3.getVisibility() == View.VISIBLE){
                    //月结
                    pageIndex++;
                    getMonthRecordList();
                }
            }

        });
        // Each of the four amounts shows "0.00" when the model's value is null or empty, since
        // TextUtils.isEmpty accepts both. Otherwise the server string is shown as given.
        dayCommonAdapter = new CommonAdapter<CarReportBean.DataBean.OrderBean>(this, R.layout.item_car_report, dayData) {
            @Override
            protected void convert(ViewHolder holder, CarReportBean.DataBean.OrderBean model, int position) {
                TextView tv_onpay = holder.getView(R.id.tv_onpay);
                TextView tv_cash = holder.getView(R.id.tv_cash);
                TextView tv_onpaydiscount = holder.getView(R.id.tv_onpaydiscount);
                TextView tv_cashdiscount = holder.getView(R.id.tv_cashdiscount);
                if(TextUtils.isEmpty(model.getOnPay())){
                    tv_onpay.setText("0.00");
                }else{
                    tv_onpay.setText(model.getOnPay());
                }
                if(TextUtils.isEmpty(model.getCash())){
                    tv_cash.setText("0.00");
                }else{
                    tv_cash.setText(model.getCash());
                }
                if(TextUtils.isEmpty(model.getOnPayDiscount())){
                    tv_onpaydiscount.setText("0.00");
                }else{
                    tv_onpaydiscount.setText(model.getOnPayDiscount());
                }
                if(TextUtils.isEmpty(model.getCashDiscount())){
                    tv_cashdiscount.setText("0.00");
                }else{
                    tv_cashdiscount.setText(model.getCashDiscount());
                }
                TextView tv_date = holder.getView(R.id.tv_date);
                // The date is written only when outTime is non-empty. Otherwise the view keeps the
                // text it already held, which for a reused holder is its previous row's date.
                if(!TextUtils.isEmpty(model.getOutTime())) {
                    tv_date.setText(model.getOutTime());
                }
            }
        };
        recyclerview1.setAdapter(dayCommonAdapter);

        //2
        recyclerview2.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));
        recyclerview2.setItemAnimator(new DefaultItemAnimator());

        // Same row binding as the day adapter, reading from weekData.
        weekCommonAdapter = new CommonAdapter<CarReportBean.DataBean.OrderBean>(this, R.layout.item_car_report, weekData) {
            @Override
            protected void convert(ViewHolder holder, CarReportBean.DataBean.OrderBean model, int position) {
                TextView tv_onpay = holder.getView(R.id.tv_onpay);
                TextView tv_cash = holder.getView(R.id.tv_cash);
                TextView tv_onpaydiscount = holder.getView(R.id.tv_onpaydiscount);
                TextView tv_cashdiscount = holder.getView(R.id.tv_cashdiscount);

                if(TextUtils.isEmpty(model.getOnPay())){
                    tv_onpay.setText("0.00");
                }else{
                    tv_onpay.setText(model.getOnPay());
                }
                if(TextUtils.isEmpty(model.getCash())){
                    tv_cash.setText("0.00");
                }else{
                    tv_cash.setText(model.getCash());
                }
                if(TextUtils.isEmpty(model.getOnPayDiscount())){
                    tv_onpaydiscount.setText("0.00");
                }else{
                    tv_onpaydiscount.setText(model.getOnPayDiscount());
                }
                if(TextUtils.isEmpty(model.getCashDiscount())){
                    tv_cashdiscount.setText("0.00");
                }else{
                    tv_cashdiscount.setText(model.getCashDiscount());
                }
                TextView tv_date = holder.getView(R.id.tv_date);
                if(!TextUtils.isEmpty(model.getOutTime())) {
                    tv_date.setText(model.getOutTime());
                }
            }
        };
        recyclerview2.setAdapter(weekCommonAdapter);

        //3
        recyclerview3.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));
        recyclerview3.setItemAnimator(new DefaultItemAnimator());

        // Same row binding again, reading from monthData, with the same "0.00" fallbacks and date
        // rule.
        monthCommonAdapter = new CommonAdapter<CarReportBean.DataBean.OrderBean>(this, R.layout.item_car_report, monthData) {
            @Override
            protected void convert(ViewHolder holder, CarReportBean.DataBean.OrderBean model, int position) {
                TextView tv_onpay = holder.getView(R.id.tv_onpay);
                TextView tv_cash = holder.getView(R.id.tv_cash);
                TextView tv_onpaydiscount = holder.getView(R.id.tv_onpaydiscount);
                TextView tv_cashdiscount = holder.getView(R.id.tv_cashdiscount);

                if(TextUtils.isEmpty(model.getOnPay())){
                    tv_onpay.setText("0.00");
                }else{
                    tv_onpay.setText(model.getOnPay());
                }
                if(TextUtils.isEmpty(model.getCash())){
                    tv_cash.setText("0.00");
                }else{
                    tv_cash.setText(model.getCash());
                }
                if(TextUtils.isEmpty(model.getOnPayDiscount())){
                    tv_onpaydiscount.setText("0.00");
                }else{
                    tv_onpaydiscount.setText(model.getOnPayDiscount());
                }
                if(TextUtils.isEmpty(model.getCashDiscount())){
                    tv_cashdiscount.setText("0.00");
                }else{
                    tv_cashdiscount.setText(model.getCashDiscount());
                }
                TextView tv_date = holder.getView(R.id.tv_date);
                if(!TextUtils.isEmpty(model.getOutTime())) {
                    tv_date.setText(model.getOutTime());
                }
            }
        };
        recyclerview3.setAdapter(monthCommonAdapter);

    }

    /**
     * 查询当天该停车场下该用户的所有信息
     */
    private void getDayRecordList() {
        // The day query uses today for both startDate and endDate, formatted yyyy-MM-dd by
        // getCurrentTime.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("parkId", parkId);
            jsonObject.put("startDate", getCurrentTime());
            jsonObject.put("endDate", getCurrentTime());
            jsonObject.put("userId", UserManager.getUser(CarReportActivity.this).getUserId());
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            // On an exception the request is still sent with whatever keys were added before it.
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + jsonObject.toString());
        // Sends the JSON text as an application/json body to GetQueryParkReport. The response
        // arrives asynchronously in the callback below.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitManager.getInstance().createReq(RequestUserApi.class)
                .GetQueryParkReport(body)
                .enqueue(new Callback<CarReportBean>() {
                    @Override
                    public void onResponse(Call<CarReportBean> call, Response<CarReportBean> response) {
                        CarReportBean bean = response.body();
                        // Only a non-null body whose code is 10000 counts as a loaded page. Any
                        // other response goes to the else branch, which undoes the page step.
                        if (bean != null && bean.getCode() == 10000) {
                            // Load-more is marked exhausted only when the reported total is 0. Any
                            // other total leaves load-more enabled.
                            if(bean.getData().getTotal() == 0){
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            // The summary views are overwritten with this response's totals, not
                            // summed across pages.
                            tv_onpay.setText(bean.getData().getOnPay());
                            tv_cash.setText(bean.getData().getCash());
                            tv_onpaydiscount.setText(bean.getData().getOnPayDiscount());
                            tv_cashdiscount.setText(bean.getData().getCashDiscount());

                            weekData.addAll(bean.getData().getData());
                            weekCommonAdapter.notifyDataSetChanged();

                            // Appends the page, so load-more grows the list and a refresh starts
                            // again from the emptied list.
                            dayData.addAll(bean.getData().getData());
                            dayCommonAdapter.notifyDataSetChanged();

                            // The empty label depends on the whole list, not on the last page. A
                            // later empty page therefore keeps rows already shown.
                            if(dayData.size() == 0){
                                tv_no_data.setVisibility(View.VISIBLE);
                            }else{
                                tv_no_data.setVisibility(View.GONE);
                            }

                        }else {
                            // The page was not loaded, so the next load-more asks for it again.
                            pageIndex--;
                            Toast.makeText(CarReportActivity.this,bean != null ? bean.getMessage() : response.message(),Toast.LENGTH_SHORT).show();
                        }
                        // The same callback serves both refresh and load-more, so both gestures
                        // are ended here on every outcome.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFailure(Call<CarReportBean> call, Throwable t) {
                       // Same undo as a non-success response: lowers the page step, shows the
                       // throwable's message and ends both gestures.
                       pageIndex--;
                       Toast.makeText(CarReportActivity.this,t.getMessage(),Toast.LENGTH_SHORT).show();
                       refreshLayout.finishRefresh();
                       refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * 查询日期范围内该停车场下该用户的所有信息
     */
    private void getWeekRecordList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("parkId", parkId);
            // dateStart is computed once in onCreate, while endDate is the current day each time
            // this runs.
            jsonObject.put("startDate", dateStart);
            jsonObject.put("endDate", getCurrentTime());
            jsonObject.put("userId", UserManager.getUser(CarReportActivity.this).getUserId());
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitManager.getInstance().createReq(RequestUserApi.class)
                .GetQueryParkReport(body)
                .enqueue(new Callback<CarReportBean>() {
                    @Override
                    public void onResponse(Call<CarReportBean> call, Response<CarReportBean> response) {
                        CarReportBean bean = response.body();
                        if (bean != null && bean.getCode() == 10000) {
                            // As in the day query, only a total of 0 stops further load-more.
                            if(bean.getData().getTotal() == 0){
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            tv_onpay.setText(bean.getData().getOnPay());
                            tv_cash.setText(bean.getData().getCash());
                            tv_onpaydiscount.setText(bean.getData().getOnPayDiscount());
                            tv_cashdiscount.setText(bean.getData().getCashDiscount());

                            // Appends to weekData only, so the day and month lists are left as
                            // they were.
                            weekData.addAll(bean.getData().getData());
                            weekCommonAdapter.notifyDataSetChanged();

                            if(weekData.size() == 0){
                                tv_no_data.setVisibility(View.VISIBLE);
                            }else{
                                tv_no_data.setVisibility(View.GONE);
                            }

                        }else {
                            // The page was not loaded, so the next load-more asks for it again.
                            pageIndex--;
                            Toast.makeText(CarReportActivity.this,bean != null ? bean.getMessage() : response.message(),Toast.LENGTH_SHORT).show();
                        }
                        // Ends whichever gesture started this request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFailure(Call<CarReportBean> call, Throwable t) {
                        pageIndex--;
                        Toast.makeText(CarReportActivity.this,t.getMessage(),Toast.LENGTH_SHORT).show();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * 查询日期范围内该停车场下该用户的所有信息
     */
    private void getMonthRecordList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("parkId", parkId);
            // 本月一号 (yyyy-MM-01)
            jsonObject.put("startDate", getCurrentTime().substring(0, 8) + "01");
            // Runs from the first of the current month to today. Both dates come from separate
            // getCurrentTime calls in the same yyyy-MM-dd format.
            jsonObject.put("endDate", getCurrentTime());
            jsonObject.put("userId", UserManager.getUser(CarReportActivity.this).getUserId());
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitManager.getInstance().createReq(RequestUserApi.class)
                .GetQueryParkReport(body)
                .enqueue(new Callback<CarReportBean>() {
                    @Override
                    public void onResponse(Call<CarReportBean> call, Response<CarReportBean> response) {
                        CarReportBean bean = response.body();
                        if (bean != null && bean.getCode() == 10000) {
                            // Same rule: only a reported total of 0 marks the month list as
                            // finished.
                            if(bean.getData().getTotal() == 0){
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            tv_onpay.setText(bean.getData().getOnPay());
                            tv_cash.setText(bean.getData().getCash());
                            tv_onpaydiscount.setText(bean.getData().getOnPayDiscount());
                            tv_cashdiscount.setText(bean.getData().getCashDiscount());

                            // Rows go into monthData only, and the empty label below checks that
                            // list.
                            monthData.addAll(bean.getData().getData());
                            monthCommonAdapter.notifyDataSetChanged();

                            if(monthData.size() == 0){
                                tv_no_data.setVisibility(View.VISIBLE);
                            }else{
                                tv_no_data.setVisibility(View.GONE);
                            }

                        }else {
                            // The page was not loaded, so the next load-more asks for it again.
                            pageIndex--;
                            Toast.makeText(CarReportActivity.this,bean != null ? bean.getMessage() : response.message(),Toast.LENGTH_SHORT).show();
                        }
                        // Ends both gestures, as in the other two queries.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFailure(Call<CarReportBean> call, Throwable t) {
                        pageIndex--;
                        Toast.makeText(CarReportActivity.this,t.getMessage(),Toast.LENGTH_SHORT).show();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Builds a new formatter on each call and formats the current time in the device's default
     * time zone. Its yyyy-MM-dd text feeds the request dates, dateEnd and the month start.
     */
    public String getCurrentTime(){
        //获取当前年月日
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    /**
     * dateEnd holds yyyyMMdd digits from onCreate. dateStart holds an integer-form value inside
     * getWeekStart, then the yyyy-MM-dd week start assigned in onCreate.
     */
    String dateEnd, dateStart;
    /**
     * The week value must be one of the seven names checked below. Monday subtracts 0 and Sunday
     * subtracts 6 from dateEnd read as an integer. Any other value leaves dateStart unassigned
     * here, and the date below is counted from whatever it held before.
     */
    private String getWeekStart(String week){
        if (week.equals("星期一")){
            dateStart = String.valueOf(Integer.parseInt(dateEnd)-0);
        }else if (week.equals("星期二")){
            dateStart = String.valueOf(Integer.parseInt(dateEnd)-1);
        }else if (week.equals("星期三")){
            dateStart = String.valueOf(Integer.parseInt(dateEnd)-2);
        }else if (week.equals("星期四")){
            dateStart = String.valueOf(Integer.parseInt(dateEnd)-3);
        }else if (week.equals("星期五")){
            dateStart = String.valueOf(Integer.parseInt(dateEnd)-4);
        }else if (week.equals("星期六")){
            dateStart = String.valueOf(Integer.parseInt(dateEnd)-5);
        }else if (week.equals("星期日")){
            dateStart = String.valueOf(Integer.parseInt(dateEnd)-6);
        }
        // Today less the offset of the branch above (dateEnd - dateStart days), as yyyy-MM-dd.
        Calendar calendar = Calendar.getInstance();
        // The branches serve only to produce an offset from 0 to 6. Moving back through Calendar
        // keeps month boundaries right: on day 02 a Thursday offset of 3 lands on a real day of
        // the previous month, while the integer form would end in 99.
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.DATE, Integer.parseInt(dateStart) - Integer.parseInt(dateEnd));
        // Formats with the same yyyy-MM-dd pattern as getCurrentTime, so startDate and endDate in
        // the week request match.
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

}
