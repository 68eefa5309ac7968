/*
 * Connects a RemoteStartActivity to its layout through ButterKnife. The constructor looks up each
 * view by id under a source view, stores the typed views in the activity's fields, and attaches
 * click listeners that all forward to the activity's single onClick. The seven clickable views are
 * also kept in this object's own fields so that unbind can detach their listeners later. Build it
 * on the UI thread once the layout exists, and call unbind at most once.
 */
package com.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yibo.com.parking.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class RemoteStartActivity_ViewBinding<T extends RemoteStartActivity> implements Unbinder {
  /**
   * The bound activity. It is set to null only at the end of unbind, so a null value marks that
   * the bindings were cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener; the six View fields below serve the same
   * purpose.
   */
  private View tvVideoView;

  private View backViewView;

  private View tvConfirmView;

  private View cancelImgView;

  private View tvPhotoView;

  private View tvInputView;

  private View tvCloseView;

  @UiThread
  public RemoteStartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted description in its message, if the id is absent
    // under source or the view has the wrong class. A layout mismatch therefore fails here rather
    // than later as a null field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.input_serch = Utils.findRequiredViewAsType(source, R.id.input_serch, "field 'input_serch'", EditText.class);
    // tv_video is both a bound field and a click source, so it is found once without a type and
    // then cast, letting one lookup serve both roles.
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tv_video' and method 'onClick'");
    target.tv_video = Utils.castView(view, R.id.tv_video, "field 'tv_video'", TextView.class);
    tvVideoView = view;
    // onClick must tell the views apart by the id of v. The debouncing base class drops further
    // clicks until a runnable it posts to the view re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layout_a = Utils.findRequiredViewAsType(source, R.id.layout_a, "field 'layout_a'", LinearLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.tv_parking_name = Utils.findRequiredViewAsType(source, R.id.tv_parking_name, "field 'tv_parking_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_realprice = Utils.findRequiredViewAsType(source, R.id.tv_realprice, "field 'tv_realprice'", TextView.class);
    // back_view and the other click-only views below are not stored on the activity; only this
    // binding holds them.
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
    backViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_img, "method 'onClick'");
    cancelImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo, "method 'onClick'");
    tvPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input, "method 'onClick'");
    tvInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the fields below would already be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.classicsHeader = null;
    target.classicsFooter = null;
    target.recyclerview = null;
    target.input_serch = null;
    target.tv_video = null;
    target.layout_a = null;
    target.tv_no_data = null;
    target.tv_car = null;
    target.tv_parking_name = null;
    target.tv_time = null;
    target.tv_price = null;
    target.tv_realprice = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // target.
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
    backViewView.setOnClickListener(null);
    backViewView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    cancelImgView.setOnClickListener(null);
    cancelImgView = null;
    tvPhotoView.setOnClickListener(null);
    tvPhotoView = null;
    tvInputView.setOnClickListener(null);
    tvInputView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;

    // Cleared last, so the guard above only trips after a complete unbind.
    this.target = null;
  }
}
