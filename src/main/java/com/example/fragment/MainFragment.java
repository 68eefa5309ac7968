/*
 * Builds a home screen from a three-image carousel, a horizontal list of the user's parking
 * orders, a vertical list of articles and a row of shortcut buttons that open other activities.
 * onCreateView binds the views, empties the shared lists and fills the carousel. init() then wires
 * both lists, their adapters and pull-to-refresh, and getRecordList and getActivityList start two
 * asynchronous Retrofit calls. Each successful callback appends into its backing list (data or
 * data2) and notifies its adapter. Every callback calls finishRefresh, and a pull-to-refresh
 * empties both lists and sends both requests again.
 */
package com.example.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.alibaba.fastjson.JSONException;
import com.bumptech.glide.Glide;
import com.example.BaseFragment;
import com.example.Bean.CodeBean;
import com.example.Bean.NoticeBean;
import com.example.Bean.UserParkRecord;
import com.example.activity.ActicalDetailActivity;
import com.example.activity.AnnouncementActivity;
import com.example.activity.MyCarActivity;
import com.example.activity.MyCouponsActivity;
import com.example.activity.MyMonthCardActivity;
import com.example.activity.ParkOrderDetailActivity;
import com.example.activity.SmartStartActivity;
import com.example.dialog.ProgressDialogUtils;
import com.example.net.RequestApi;
import com.example.net.RequestUserApi;
import com.example.net.RetrofitManager;
import com.example.utils.CornerRadius;
import com.example.utils.HIndicator;
import com.example.utils.RefreshInitUtils;
import com.example.utils.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The backing lists are fields so that the adapters, the network callbacks and the refresh
 * listener all work on the same list objects. The code changes them in place with clear, addAll
 * and remove, then notifies the adapter, and never assigns a new list.
 */
