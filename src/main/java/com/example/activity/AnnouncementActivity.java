/*
 * Lists articles a page at a time in a pull-to-refresh list. Pulling down sets the page to 1,
 * empties the list and fetches again; pulling up moves to the next page and fetches it. getData
 * appends each page to the same list the adapter reads and decides whether more pages may follow.
 * Each row loads its image from the server and opens ActicalDetailActivity with the article's id.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.Bean.NoticeBean;
import com.example.base.BaseActivity;
import com.example.net.RequestApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
import com.example.utils.RefreshInitUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

import cn.yibo.com.parking.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 公告: every article, newest first, a page at a time. A row opens the article.
 */
public class AnnouncementActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private TextView tv_no_data;
    private CommonAdapter<NoticeBean.DataBean.RecordsBean> commonAdapter;
    /**
     * The adapter is built over this very list, so it must be changed in place (clear, addAll) and
     * never replaced, or the adapter stops seeing new rows.
     */
    private ArrayList<NoticeBean.DataBean.RecordsBean> data = new ArrayList<>();
    /**
     * Pages start at 1; pageSize is both the requested size and the test for the last page.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);
        ActivityControl.getInstance().add(this);
        findViewById(R.id.back_view).setOnClickListener(v -> finish());
        tv_no_data = findViewById(R.id.tv_no_data);
        refreshLayout = findViewById(R.id.refreshLayouts);
        RefreshInitUtils.initFresh(refreshLayout, findViewById(R.id.header), findViewById(R.id.footer));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                // Emptied before the fetch so that reloading page 1 does not append its rows a
                // second time.
                data.clear();
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so getData always asks for the page
                // after the last one shown.
                pageIndex++;
                getData();
            }
        });
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonAdapter = new CommonAdapter<NoticeBean.DataBean.RecordsBean>(this, R.layout.item_aticla_list, data) {
            @Override
            protected void convert(ViewHolder holder, NoticeBean.DataBean.RecordsBean item, int position) {
                holder.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_author, item.getAuthor())
                        .setText(R.id.tv_time, item.getHours());
                ImageView imageView = holder.getView(R.id.iv_image);
                // The image URL is the server_url string followed by "Images/" and the record's
                // img, so an img of "a.jpg" is loaded from server_url + "Images/a.jpg".
                Glide.with(AnnouncementActivity.this).load(getString(R.string.server_url) + "Images/" + item.getImg()).into(imageView);
                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AnnouncementActivity.this, ActicalDetailActivity.class);
                        intent.putExtra("id", item.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerview.setAdapter(commonAdapter);
        // The first load goes through the refresh listener above, which sets page 1 and calls
        // getData, so the listeners must be in place before this call.
        refreshLayout.autoRefresh();
    }

    private void getData() {
        // The first argument goes out as null; only the page number and size vary between calls.
        RetrofitManager.getInstance().createReq(RequestApi.class).GetArticleList(null, pageIndex, pageSize).enqueue(new Callback<NoticeBean>() {
            @Override
            public void onResponse(Call<NoticeBean> call, Response<NoticeBean> response) {
                refreshLayout.finishRefresh();
                NoticeBean bean = response.body();
                // Only a code of 20000 counts as success here.
                if (bean != null && bean.getCode() == 20000) {
                    data.addAll(bean.getData().getRecords());
                    // A short page ends paging: with pageSize 10, a page of 7 records disables
                    // load-more, while a full page of 10 keeps it on, so the next pull may bring
                    // an empty page.
                    if (bean.getData().getRecords().size() < pageSize) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    commonAdapter.notifyDataSetChanged();
                    // The empty-state label is shown only when the whole list, not just this page,
                    // is empty.
                    tv_no_data.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    // The refresh spinner was already stopped above, so only load-more is finished
                    // here.
                    refreshLayout.finishLoadMore();
                    Toast.makeText(AnnouncementActivity.this, bean != null ? bean.getMsg() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<NoticeBean> call, Throwable t) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                Toast.makeText(AnnouncementActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
