/*
 * Lets the user remotely control the gates of one parking lot, whose parkId comes from the
 * starting intent. Its channels appear in a three-column grid, fetched nine per page and filtered
 * by the search box. Tapping a channel selects it, and the snapshot, open and close buttons then
 * act on that channel. A plate chosen in InputCarNoActivity comes back through onActivityResult to
 * searchOrder, which fills the order panel and stores orderId for later gate commands. The list
 * state (data, selected, channelId, pageIndex) is reset together by both the pull-to-refresh and
 * the text watcher. Each request counts as a success only when the body's code is 10000. Otherwise
 * a toast shows the body's message, or the HTTP message when there is no body.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.example.Bean.CodeBean;
import com.example.Bean.QRCodeBean;
import com.example.Bean.RemoteListBean;
import com.example.Bean.RemotePhotoBean;
import com.example.Bean.UserParkYsToken;
import com.example.base.BaseActivity;
import com.example.dialog.PhotoDialog;
import com.example.dialog.ProgressDialogUtils;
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
import com.videogo.openapi.EZOpenSDK;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoteStartActivity extends BaseActivity implements  TextWatcher {
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout refreshLayout;        /*刷新布局*/
    @BindView(R.id.header)
    ClassicsHeader classicsHeader;             /*下拉头布局*/
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;            /*上拉尾布局*/
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.layout_a)
    LinearLayout layout_a;
    @BindView(R.id.tv_car)
    TextView tv_car;
    @BindView(R.id.tv_parking_name)
    TextView tv_parking_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.tv_realprice)
    TextView tv_realprice;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Backs commonAdapter. Each loaded page is appended here, and it is cleared only by a reload
     * from page 1.
     */
    ArrayList<RemoteListBean.DataBean.ChannelBean> data=new ArrayList<>();
    CommonAdapter<RemoteListBean.DataBean.ChannelBean> commonAdapter;
    @BindView(R.id.input_serch)
    EditText input_serch;
    private ImageView image_select;
    private ListView listView;
    /**
     * channelId holds the selected channel's id parsed as an int; it is 0 until a row is tapped
     * and again when the list is reloaded.
     */
    private int channelId=0;
    /**
     * Adapter position of the highlighted channel, or -1 when none is selected. The snapshot, open
     * and close buttons refuse to act while it is -1.
     */
    private int selected=-1;
    /**
     * Page number sent to the server, starting at 1. Load-more raises it before the request, and a
     * failed request lowers it again.
     */
    private int pageIndex=1;
    /**
     * Nine rows make three full lines in the three-column grid.
     */
    private int pageSize=9;
    private int currentPosition=0;
    /**
     * Read from the intent in onCreate and sent with every request this screen makes.
     */
    private String parkId;
    /**
     * Set by a successful searchOrder, cleared by a failed one, and sent with gate commands once
     * it is non-empty.
     */
    private String orderId;
    /**
     * The latest channel list request; an answer to an earlier one (an older search text) is
     * dropped.
     */
    private Call<RemoteListBean> aisleCall;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_start);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        // The order panel stays hidden, and the empty message shown, until searchOrder finds an
        // order.
        tv_no_data.setVisibility(View.VISIBLE);
        layout_a.setVisibility(View.GONE);
        parkId=getIntent().getStringExtra("parkId");
        // init must run before the text watcher and autoRefresh. Both of those reach onRefresh or
        // afterTextChanged, which call commonAdapter, and commonAdapter is created in init.
        init();
        input_serch.addTextChangedListener(this);
        // autoRefresh triggers the onRefresh listener set in init, which loads page 1.
        refreshLayout.autoRefresh();
        // Further pages then load only when the user pulls up, not automatically at the end of the
        // list.
        refreshLayout.setEnableAutoLoadMore(false);
        getToken();
    }

    /**
     * Sends parkId and, on success, sets the access token inside EZOpenSDK. The token is held by
     * the SDK, not by this activity.
     */
    private void getToken() {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("parkId",parkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("ParkingApp", "| " + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RequestUserApi requestUserApi = RetrofitManager.getInstance().createReq(RequestUserApi.class);
        Call<UserParkYsToken> call = requestUserApi.GetYsAccessToken(body);

        call.enqueue(new Callback<UserParkYsToken>() {
            @Override
            public void onResponse(Call<UserParkYsToken> call, Response<UserParkYsToken> response) {
                UserParkYsToken responseBody = response.body();
                if (responseBody!=null&&responseBody.getCode()==10000) {
                    EZOpenSDK.getInstance().setAccessToken(responseBody.getData().getYsToken());
                }else{
                    Toast.makeText(RemoteStartActivity.this, responseBody != null ? responseBody.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserParkYsToken> call, Throwable t) {
                Toast.makeText(RemoteStartActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void init() {
        // Three columns per row; pageSize is chosen to match.
        recyclerview.setLayoutManager(new GridLayoutManager(this,3));
        RefreshInitUtils.initFresh(refreshLayout,classicsHeader,classicsFooter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh restarts at page 1. The rows are cleared first so the new page is not
                // appended to old ones. The selection is dropped because old positions no longer
                // match the new rows.
                pageIndex=1;
                data.clear();
                commonAdapter.notifyDataSetChanged();
                selected=-1;
                channelId=0;
                getAisleList(parkId);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The next page number is requested and its rows are appended. onFailure in
                // getAisleList undoes this increment.
                pageIndex++;
                getAisleList(parkId);
            }
        });
        commonAdapter=new CommonAdapter<RemoteListBean.DataBean.ChannelBean>(this,R.layout.item_aisle_list,data) {
            // Captured in onCreateViewHolder because setListener in convert needs the parent
            // RecyclerView.
            private RecyclerView rvParent ;
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                rvParent = (RecyclerView)parent;
                return super.onCreateViewHolder(parent, viewType);
            }

            @Override
            protected void convert(ViewHolder holder, RemoteListBean.DataBean.ChannelBean t, int position) {
                holder.setText(R.id.tv_aisle_name,t.getName());
                // Makes a tap on the inner layout_click view fire the adapter's item click
                // listener below.
                setListener(rvParent,holder,R.id.layout_click);
                // Only the row at selected gets the green background. Every other row is reset to
                // transparent, because recycled holders may still show an old highlight.
                if(selected==position) {
                    holder.getView(R.id.layout_click).setBackground(getResources().getDrawable(R.drawable.green_car_btn));
                }else{
                    holder.getView(R.id.layout_click).setBackground(getResources().getDrawable(R.drawable.trans_btn));

                }
            }
        };
        recyclerview.setAdapter(commonAdapter);
        //        监听器选择item
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Redraws the old and the new row. For example, if row 2 is selected and row 5 is
                // tapped, row 2 turns transparent and row 5 turns green.
                if(selected!=-1){
                    commonAdapter.notifyItemChanged(selected);
                }
                selected=position;
                commonAdapter.notifyItemChanged(selected);
                // The channel id arrives as a string and is kept as an int for the gate and
                // snapshot requests.
                channelId=Integer.parseInt(data.get(position).getId());
            }



            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });

    }

    private void getAisleList(String parkId) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("userId", UserManager.getUser(this).getUserId());
            jsonObject.put("pageIndex",pageIndex);
            jsonObject.put("pageSize",pageSize);
            // The current search box text filters the list, so a load-more keeps the same filter
            // as page 1.
            jsonObject.put("search",input_serch.getText().toString());
            jsonObject.put("parkId",parkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("ParkingApp", "| " + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RequestUserApi requestUserApi = RetrofitManager.getInstance().createReq(RequestUserApi.class);
        Call<RemoteListBean> call = requestUserApi.GetQueryChannel(body);
        // Recorded before enqueue so both callbacks can compare against it. Every new request
        // replaces the one recorded earlier.
        aisleCall=call;

        call.enqueue(new Callback<RemoteListBean>() {
            @Override
            public void onResponse(Call<RemoteListBean> call, Response<RemoteListBean> response) {
                // For example, typing "a" then "ab" sends two requests. If the "a" answer arrives
                // last it is dropped here, so its rows never mix with the "ab" rows.
                if(call!=aisleCall){
                    return;
                }
                RemoteListBean responseBody = response.body();
                if (responseBody!=null&&responseBody.getCode()==10000) {
                    // A total of 0 switches the footer to its no-more-data state. The returned
                    // rows are still appended below.
                    if( responseBody.getData().getTotal()==0){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    data.addAll(responseBody.getData().getData());
                    commonAdapter.notifyDataSetChanged();

                }else{
                    Toast.makeText(RemoteStartActivity.this, responseBody != null ? responseBody.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
                // Both are called whichever gesture started the request, so the header or footer
                // stops spinning on any reply.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<RemoteListBean> call, Throwable t) {
                if(call!=aisleCall){
                    return;
                }
                Toast.makeText(RemoteStartActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                // The page was not loaded, so the next load-more asks for it again.
                pageIndex--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * One handler for every button, dispatched on the clicked view's id.
     */
    @OnClick({R.id.back_view, R.id.tv_input, R.id.tv_photo, R.id.tv_close, R.id.tv_confirm,
            R.id.tv_video,R.id.cancel_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:

                finish();
                break;
            case R.id.tv_input:
                 Intent intent =new Intent(this,InputCarNoActivity.class);
                 intent.putExtra("parkId",parkId);
                 // The plate comes back in onActivityResult under REQUESTCODE_ORDER.
                 startActivityForResult(intent, REQUESTCODE_ORDER);
                break;
            case R.id.tv_photo:
                if(selected==-1){
                    Toast.makeText(this, "请选通道口", Toast.LENGTH_SHORT).show();
                    return;
                }
                getPhoto();
                break;
            case R.id.tv_close:
                if(selected==-1){
                    Toast.makeText(this, "请选通道口", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Port 1 closes the gate and port 0 opens it, sent as the port field.
                remoteStartClose(1);
                break;
            case R.id.tv_confirm:
                if(selected==-1){
                    Toast.makeText(this, "请选通道口", Toast.LENGTH_SHORT).show();
                    return;
                }
                remoteStartClose(0);
                break;
            case R.id.tv_video:
                Intent intent1 = new Intent(this, YSVideoActivity.class);
                intent1.putExtra("parkId",parkId);
                startActivity(intent1);
                break;
            case R.id.cancel_img:
                // Clearing the box goes through afterTextChanged, which reloads the unfiltered
                // list.
                input_serch.setText("");
                break;
        }

    }
    /**
     * Asks the server for a snapshot of the selected channel. channelId comes from the last tapped
     * row.
     */
    private void getPhoto(){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("parkId",parkId);
            jsonObject.put("userId", UserManager.getUser(this).getUserId());
            jsonObject.put("channelId", channelId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("ParkingApp", "| " + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RequestUserApi requestUserApi = RetrofitManager.getInstance().createReq(RequestUserApi.class);
        Call<RemotePhotoBean> call = requestUserApi.GetAsyncParkWorkstationCap(body);
        ProgressDialogUtils.showDialog(this,call);
        call.enqueue(new Callback<RemotePhotoBean>() {
            @Override
            public void onResponse(Call<RemotePhotoBean> call, Response<RemotePhotoBean> response) {
                // The progress dialog is dismissed first on every reply and failure path, so it
                // never stays on screen.
                ProgressDialogUtils.dismissDialog();
                RemotePhotoBean photoBean = response.body();
                if (photoBean!=null&&photoBean.getCode()==10000) {
                    if(!TextUtils.isEmpty(photoBean.getData())){
                        // The data field is itself a JSON string. Its "data" member is a second
                        // JSON string holding "images", and "msgStr" sits beside it. When "msgStr"
                        // is non-empty it is shown instead of the photo.
                        JSONObject jsonObject= JSONObject.parseObject(photoBean.getData());
                        String data= jsonObject.getString("data");
                        JSONObject jsonObject1= JSONObject.parseObject(data);
                        // Left null when the inner data is absent, and passed to PhotoDialog as
                        // is.
                        String images=jsonObject1!=null?jsonObject1.getString("images"):null;
                        String msgStr= jsonObject.getString("msgStr");
                        if(!TextUtils.isEmpty(msgStr)) {
                            Toast.makeText(RemoteStartActivity.this, msgStr, Toast.LENGTH_SHORT).show();
                        }else{
                            PhotoDialog dialog=new PhotoDialog(RemoteStartActivity.this, images, new PhotoDialog.DialogCallBack() {
                                @Override
                                public void ok() {

                                }
                            });
                            // The dialog can only be closed through its own controls, not with the
                            // back key.
                            dialog.setCancelable(false);
                            dialog.show();
                        }

                    }else{
                        // A success code with an empty data field is treated as a failure and
                        // shows the server's message.
                        Toast.makeText(RemoteStartActivity.this, photoBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(RemoteStartActivity.this, photoBean != null ? photoBean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RemotePhotoBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(RemoteStartActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * port is sent as is: 0 opens, 1 closes. orderId is added only after a plate search has set
     * one.
     */
    private void remoteStartClose(int port){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("userId", UserManager.getUser(this).getUserId());
            jsonObject.put("channelId", channelId);
            jsonObject.put("parkId", parkId);
            jsonObject.put("port", port);
            if(!TextUtils.isEmpty(orderId)) {
                jsonObject.put("orderId", orderId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("ParkingApp", "| " + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RequestUserApi requestUserApi = RetrofitManager.getInstance().createReq(RequestUserApi.class);
        Call<CodeBean> call = requestUserApi.GetOpenGate(body);
        ProgressDialogUtils.showDialog(this,call);
        call.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                ProgressDialogUtils.dismissDialog();
                CodeBean codeBean = response.body();
                if (codeBean!=null&&codeBean.getCode()==10000) {
                    String msg;
                    // Only the toast text depends on port; the success check is the same for both
                    // directions.
                    if(port==0){
                        msg="开闸成功";
                    }else{
                        msg="关闸成功";
                    }
                    Toast.makeText(RemoteStartActivity.this, msg, Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(RemoteStartActivity.this, codeBean != null ? codeBean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(RemoteStartActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Sends only the plate number. On success it shows the order panel and keeps the order's id
     * for remoteStartClose.
     */
    private void searchOrder(String key) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("carNo", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("ParkingApp", "| " + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RequestUserApi requestUserApi = RetrofitManager.getInstance().createReq(RequestUserApi.class);
        Call<QRCodeBean> call = requestUserApi.GetOrderDetail(body);
        ProgressDialogUtils.showDialog(this,call);
        call.enqueue(new Callback<QRCodeBean>() {
            @Override
            public void onResponse(Call<QRCodeBean> call, Response<QRCodeBean> response) {
                ProgressDialogUtils.dismissDialog();
                final QRCodeBean orderBean = response.body();
                // Success needs both code 10000 and a non-empty data string, which is parsed
                // twice: the outer object, then its "data" member.
                if (orderBean!=null&&orderBean.getCode()==10000&&!TextUtils.isEmpty(orderBean.getData())) {
                        JSONObject jsonObject = JSONObject.parseObject(orderBean.getData());
                        layout_a.setVisibility(View.VISIBLE);
                        tv_no_data.setVisibility(View.GONE);
                        JSONObject jsonObject1 = JSONObject.parseObject(jsonObject.getString("data"));
                        tv_car.setText(jsonObject1.getString("PlateNumber"));
                        tv_parking_name.setText(jsonObject1.getString("parkName"));
                        tv_time.setText(DateUtils.timedate(jsonObject1.getString("inTime")));
                        tv_price.setText(jsonObject1.getString("stillNeedPayment"));
                        tv_realprice.setText(jsonObject1.getString("alreadyPayment"));
                        // The order's id is kept for the next open or close command.
                        orderId=jsonObject1.getString("orderID");
                }else{
                    // The last found order is not this plate's, so gate commands go without it.
                    orderId=null;
                    layout_a.setVisibility(View.GONE);
                    tv_no_data.setVisibility(View.VISIBLE);
                    Toast.makeText(RemoteStartActivity.this, orderBean != null ? orderBean.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<QRCodeBean> call, Throwable t) {
                // A network failure leaves orderId and the panel as they were; only a reply with
                // no usable order clears them.
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(RemoteStartActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit reloads page 1 with the new text, resetting the same state as onRefresh.
        // aisleCall makes sure only the newest request's rows are shown.
        pageIndex=1;
        data.clear();
        commonAdapter.notifyDataSetChanged();
        selected=-1;
        channelId=0;
        getAisleList(parkId);
    }
    /**
     * Request code for InputCarNoActivity, used to recognise its result in onActivityResult.
     */
    public static final int REQUESTCODE_ORDER = 74;
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only a successful result of that request is used. Its "result" extra is the plate passed
        // to searchOrder.
        if (requestCode == REQUESTCODE_ORDER && resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            searchOrder(result);
        }
    }
}