public class MainFragment extends BaseFragment {
    @BindView(R.id.hIndicator)
    HIndicator hIndicator;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.recyclerview2)
    RecyclerView recyclerview2;
    @BindView(R.id.banner1)
    Banner banner1;
    @BindView(R.id.layout_wu)
    LinearLayout layout_wu;
    @BindView(R.id.layout_imagebanner)
    LinearLayout layout_imagebanner;
    CommonAdapter<UserParkRecord.DataBean.OrderBean> commonAdapter;
    /**
     * Parking orders shown by commonAdapter in the horizontal recyclerview.
     */
    ArrayList<UserParkRecord.DataBean.OrderBean> data = new ArrayList<>();
    CommonAdapter<NoticeBean.DataBean.RecordsBean> commonAdapter2;
    /**
     * Articles shown by commonAdapter2 in the vertical recyclerview2.
     */
    ArrayList<NoticeBean.DataBean.RecordsBean> data2 = new ArrayList<>();
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader classicsHeader;
    View image_banner;
    /**
     * Holds Drawable resources, not addresses, and getBanner fills it.
     */
    private List<Drawable> bannerUrls1 = new ArrayList<>();
    /**
     * Read by commonAdapter on each bind to choose how an order row looks.
     */
    int state = 0;
    /**
     * Page number sent with the article request, set back to 1 on every refresh.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Marked for API 23 and up because it calls init(), which carries the same annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the root's layout_ attributes are not resolved against a container,
        // and the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_parking, null);
        // ButterKnife.bind must come first, because every @BindView field is null until it runs.
        // init() must come before the two requests so that both adapters exist before any response
        // calls notifyDataSetChanged. The lists outlive a view, so a new view starts them empty.
        ButterKnife.bind(this, view);
        bannerUrls1.clear();
        data.clear();
        data2.clear();
        getBanner();
        init();
        getRecordList();
        getActivityList();
        return view;
    }

    /**
     * Adds three drawables in a fixed order and starts the carousel with a cube-out transition and
     * automatic play every 3000 ms. Each slide is drawn through MyLoader. The click listener is
     * empty, so tapping a slide does nothing.
     */
    private void getBanner() {
        bannerUrls1.add(getResources().getDrawable(R.drawable.banner1_main));
        bannerUrls1.add(getResources().getDrawable(R.drawable.banner4_main));
        bannerUrls1.add(getResources().getDrawable(R.drawable.banner2_main));
        banner1.setBannerStyle(1);
        banner1.setBannerAnimation(Transformer.CubeOut);
        banner1.setImageLoader(new MyLoader());
        banner1.setImages(bannerUrls1);
        banner1.setDelayTime(3000);//设置轮播时间
        banner1.isAutoPlay(true);//设置是否自动轮播
        banner1.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        // start() comes last, after the images, loader, timing and listener are set, so the
        // carousel begins with all of them in place.
        banner1.setIndicatorGravity(6).start();//设置指示器位置（当banner模式中有指示器时）
    }

    /**
     * The banner calls this for each slide, and path is one of the Drawables from bannerUrls1,
     * handed to Glide's load unchanged.
     */
    private class MyLoader extends com.youth.banner.loader.ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            if (context == null) return;
            // Clips the slide's ImageView to rounded corners through CornerRadius before the image
            // is loaded into it.
            CornerRadius.setClipViewCornerRadius(imageView, 20);
            // Loads through the fragment's own getContext(), not the context argument checked
            // above.
            Glide.with(getContext()).load(path).into(imageView);
        }
    }

    /**
     * Sets up hIndicator to follow the horizontal list, gives both lists linear layout managers
     * and default animators, prepares the refresh header, registers the refresh listener, and
     * creates and attaches both adapters.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void init() {
        hIndicator.bindRecyclerView(recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview2.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerview2.setItemAnimator(new DefaultItemAnimator());
        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, null);
        // The listener reads commonAdapter and commonAdapter2 when a refresh fires, not when it is
        // registered. Registering it before the adapters are assigned below works because no
        // refresh can fire while init is still running.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing and notifying first removes the old rows at once. The two requests then
                // append into empty lists. Without the clears every refresh would repeat rows, so
                // 3 orders would become 6.
                pageIndex = 1;
                data.clear();
                data2.clear();
                commonAdapter.notifyDataSetChanged();
                commonAdapter2.notifyDataSetChanged();
                getRecordList();
                getActivityList();
            }
        });
        // Binds one order per row with item_main_record. On every bind it sets the texts, the
        // button label and the visibilities again, because rows are recycled.
        commonAdapter = new CommonAdapter<UserParkRecord.DataBean.OrderBean>(getContext(), R.layout.item_main_record, data) {
            @Override
            protected void convert(ViewHolder holder, UserParkRecord.DataBean.OrderBean item, int position) {
                LinearLayout view = holder.getView(R.id.layout_b);
                holder.setText(R.id.tv_parking_name, item.getParkName())
                        .setText(R.id.tv_status, item.getStateName())
                        .setText(R.id.tv_address, item.getAddress())
                        .setText(R.id.tv_car_num, item.getCarNo())
                        .setText(R.id.tv_time, item.getInTime().replace("T", " "))
                ;
                TextView tv_car_num = holder.getView(R.id.tv_car_num);
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_confirm_type = holder.getView(R.id.tv_confirm_type);
                tv_confirm_type.setText("支付");
                // When state is 1, layout_b is shown and the pay button is hidden. When state is
                // 2, layout_b is hidden and the button is shown. Any other value runs neither
                // branch, so the visibilities are left as they are.
                if (state == 1) {
                    view.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.getInTime())) {
                        tv_confirm_type.setVisibility(View.GONE);
                    } else {
                        tv_confirm_type.setVisibility(View.GONE);
                    }
                } else if (state == 2) {
                    view.setVisibility(View.GONE);
                    tv_confirm_type.setVisibility(View.VISIBLE);
                }
                // item belongs to this bind, and the listener is set again on each bind. A
                // recycled row therefore always opens ParkOrderDetailActivity with the car number
                // it currently shows.
                holder.setOnClickListener(R.id.tv_confirm_type, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), ParkOrderDetailActivity.class);
                        intent.putExtra("carNo", item.getCarNo());
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerview.setAdapter(commonAdapter);
        // Binds one article per row with item_aticla_list: its title, author, time and image.
        commonAdapter2 = new CommonAdapter<NoticeBean.DataBean.RecordsBean>(getContext(), R.layout.item_aticla_list, data2) {
            @Override
            protected void convert(ViewHolder holder, NoticeBean.DataBean.RecordsBean item, int position) {
                holder.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_author, item.getAuthor())
                        .setText(R.id.tv_time, item.getHours());
                ImageView my_image_view = holder.getView(R.id.iv_image);
                // The image address is the server's Images/ folder with getImg() appended, so getImg()
                // must be a bare file name.
                Glide.with(getActivity()).load(getString(R.string.server_url) + "Images/" + item.getImg()).into(my_image_view);
                // A tap anywhere on the row opens ActicalDetailActivity with the article id as the
                // "id" extra.
                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), ActicalDetailActivity.class);
                        intent.putExtra("id", item.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerview2.setAdapter(commonAdapter2);
    }

    /**
     * Posts an empty JSON object to GetOrderForUser. Code 10000 counts as success, and its orders
     * are appended to data. Any other code shows the server's message. A null body, which Retrofit
     * gives for a non-2xx reply, only ends the refresh.
     */
    private void getRecordList() {
        JSONObject jsonObject = new JSONObject();
        // Logs the body before sending, and for an empty JSONObject it is "{}".
        Log.e("Parking", "| " + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitManager.getInstance().createReq(RequestUserApi.class).GetOrderForUser(body).enqueue(new Callback<UserParkRecord>() {
            @Override
            public void onResponse(Call<UserParkRecord> call, Response<UserParkRecord> response) {
                UserParkRecord userParkRecord = response.body();
                if (userParkRecord != null && userParkRecord.getCode() == 10000) {
                    data.addAll(userParkRecord.getData().getData());
                    commonAdapter.notifyDataSetChanged();
                    // The check runs after the append, so it counts every row in the list. If 0
                    // orders come back into a cleared list, the placeholder shows. If 2 come back,
                    // it hides.
                    if (data.size() == 0) {
                        layout_wu.setVisibility(View.VISIBLE);
                    } else {
                        layout_wu.setVisibility(View.GONE);
                    }
                } else if (userParkRecord != null)
                    Toast.makeText(getContext(), userParkRecord.getMessage(), Toast.LENGTH_SHORT).show();
                // Runs on every onResponse path, including a null body, so a failed answer still
                // ends the refresh animation.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(Call<UserParkRecord> call, Throwable t) {
                // Reached on a network or conversion failure, and the throwable's message is shown
                // as it is.
                Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Asks for page pageIndex with 4 articles and a null first argument. Success here is code
     * 20000, not the 10000 the order call uses, and the error text comes from getMsg rather than
     * getMessage.
     */
    private void getActivityList() {
        RetrofitManager.getInstance().createReq(RequestApi.class).GetArticleList(null, pageIndex, 4).enqueue(new Callback<NoticeBean>() {
            @Override
            public void onResponse(Call<NoticeBean> call, Response<NoticeBean> response) {
                NoticeBean noticeBean = response.body();
                if (noticeBean != null && noticeBean.getCode() == 20000) {
                    data2.addAll(noticeBean.getData().getRecords());
                    commonAdapter2.notifyDataSetChanged();
                } else if (noticeBean != null)
                    Toast.makeText(getContext(), noticeBean.getMsg(), Toast.LENGTH_SHORT).show();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(Call<NoticeBean> call, Throwable t) {
                Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Sends the user's name as "mobile" together with reserveId. On code 10000 it removes the
     * order at position from data. position must still point to the same order when the reply
     * arrives, because a refresh in between changes what that index holds.
     */
    private void cancelAppointment(int position, String reserveId) {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        try {
            jsonObject.put("mobile", UserManager.getUser(getContext()).getUserName());
            jsonObject.put("reserveId", reserveId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("Parking", "| " + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<CodeBean> cancelParkPlace = RetrofitManager.getInstance().createReq(RequestApi.class).getCancelParkPlace(body);
        // The dialog is shown before enqueue and is given the call, and onResponse dismisses it as
        // its first step.
        ProgressDialogUtils.showDialog(getContext(), cancelParkPlace);
        cancelParkPlace.enqueue(new Callback<CodeBean>() {
            @Override
            public void onResponse(Call<CodeBean> call, Response<CodeBean> response) {
                ProgressDialogUtils.dismissDialog();
                CodeBean codeBean = response.body();
                if (codeBean != null && codeBean.getCode() == 10000) {
                    Toast.makeText(getContext(), "取消成功", Toast.LENGTH_SHORT).show();
                    // Removes by index through the int overload, not by object.
                    data.remove(position);
                    commonAdapter.notifyDataSetChanged();
                } else if (codeBean != null && codeBean.getCode() == 0) {
                    ProgressDialogUtils.dismissDialog();
                    Toast.makeText(getContext(), codeBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CodeBean> call, Throwable t) {
                Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Gets clicks from the six views wired in MainFragment_ViewBinding and picks the action by
     * view id. The store entry only shows a "developing" toast, and each other id starts one
     * activity.
     */
    @OnClick({R.id.tv_store, R.id.tv_clothing, R.id.tv_month, R.id.tv_coupons, R.id.tv_car, R.id.layout_more})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_store:
                Toast.makeText(getActivity(), R.string.developing, Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_clothing:
                startActivity(new Intent(getActivity(), SmartStartActivity.class));
                break;
            case R.id.tv_car:
                startActivity(new Intent(getActivity(), MyCarActivity.class));
                break;
            case R.id.tv_coupons:
                startActivity(new Intent(getActivity(), MyCouponsActivity.class));
                break;
            case R.id.layout_more:
                startActivity(new Intent(getActivity(), AnnouncementActivity.class));
                break;
            case R.id.tv_month:
                startActivity(new Intent(getActivity(), MyMonthCardActivity.class));
                break;
        }
    }
}
