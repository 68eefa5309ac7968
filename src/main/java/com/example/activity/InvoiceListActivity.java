/*
 * Shows a parking-invoice screen with two tabs. The first tab loads the user's uninvoiced parking
 * records page by page from a server and lets the user select rows; the second tab only swaps list
 * visibility and clears its list. onCreate binds views, then init installs the refresh and
 * load-more listeners and the row adapter, then tab 0 is selected and a refresh starts. Both
 * listeners pick the tab by checking whether recyclerview1 is visible, so the visibility set on
 * tab clicks is the tab state. pageIndex, count and dataNo are shared by the click handler, the
 * listeners, the row clicks and the network callback.
 */
package com.example.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.Bean.CouponsReceiveBean;
import com.example.Bean.InvoiceBean;
import com.example.base.BaseActivity;
import com.example.net.RequestApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 开具发票
 */

public class InvoiceListActivity extends BaseActivity {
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
  @BindView(R.id.recyclerview2)
  RecyclerView recyclerview2;
  @BindView(R.id.checkbox1)
  CheckBox checkbox1;
  @BindView(R.id.checkbox2)
  CheckBox checkbox2;
  @BindView(R.id.tv_num)
  TextView tv_num;
  @BindView(R.id.tv_price)
  TextView tv_price;
  @BindViews({R.id.layout_a, R.id.layout_b})
  List<View> viewList;

  /**
   * Rows shown by noCommonAdapter, which init builds over this list; it is cleared and appended in
   * place, and each change is followed by notifyDataSetChanged.
   */
  ArrayList<InvoiceBean.DataBeanX.DataBean> dataNo = new ArrayList<>();
  ArrayList<CouponsReceiveBean.DataBean> dataReceive = new ArrayList<>();
  CommonAdapter<InvoiceBean.DataBeanX.DataBean> noCommonAdapter; //未开票的适配器
  CommonAdapter<CouponsReceiveBean.DataBean> receiveCommonAdapter; //已领取的适配器
  /**
   * pageIndex starts at 1 and is shared by both tabs. It goes back to 1 on a tab switch or a
   * refresh. count is the number of selected rows.
   */
  private int pageIndex = 1, pageSize = 10, count = 0;

  /**
   * Order matters: ButterKnife.bind must come before init and updataView because both use bound
   * views, and init must install the listeners before autoRefresh fires onRefresh, which loads
   * page 1 when recyclerview1 is visible.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_invoice_list);
    ButterKnife.bind(this);
    ActivityControl.getInstance().add(this);
    init();
    updataView(0);
    refreshLayout.autoRefresh();
  }

  /**
   * One handler for all seven clickable views, chosen by view id.
   */
  @OnClick({R.id.back_view, R.id.layout_a, R.id.layout_b, R.id.checkbox1, R.id.checkbox2, R.id.tv_history, R.id.tv_confirm})
  public void titleOnClick(View view) {
    switch (view.getId()) {
      case R.id.back_view:
        finish();
        break;
      case R.id.layout_a:
        // The page and list are reset before autoRefresh, so the refresh asks for page 1 and does
        // not append to the old rows.
        updataView(0);
        pageIndex = 1;
        dataNo.clear();
        noCommonAdapter.notifyDataSetChanged();
        recyclerview1.setVisibility(View.VISIBLE);
        recyclerview2.setVisibility(View.GONE);
        refreshLayout.autoRefresh();
        break;
      case R.id.layout_b:
        // No request is started for this tab; the list is only emptied and shown.
        updataView(1);
        pageIndex = 1;
        dataReceive.clear();
        recyclerview1.setVisibility(View.GONE);
        recyclerview2.setVisibility(View.VISIBLE);
        break;
      case R.id.checkbox1:
        //全选
        if (checkbox1.isChecked()) {
          checkbox2.setChecked(false);
          for (int i = 0; i < dataNo.size(); i++) {
            dataNo.get(i).setSelector(true);
          }
          noCommonAdapter.notifyDataSetChanged();
          // count covers only rows already loaded into dataNo; for example, two loaded pages of 10
          // give 20, even if more pages exist.
          count = dataNo.size();
          tv_num.setText(String.valueOf(dataNo.size()));
          tv_price.setText("0");
        } else {
          for (int i = 0; i < dataNo.size(); i++) {
            dataNo.get(i).setSelector(false);
          }
          noCommonAdapter.notifyDataSetChanged();
          count = 0;
          tv_num.setText("0");
          tv_price.setText("0");
        }
        //继续检查全不选状态
      case R.id.checkbox2:
        // Reached by a direct click on checkbox2 or by fall-through from checkbox1.
        if (checkbox2.isChecked()) {
          //全不选
          checkbox1.setChecked(false);
          for (int i = 0; i < dataNo.size(); i++) {
            dataNo.get(i).setSelector(false);
          }
          noCommonAdapter.notifyDataSetChanged();
          count = 0;
          tv_num.setText("0");
          tv_price.setText("0");
        }
        break;
      case R.id.tv_history:
        //历史记录
        startActivity(new Intent(this, InvoiceHistoryActivity.class));
        break;
      case R.id.tv_confirm:
        //确定
        startActivity(new Intent(this, InvoiceApplyActivity.class));
        break;
    }
  }

