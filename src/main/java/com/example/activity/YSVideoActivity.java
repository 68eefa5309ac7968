/*
 * Lists the devices returned by EZOpenSDK.getDeviceList in a pull-to-refresh swipe list. It also
 * lets the user delete a device through a server request and opens a camera scan screen to add
 * one. Pull-to-refresh resets to page 0 and clears mList, pull-up load-more advances pageIndex,
 * and both run searchVideo. searchVideo fetches a page on a worker thread and hands the result
 * back to the main thread through handler1. A confirmed swipe delete sends the serial with parkId
 * and the user id, and a success code triggers a fresh refresh.
 */
package com.example.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.Bean.CodeBean;
import com.example.base.BaseActivity;
import com.example.dialog.CommonAlertDialogUtils;
import com.example.net.RequestApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.CommonUtils;
import com.example.utils.RefreshInitUtils;
import com.example.utils.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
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

public class YSVideoActivity extends BaseActivity {
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader classicsHeader;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;
    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerview;
    /**
     * Rebuilt on every completed fetch and always backed by mList, so the rows shown are whatever
     * mList holds at that moment.
     */
    CommonAdapter<EZDeviceInfo> commonAdapter;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * there; searchVideo uses it to update views from its worker thread.
     */
    private Handler handler1=new Handler();
    /**
     * Holds every page fetched since the last refresh, in fetch order; swipe-menu positions index
     * into it directly, so its order must match the adapter's.
     */
    ArrayList<EZDeviceInfo> mList=new ArrayList<>();
    /**
     * Zero-based page number passed to getDeviceList with pageSize; a refresh resets it to 0 and
     * each load-more adds one, so after two load-mores the request asks for page 2 with size 10.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Read from the launch intent under "parkId"; it is null if the caller set no such extra, and
     * it is forwarded unchanged to removeES and the scan screen.
     */
    private String parkId;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * CAMERA识别码
     */
    public static final int CODE_SCAN = 7710;
    /**
     * 二维码解析回传
     */
    public static final String DECODED_CONTENT_KEY = "scan";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_y_s_video);
        // Views must be bound before init, which installs listeners on them.
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        parkId=getIntent().getStringExtra("parkId");
        // init runs before autoRefresh so the refresh listener is already in place when the first
        // refresh fires and calls searchVideo.
        init();
        // With automatic load-more off, a new page is requested only when the user pulls up on the
        // footer.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.autoRefresh();
    }

    /**
     * Both clickable views share this handler: the back view closes the screen, and the add view
     * starts the camera permission check that leads to scanning.
     */
    @OnClick({R.id.back_view, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.tv_add:
                getScanQRCode();
                break;

        }
    }

    private void init(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starting again from page 0 with an empty list makes the fetched page replace the
                // current rows rather than extend them.
                pageIndex = 0;
                mList.clear();
                searchVideo();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page, which searchVideo appends to mList.
                pageIndex++;
                searchVideo();
            }
        });
        // Each row gets a single right-side remove item as tall as the row and 100 dp wide,
        // converted to pixels for the screen density.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
                // 2. 指定具体的高，比如80;
                // 3. WRAP_CONTENT，自身高度，不推荐;
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                SwipeMenuItem removeItem = new SwipeMenuItem(YSVideoActivity.this)
                        .setBackgroundColor(getResources().getColor(R.color.c_red))
                        .setText(getString(R.string.common_remove)) // 文字。
                        .setTextSize(16) // 文字大小。
                        .setHeight(height)
                        .setWidth(CommonUtils.dp2px(100,YSVideoActivity.this))
                        .setTextColor(getResources().getColor(R.color.white));
                rightMenu.addMenuItem(removeItem); // 添加菜单到右侧。

            }
        };
        recyclerview.setSwipeMenuCreator(mSwipeMenuCreator);
        recyclerview.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, final int adapterPosition) {
                // The swipe menu is closed first, so the row returns to its normal state whether
                // or not the user confirms.
                menuBridge.closeMenu();
                String msg = getString(R.string.delete_account);
                CommonAlertDialogUtils.showTwoButtonDialog(YSVideoActivity.this, msg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The serial is looked up in mList by adapterPosition only when the user
                        // confirms; no listener is given for the other button.
                        removeES(mList.get(adapterPosition).getDeviceSerial());
                    }
                }, null);
            }
        });
    }
    private void removeES(String deviceSerial){
        // The body carries userId, parkId and deviceSerial; if a put fails, the exception is only
        // printed and the request is still sent with the fields added so far.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", UserManager.getUser(YSVideoActivity.this).getUserId());
            jsonObject.put("parkId", parkId);
            jsonObject.put("deviceSerial", deviceSerial);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("YiBo", "| " + jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The request is sent asynchronously; Retrofit on Android delivers these callbacks on the
        // main thread, so the toasts and the refresh below can touch views directly.
        RetrofitManager.getInstance().createReq(RequestApi.class).RemoveYingShiVideo(requestBody).enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                CodeBean codeBean = response.body();
                // Code 10000 is the success case: a toast confirms it and autoRefresh reloads from
                // page 0 so the deleted row disappears. Any other code shows the server's message,
                // and a null body, as with an error HTTP status, shows nothing.
                if (codeBean != null && codeBean.getCode() == 10000) {
                    Toast.makeText(YSVideoActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    refreshLayout.autoRefresh();
                }else if (codeBean != null) {
                    Toast.makeText(YSVideoActivity.this, codeBean.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {

                // Network or conversion failures land here and leave the list as it was.
                Toast.makeText(YSVideoActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void searchVideo(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // getDeviceList blocks, so it runs on a new worker thread, and every view change
                // is posted back through handler1.
                try {
                    // The page just fetched is appended to the list on the main thread.
                    final List<EZDeviceInfo> page = EZOpenSDK.getInstance().getDeviceList(pageIndex, pageSize);
                    handler1.post(new Runnable() {
                        @Override
                        public void run() {
                            // After a refresh mList was cleared before this call, so it now holds
                            // just this page; after a load-more the page follows the earlier ones.
                            mList.addAll(page);
                            // An empty list shows the no-data text and stops further load-more.
                            if (mList.size() == 0) {
                                tv_no_data.setVisibility(View.VISIBLE);
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                tv_no_data.setVisibility(View.GONE);
                            }
                            // searchVideo serves both gestures, so both indicators are finished
                            // whichever one started the fetch.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // A new adapter over mList is set each time, so the whole list is
                            // redrawn from the current data.
                            commonAdapter = new CommonAdapter<EZDeviceInfo>(YSVideoActivity.this, R.layout.cameralist_small_item, mList) {
                                @Override
                                protected void convert(ViewHolder holder, final EZDeviceInfo info, int position) {
                                    holder.setText(R.id.tv_name, info.getDeviceName());
                                    TextView tv_status = holder.getView(R.id.tv_status);
                                    // Status 1 is shown as online with the label enabled. Any
                                    // other value is shown as offline with the label disabled, and
                                    // a toast appears each time such a row is bound.
                                    if (info.getStatus() == 1) {
                                        tv_status.setText("设备在线");
                                        tv_status.setEnabled(true);
                                    } else {
                                        tv_status.setText("设备离线");
                                        tv_status.setEnabled(false);
                                        Toast.makeText(YSVideoActivity.this, "设备离线", Toast.LENGTH_SHORT).show();
                                    }
                                    // Tapping a row opens ESOpenVideoActivity with that device's
                                    // serial and camera number.
                                    holder.setOnClickListener(R.id.list_item, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent=new Intent(YSVideoActivity.this, ESOpenVideoActivity.class);
                                            intent.putExtra("deviceSerial", info.getDeviceSerial());
                                            intent.putExtra("cameraNo", info.getCameraNum());
                                            startActivity(intent);
                                        }
                                    });
                                }
                            };
                            recyclerview.setAdapter(commonAdapter);
                        }
                    });
                } catch (final BaseException e) {
                    e.printStackTrace();
                    handler1.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            Toast.makeText(YSVideoActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }
    /**
     * 相机权限判断，通过后扫码
     */
    private void getScanQRCode() {
        // AndPermission requests CAMERA at runtime and calls back onGranted or onDenied, so
        // scanning starts only once the permission is granted.
        AndPermission.with(mActivity)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        goScan();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Toast.makeText(YSVideoActivity.this, "拒绝权限，无法打开相机", Toast.LENGTH_SHORT).show();
                    }
                })
                .start();
    }
    private void goScan(){
        // Starts the scan screen with parkId and the TYPE extra "ES"; startActivity is used rather
        // than startActivityForResult, so no result comes back to this screen.
        Intent intent = new Intent(YSVideoActivity.this, CaptureActivity.class);
        intent.putExtra("parkId",parkId);
        intent.putExtra("TYPE","ES");
        startActivity(intent);

    }
}
