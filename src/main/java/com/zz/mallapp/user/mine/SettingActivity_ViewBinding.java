/*
 * Butter Knife binding for SettingActivity's click targets. It finds eight required views by id
 * under the source view, gives each a DebouncingOnClickListener that forwards the clicked view to
 * target.onViewClicked, and keeps each view in a field so unbind can later detach the listener.
 * Because every listener calls the same method, SettingActivity has to tell the rows apart by the
 * view it receives. No view fields of the activity are set; only clicks are bound.
 */
package com.zz.mallapp.user.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity the listeners call into; unbind sets it to null, so a repeated unbind throws.
   */
  private SettingActivity target;

  /**
   * Each of these view fields exists only so unbind can remove the listener; it is set in the
   * constructor and kept until unbind.
   */
  private View viewTvHttp;

  private View viewLayoutShiming;

  private View viewLayoutZhuxiao;

  private View viewLayoutYinsi;

  private View viewLayoutYonghuxieyi;

  private View viewLayoutAdvice;

  private View viewLayoutChangePassword;

  private View viewTvLogout;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // One local variable is reused for each lookup. findRequiredView throws if an id is missing
    // from the layout, and its message names 'onViewClicked'.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_http, "method 'onViewClicked'");
    viewTvHttp = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // processed on the main thread, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed on unchanged.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_shiming, "method 'onViewClicked'");
    viewLayoutShiming = view;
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
    view = Utils.findRequiredView(source, R.id.layout_yinsi, "method 'onViewClicked'");
    viewLayoutYinsi = view;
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
    view = Utils.findRequiredView(source, R.id.layout_advice, "method 'onViewClicked'");
    viewLayoutAdvice = view;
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
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    viewTvLogout = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable through them.
    viewTvHttp.setOnClickListener(null);
    viewTvHttp = null;
    viewLayoutShiming.setOnClickListener(null);
    viewLayoutShiming = null;
    viewLayoutZhuxiao.setOnClickListener(null);
    viewLayoutZhuxiao = null;
    viewLayoutYinsi.setOnClickListener(null);
    viewLayoutYinsi = null;
    viewLayoutYonghuxieyi.setOnClickListener(null);
    viewLayoutYonghuxieyi = null;
    viewLayoutAdvice.setOnClickListener(null);
    viewLayoutAdvice = null;
    viewLayoutChangePassword.setOnClickListener(null);
    viewLayoutChangePassword = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
  }
}