  //改变选择状态
  private void updataView(int pos) {
    for (int i = 0; i < viewList.size(); i++) {
      viewList.get(i).setSelected(false);
    }
    viewList.get(pos).setSelected(true);
  }

  private void init() {
    recyclerview1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    recyclerview1.setItemAnimator(new DefaultItemAnimator());
    RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Tab A: every selection lived in the rows being cleared, so count, tv_num and both
        // checkboxes are reset before page 1 is requested.
        if (recyclerview1.getVisibility() == View.VISIBLE) {
          //未开票
          pageIndex = 1;
          dataNo.clear();
          noCommonAdapter.notifyDataSetChanged();
          count = 0;
          tv_num.setText("0");
          checkbox1.setChecked(false);
          checkbox2.setChecked(false);
          getNoRecordList();
        } else if (recyclerview1.getVisibility() == View.GONE) {
          //已领取
          pageIndex = 1;
          dataReceive.clear();
          // Tab B ends the refresh at once without a request.
          refreshLayout.finishRefresh();
        }

      }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageIndex is raised before getNoRecordList so the request carries the next page;
        // onFailure lowers it again.
        if (recyclerview1.getVisibility() == View.VISIBLE) {
          //未开票
          pageIndex++;
          getNoRecordList();
        } else if (recyclerview1.getVisibility() == View.GONE) {
          //已领取
          pageIndex++;
          // Tab B still raises pageIndex, then ends the load at once.
          refreshLayout.finishLoadMore();
        }

      }
    });

    noCommonAdapter = new CommonAdapter<InvoiceBean.DataBeanX.DataBean>(this, R.layout.item_invoice_record, dataNo) {
      @Override
      protected void convert(ViewHolder holder, InvoiceBean.DataBeanX.DataBean item, final int position) {
        //分钟转换为小时与分钟
        int hour = (Integer.parseInt(item.getDuration()) / 60);
        int minutes = (Integer.parseInt(item.getDuration()) % 60);

        holder.setText(R.id.tv_car_no, item.getCarNumber())
                .setText(R.id.tv_date, item.getInTime().replace("T", " "))
                .setText(R.id.tv_parking_name, item.getParkName())
                .setText(R.id.tv_time, hour + "小时" + minutes + "分钟")
                .setText(R.id.tv_price, item.getPrice());
        View view = holder.getView(R.id.list_item);
        view.setSelected(item.getSelector());
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Toggles one row and moves count by one, for example 3 selected becomes 4. Both
            // checkboxes are then unchecked, because the selection may no longer be all or none.
            if (dataNo.get(position).getSelector()) {
              //单选置为不选
              dataNo.get(position).setSelector(false);
              view.setSelected(false);
              count = count - 1;
              tv_num.setText(String.valueOf(count));
            } else {
              dataNo.get(position).setSelector(true);
              view.setSelected(true);
              count = count + 1;
              tv_num.setText(String.valueOf(count));
            }
            // Rebinds every row so its selected state matches its selector flag.
            noCommonAdapter.notifyDataSetChanged();
            checkbox1.setChecked(false);
            checkbox2.setChecked(false);
          }
        });
      }
    };
    recyclerview1.setAdapter(noCommonAdapter);

  }


  /**
   * 获取未领取发票记录
   */
  private void getNoRecordList() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("userId", UserManager.getUser(InvoiceListActivity.this).getUserId());
      jsonObject.put("pageIndex", pageIndex);
      jsonObject.put("pageSize", pageSize);
    } catch (JSONException e) {
      // If a put fails, the body is still sent with only the keys added before the failure.
      e.printStackTrace();
    }
    Log.e("YiBo", "| " + jsonObject.toString());
    RequestBody body = RequestBody.create(MediaType.parse("application/json")
            , jsonObject.toString());

    RetrofitManager.getInstance().createReq(RequestApi.class)
            .GetQueryInvoice(body)
            .enqueue(new retrofit2.Callback<InvoiceBean>() {
              @Override
              public void onResponse(Call<InvoiceBean> call, Response<InvoiceBean> response) {
                InvoiceBean data = response.body();
                // Only a body with code 10000 adds rows. Any other non-null body shows its
                // message, and a null body shows nothing.
                if (data != null && data.getCode() == 10000) {
                  // An empty page marks the footer as having no more data; the empty addAll below
                  // leaves dataNo unchanged.
                  if (data.getData().getData().size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                  }
                  dataNo.addAll(data.getData().getData());
                  noCommonAdapter.notifyDataSetChanged();
                  // The empty-state text depends on the whole list, not on this page, so it
                  // appears only when page 1 returns nothing.
                  if (dataNo.size() == 0) {
                    tv_no_data.setVisibility(View.VISIBLE);
                  } else {
                    tv_no_data.setVisibility(View.GONE);
                  }
                } else if (data != null) {
                  Toast.makeText(InvoiceListActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
              }

              @Override
              public void onFailure(Call<InvoiceBean> call, Throwable t) {
                Toast.makeText(InvoiceListActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                // A failed load-more asks for the same page next time.
                if (pageIndex > 1) {
                  pageIndex--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
              }
            });
  }


}
