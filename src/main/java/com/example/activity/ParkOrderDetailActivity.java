/*
 * Shows the pending parking order for one plate and leads the user to coupon selection and
 * payment. onCreate binds the views, starts the order request and builds a one-row list adapter.
 * When the response arrives, the adapter's convert parses the order JSON into the activity's
 * fields, and the coupon count request, the coupon screen launch and the pay action all read those
 * fields. Paying checks how old the order query is and either reloads the order or opens the
 * cashier screen. Results from the coupon and cashier screens come back through onActivityResult,
 * which stores the chosen coupon and reloads the order.
 */
package com.example.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.example.Bean.CouponsTotalBean;
import com.example.Bean.QRCodeBean;
import com.example.base.BaseActivity;
import com.example.dialog.ProgressDialogUtils;
import com.example.net.RequestApi;
import com.example.net.RequestUserApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.DateUtils;
import com.example.utils.UserManager;
import com.example.utils.VerificationCountDownTimer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单详细页
 */
public class ParkOrderDetailActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * Backing list for the adapter. getData clears it before adding, so after a successful load it
     * holds at most one order response.
     */
    ArrayList<QRCodeBean> data = new ArrayList<>();
    CommonAdapter<QRCodeBean> commonAdapter;

    /**
     * Order fields shared by convert, the refresh branch of getData, getToPay and the row's click
     * handlers. They stay null until the first order has been parsed.
     */
    private String plateNumber;
    private String channelID;
    private String orderID;
    private String inTime;
    private String freeOutTime;
    private String maxOutTime;
    private String parkTime;
    private String maxOutTime_new;//缴费时间
    //已支付的金额  stillNeedPayment 还需支付金额
    private String alreadyPayment, stillNeedPayment, onlinePaymentTotal;
    private String serviceName;
    private String uniqueKey;
    private String remainTime;
    private String parkNumber;
    private String queryTime;
    private String queryType;
    private String usedDiscount;//是否使用了优惠券
    private String orderNewId;
    /**
     * Coupon code returned by the coupon screen. When it is not empty, getToPay forwards it to the
     * cashier as couponCode.
     */
    private String code;

    private VerificationCountDownTimer countDownTimerl;
    /**
     * Usable coupon count from the last successful coupon request, shown in the coupon label.
     */
    private int useTotal;
    /**
     * couponsValue comes from the order and is shown and forwarded to the cashier. name is the
     * picked coupon's label from the coupon screen, and once set it replaces the usable count in
     * the label.
     */
    private String couponsValue,name;

    /**
     * Used by both the coupon screen and the cashier screen launches, so onActivityResult treats
     * RESULT_OK from either screen the same way.
     */
    public static final int REQUESTCODEUSE = 0X4a;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Views must be bound before getData runs, because its callback writes to tv_no_data and
        // the adapter's rows.
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        Log.d("ParkOrderDetailActivity", "getData carNo: " + getIntent().getStringExtra("carNo"));
        // The request is asynchronous, and Retrofit delivers its callback on the main thread after
        // onCreate returns. So init has already created commonAdapter by the time onResponse
        // notifies it.
        getData(false);
        init();

    }

    /**
     * Handler for the back view, attached by the binding class; it closes the screen.
     */
    @OnClick({R.id.back_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
        }
    }

    /**
     * Asks the server for the user's coupon total in this park, then sets the coupon row's label
     * and enabled state. The three views belong to the row being bound, and parkNumber must
     * already be parsed from the order. A progress dialog tied to the call stays up until either
     * callback runs.
     */
    private void getCouponsCount(final View tv_coupons, final View tv_pay, final View layout_select) {
        JSONObject param = new JSONObject();
        try {
            param.put("userId", UserManager.getUser(this).getUserId());
            param.put("parkId", parkNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("ParkLog", "| " + param.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        Call<CouponsTotalBean> call = RetrofitManager.getInstance()
                .createReq(RequestApi.class).GetTotalCoupon(body);
        ProgressDialogUtils.showDialog(this, call);
        call.enqueue(new Callback<CouponsTotalBean>() {
            @Override
            public void onResponse(Call<CouponsTotalBean> call, Response<CouponsTotalBean> response) {
                ProgressDialogUtils.dismissDialog();
                CouponsTotalBean body = response.body();
                // 10000 marks success. Any other code with a body shows the server message, and a
                // null body only closes the dialog.
                if (body != null && body.getCode() == 10000) {
                    TextView textView = tv_coupons.findViewById(R.id.tv_coupons);
                    useTotal = body.getData().getUseTotal();
                    // An empty name means no coupon has been picked yet. Then "true" in
                    // usedDiscount (null counts as not used) locks the selector, and otherwise the
                    // label shows, for example, "3张可用" for useTotal 3. A picked coupon instead
                    // shows its name and enables pay, even where the row had disabled pay for a
                    // zero amount.
                    if(TextUtils.isEmpty(name)){
                        if("true".equals(usedDiscount)){
                            layout_select.setEnabled(false);
                            textView.setText("已使用优惠券");
                            textView.setTextColor(getResources().getColor(R.color.text_hint));
                        }else {
                            layout_select.setEnabled(true);
                            textView.setText(useTotal+"张可用");
                            textView.setTextColor(getResources().getColor(R.color.red_btn));
                        }
                    }else {
                        textView.setText(name);
                        tv_pay.setEnabled(true);
                        tv_pay.setBackground(getResources().getDrawable(R.drawable.login_buttom_pay));
                    }
                } else if (body != null) {
                    Toast.makeText(ParkOrderDetailActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CouponsTotalBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(ParkOrderDetailActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets up the vertical list and an adapter whose convert does the order parsing. convert runs
     * whenever the row is bound, so every notifyDataSetChanged parses the order again and rewrites
     * the shared fields.
     */
    private void init() {
        //创建默认的线性LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        recyclerview.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置增加或删除条目的动画
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        commonAdapter = new CommonAdapter<QRCodeBean>(this, R.layout.item_order_detail, data) {
            @Override
            protected void convert(ViewHolder holder, QRCodeBean bean, int position) {
                // The response's data is a JSON string whose own data key holds another JSON
                // string, so it is parsed twice. ver, result and workStationID are unboxed into
                // int, so a missing key throws here; their values are not used afterwards.
                com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(bean.getData());
                serviceName = json.getString("serviceName");
                uniqueKey = json.getString("uniqueKey");
                int ver = json.getInteger("ver");
                String msgStr = json.getString("msgStr");
                int result = json.getInteger("result");
                com.alibaba.fastjson.JSONObject data1 = com.alibaba.fastjson.JSONObject.parseObject(json.getString("data"));

                plateNumber = data1.getString("PlateNumber");
                channelID = data1.getString("channelID");
                orderID = data1.getString("orderID");
                // Each parse appends four new digits, so orderID "A12" becomes something like
                // "A12_3719", and the shown order number changes on every rebind.
                orderNewId = orderID + "_" + random();
                inTime = data1.getString("inTime");
                freeOutTime = data1.getString("freeOutTime");
                maxOutTime = data1.getString("maxOutTime");
                parkTime = data1.getString("parkTime");
                String parkName = data1.getString("parkName");
                parkNumber = data1.getString("parkNumber");
                queryTime = data1.getString("queryTime");
                queryType = data1.getString("queryType");
                couponsValue = data1.getString("couponsValue");
                remainTime = data1.getString("remainTime");

                alreadyPayment = data1.getString("alreadyPayment");//已支付金额
                stillNeedPayment = data1.getString("stillNeedPayment");//还需支付金额
                usedDiscount = data1.getString("usedDiscount");//是否使用优惠券
                int workStationID = data1.getInteger("workStationID");
                maxOutTime_new = DateUtils.timedate(maxOutTime);
                // Null amounts become "0" because Double.parseDouble(null) throws. For example,
                // alreadyPayment null and stillNeedPayment "12.5" give onlinePaymentTotal "12.5".
                if (alreadyPayment == null) {
                    alreadyPayment = "0";
                }
                if (stillNeedPayment == null) {
                    stillNeedPayment = "0";
                }
                onlinePaymentTotal = String.valueOf(Double.parseDouble(alreadyPayment) +
                        Double.parseDouble(stillNeedPayment));

                holder.setText(R.id.tv_park_time, parkTime);//停车时间
                holder.setText(R.id.tv_order_no, orderNewId);//订单编号
                holder.setText(R.id.tv_time, maxOutTime_new);//支付时间，订单有效期
                holder.setText(R.id.tv_has_price, alreadyPayment);//已支付金额
                holder.setText(R.id.tv_no_price, stillNeedPayment);//还需支付金额
                holder.setText(R.id.tv_price, stillNeedPayment);//支付价格
                holder.setText(R.id.tv_carno, plateNumber);//车牌号
                holder.setText(R.id.tv_coupons_price, couponsValue);//优惠券价格
                final TextView tv_pay = holder.getView(R.id.tv_pay);
                final TextView tv_coupons = holder.getView(R.id.tv_coupons);
                // These row views go to getCouponsCount, which changes them again when its
                // response arrives. When a coupon has been picked, that later change overrides the
                // pay state set just below.
                final LinearLayout layout_select = holder.getView(R.id.layout_select);
                // This is an exact comparison with zero: "0" or "0.00" disables the grey pay
                // button, while any other amount, such as "0.01", enables it.
                if (Double.parseDouble(stillNeedPayment) == 0) {//免费放行
                    tv_pay.setEnabled(false);
                    tv_pay.setBackground(getResources().getDrawable(R.drawable.login_buttom_grey));

                } else {
                    tv_pay.setEnabled(true);
                    tv_pay.setBackground(getResources().getDrawable(R.drawable.login_buttom_pay));

                }
                //获取优惠券数量
               getCouponsCount(tv_coupons,tv_pay,layout_select);
                // Opens the coupon list for this park. The chosen coupon's code and name return
                // through onActivityResult.
                holder.setOnClickListener(R.id.layout_select, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //优惠券
                        Intent intent = new Intent(ParkOrderDetailActivity.this,SelectParkingCouponsActivity.class);
                        intent.putExtra("parkNumber",parkNumber);
                        startActivityForResult(intent,REQUESTCODEUSE);
                    }
                });
                holder.setOnClickListener(R.id.tv_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A plate containing "临" first gets a yes/no dialog with the qrcode_to_pay
                        // text. Only 是 continues to getToPay; 否 just closes the dialog.
                        if (plateNumber.contains("临")) {
                            new AlertDialog.Builder(ParkOrderDetailActivity.this).setTitle("提示:")//设置对话框标题

                                    .setMessage(R.string.qrcode_to_pay)//设置显示的内容

                                    .setPositiveButton("是", new DialogInterface.OnClickListener() {//添加确定按钮
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                            getToPay();
                                        }

                                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {//添加返回按钮
                                @Override
                                public void onClick(DialogInterface dialog, int which) {//响应事件

                                }

                            }).show();//在按键响应事件中显示此对话框
                        } else {
                            getToPay();
                        }
                    }
                });
            }
        };
        recyclerview.setAdapter(commonAdapter);
    }

    /**
     * 生成由四个不同数字组成的随机数
     */
    private String random() {
        // Draws digits 0 to 9 until the set holds four distinct ones, ignoring repeats: draws 3,
        // 7, 3, 1, 9 keep 3, 7, 1 and 9. The digits are appended in the set's iteration order,
        // which need not match the draw order.
        Random ran = new Random();
        // 用于存放随机生成的数字
        Set<Integer> ranSet = new HashSet<Integer>();

        // 如果set的大小小于4，需要去补充
        while (ranSet.size() < 4) {
            ranSet.add(ran.nextInt(10));
        }

        // 显示随机数
        StringBuffer result = new StringBuffer();
        Iterator<Integer> it = ranSet.iterator();

        while (it.hasNext()) {
            result.append("" + it.next());
        }

        return result.toString();
    }

    /**
     * Both times are parsed as integers, so queryTime must be a numeric string; their difference
     * is compared with 60.
     */
    private void getToPay() {
        String currentTime_today = DateUtils.getCurrentTime_Today();
        String seconds = DateUtils.dataOne(currentTime_today);
        // Example: queryTime 1000 and a current value of 1075 give 75, which exceeds 60. The order
        // is then reloaded with getData(true) instead of paying, and the user must tap pay again
        // after the reload.
        int elapsed = Integer.parseInt(seconds) - Integer.parseInt(queryTime);
        //判断是否是刷新后的二维码 1分钟外
        if (elapsed > 60) {
            getData(true);
        } else {
            // The cashier gets the most recently parsed order fields, with alreadyPayment sent as
            // onlineRealPayment and the summed total as onlinePaymentTotal. It shares
            // REQUESTCODEUSE, so returning RESULT_OK reloads this order.
            Intent intent = new Intent(ParkOrderDetailActivity.this, CashierDeskActivity.class);
            intent.putExtra("channelID", channelID);
            intent.putExtra("maxOutTime", maxOutTime);
            intent.putExtra("onlinePaymentTotal", onlinePaymentTotal);
            intent.putExtra("onlineRealPayment", alreadyPayment);
            intent.putExtra("orderID", orderID);
            intent.putExtra("orderNewId", orderNewId);
            intent.putExtra("parkTime", parkTime);
            intent.putExtra("plateNumber", plateNumber);
            intent.putExtra("queryTime", queryTime);
            intent.putExtra("queryType", queryType);
            intent.putExtra("serviceName", serviceName);
            intent.putExtra("uniqueKey", uniqueKey);
            intent.putExtra("freeOutTime", freeOutTime);
            intent.putExtra("inTime", inTime);
            intent.putExtra("stillNeedPayment", stillNeedPayment);
            if(!TextUtils.isEmpty(code)){
                intent.putExtra("couponCode", code);
            }
            intent.putExtra("couponsValue", couponsValue);
            startActivityForResult(intent, REQUESTCODEUSE);
        }
    }

    /**
     * isRefresh=true also copies the order fields straight from the response, so a pay tap right
     * after the refresh reads the new queryTime.
     */
    private void getData(final boolean isRefresh) {
        JSONObject param = new JSONObject();
        try {
            // If the intent has no carNo, put with null drops the key, so the request carries no
            // carNo.
            // CarNumActivity sends the plate as "PlateNumber", MainFragment as "carNo".
            param.put("carNo", getIntent().hasExtra("carNo") ? getIntent().getStringExtra("carNo") : getIntent().getStringExtra("PlateNumber"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("ParkLog", "| " + param.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        Call<QRCodeBean> call = RetrofitManager.getInstance()
                .createReq(RequestUserApi.class).GetOrderDetail(body);
        // Shows a progress dialog tied to the call; each callback dismisses it first.
        ProgressDialogUtils.showDialog(this, call);
        call.enqueue(new Callback<QRCodeBean>() {
            @Override
            public void onResponse(Call<QRCodeBean> call, Response<QRCodeBean> response) {
                ProgressDialogUtils.dismissDialog();
                QRCodeBean body = response.body();
                // The list is emptied before the empty-data check, and only an answer with order
                // data is listed.
                if (body != null && body.getCode() == 10000) {
                    data.clear();
                    if (TextUtils.isEmpty(body.getData())) {
                        commonAdapter.notifyDataSetChanged();
                        tv_no_data.setVisibility(View.VISIBLE);
                        Toast.makeText(ParkOrderDetailActivity.this, "服务器连接异常", Toast.LENGTH_SHORT).show();
                    } else {
                        data.add(body);
                        commonAdapter.notifyDataSetChanged();
                        Log.d("ParkOrderDetailActivity", "onResponse: " + isRefresh);
                        if (isRefresh) {//刷新
                            com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(body.getData());
                            serviceName = json.getString("serviceName");
                            uniqueKey = json.getString("uniqueKey");
                            // As in convert, the int unboxing requires ver and result to be
                            // present. onlinePaymentTotal, couponsValue and usedDiscount are not
                            // set in this branch, so they keep what the last convert stored.
                            int ver = json.getInteger("ver");
                            String msgStr = json.getString("msgStr");
                            int result = json.getInteger("result");
                            com.alibaba.fastjson.JSONObject data1 = com.alibaba.fastjson.JSONObject.parseObject(json.getString("data"));

                            channelID = data1.getString("channelID");
                            orderID = data1.getString("orderID");
                            orderNewId = orderID + "_" + random();
                            plateNumber = data1.getString("PlateNumber");
                            parkTime = data1.getString("parkTime");
                            parkNumber = data1.getString("parkNumber");
                            inTime = data1.getString("inTime");
                            freeOutTime = data1.getString("freeOutTime");
                            maxOutTime = data1.getString("maxOutTime");
                            queryTime = data1.getString("queryTime");
                            queryType = data1.getString("queryType");
                            alreadyPayment = data1.getString("alreadyPayment");
                            stillNeedPayment = data1.getString("stillNeedPayment");

                            maxOutTime_new = DateUtils.timedate(maxOutTime);
                            //缺省金额为0
                            if (alreadyPayment == null) {
                                alreadyPayment = "0";
                            }
                            if (stillNeedPayment == null) {
                                stillNeedPayment = "0";
                            }

                        }
                    }
                } else if (body != null && body.getCode() == 0) {
                    // Code 0 shows the empty-state text and the server message. Any other code, or
                    // a null body, changes nothing on screen beyond closing the dialog.
                    tv_no_data.setVisibility(View.VISIBLE);
                    Toast.makeText(ParkOrderDetailActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<QRCodeBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(ParkOrderDetailActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the coupon and cashier screens return here, and a result other than RESULT_OK is
        // ignored. A non-null result intent replaces code and name with its extras, which are null
        // when that screen did not set them. The order is then reloaded without refresh, and the
        // rebind's coupon request shows the picked name.
        if (requestCode == REQUESTCODEUSE) {
            if (resultCode == RESULT_OK) {
               if(data!=null){
                   code = data.getStringExtra("code");
                   name = data.getStringExtra("name");
               }
                //刷新
                getData(false);
            }
        }
    }
}
