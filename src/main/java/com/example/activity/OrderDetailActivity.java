/*
 * Sets up a list screen with a refresh header and an empty-state text but requests nothing. The
 * refresh listener ends each pull at once, and onCreate makes tv_no_data visible unconditionally.
 */
package com.example.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.base.BaseActivity;
import com.example.utils.ActivityControl;
import com.example.utils.RefreshInitUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 订单详情: a refreshable list that nothing fills, so it shows its empty text.
 */
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader classicsHeader;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.recyclerview1)
    RecyclerView recyclerview1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bindings below need this layout's refreshLayouts, header, footer, tv_no_data and
        // recyclerview1 ids.
        setContentView(R.layout.activity_order_list);
        // Must follow setContentView, since binding looks the views up in the content view.
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        recyclerview1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, null);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // There is nothing to load, so the pull is finished at once to stop the header
                // spinner.
                refreshLayout.finishRefresh();
            }
        });
        tv_no_data.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.back_view)
    public void OnClick(View view) {
        finish();
    }
}
