/*
 * ButterKnife binding for SettingSellerActivity: the constructor looks up six views in the given
 * root and routes each one's click to the activity's single onViewClicked handler, and unbind
 * detaches those listeners. The six view fields exist only so unbind can reach the views again.
 * Construction must come after the layout is inflated, because every lookup is required and fails
 * if its id is absent.
 */
package com.zz.mallapp.seller.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class SettingSellerActivity_ViewBinding implements Unbinder {
  private SettingSellerActivity target;

  private View viewTvHttp;

  private View viewLayoutChangePassword;

  private View viewLayoutYonghuxieyi;

  private View viewLayoutYinsi;

  private View viewTvLogout;

  private View viewLayoutZhuxiao;

  @UiThread
  public SettingSellerActivity_ViewBinding(SettingSellerActivity target) {
    // The one-argument form binds against the activity's whole window decor view, so any view in
    // the inflated layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingSellerActivity_ViewBinding(final SettingSellerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the id and the quoted description
    // when the view is missing, instead of returning null.
    view = Utils.findRequiredView(source, R.id.tv_http, "method 'onViewClicked'");
    viewTvHttp = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's handling has
    // been released, so a fast double tap does not, for example, start two password screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_change_password, "method 'onViewClicked'");
    viewLayoutChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_yonghuxieyi, "method 'onViewClicked'");
    viewLayoutYonghuxieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_yinsi, "method 'onViewClicked'");
    viewLayoutYinsi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    viewTvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_zhuxiao, "method 'onViewClicked'");
    viewLayoutZhuxiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind is rejected; nulling target straight after the check makes any later call
    // fail it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class's reference to the activity, so a view
    // outliving the activity does not keep it alive.
    viewTvHttp.setOnClickListener(null);
    viewTvHttp = null;
    viewLayoutChangePassword.setOnClickListener(null);
    viewLayoutChangePassword = null;
    viewLayoutYonghuxieyi.setOnClickListener(null);
    viewLayoutYonghuxieyi = null;
    viewLayoutYinsi.setOnClickListener(null);
    viewLayoutYinsi = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
    viewLayoutZhuxiao.setOnClickListener(null);
    viewLayoutZhuxiao = null;
  }
}
