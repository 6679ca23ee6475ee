/*
 * Wires MobileLoginActivity's views to its fields and clicks: the constructor finds each view by
 * id in the given root and casts it into the activity's field. It also routes clicks on nine views
 * through debouncing listeners to onViewClicked. Those clickable views are also kept here, so that
 * unbind can detach their listeners after clearing the activity's fields.
 */
package com.zz.mallapp.user.login;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;
import com.zz.mallapp.view.UnlockSlideView;

public class MobileLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private MobileLoginActivity target;

  /**
   * Each such field keeps a clickable view only so unbind can remove its listener; tvRegisView and
   * the fields after it have the same role.
   */
  private View ivBackView;

  private View tvRegisView;

  private View tvSendCodeView;

  private View tvYonghuxieyiView;

  private View tvTiaokuanView;

  private View tvLoginView;

  private View tvPasswordLoginView;

  private View layoutWechatView;

  private View layoutTouristView;

  public MobileLoginActivity_ViewBinding(MobileLoginActivity target) {
    // With no root given, views are searched from the window's decor view, so the activity's
    // content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MobileLoginActivity_ViewBinding(final MobileLoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error that names the field and method when the id is absent
    // from the layout; the texts in quotes go into that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on send-code or login
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regis, "field 'tvRegis' and method 'onViewClicked'");
    target.tvRegis = Utils.castView(view, R.id.tv_regis, "field 'tvRegis'", TextView.class);
    tvRegisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click handler are looked up and cast in one step, and no view is kept for
    // them here.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", AutoCompleteTextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbXieyi = Utils.findRequiredViewAsType(source, R.id.rb_xieyi, "field 'rbXieyi'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_yonghuxieyi, "field 'tvYonghuxieyi' and method 'onViewClicked'");
    target.tvYonghuxieyi = Utils.castView(view, R.id.tv_yonghuxieyi, "field 'tvYonghuxieyi'", TextView.class);
    tvYonghuxieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tiaokuan, "field 'tvTiaokuan' and method 'onViewClicked'");
    target.tvTiaokuan = Utils.castView(view, R.id.tv_tiaokuan, "field 'tvTiaokuan'", TextView.class);
    tvTiaokuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_login, "field 'tvPasswordLogin' and method 'onViewClicked'");
    target.tvPasswordLogin = Utils.castView(view, R.id.tv_password_login, "field 'tvPasswordLogin'", TextView.class);
    tvPasswordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wechat, "field 'layoutWechat' and method 'onViewClicked'");
    target.layoutWechat = Utils.castView(view, R.id.layout_wechat, "field 'layoutWechat'", LinearLayout.class);
    layoutWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlUnlock = Utils.findRequiredViewAsType(source, R.id.rlUnlock, "field 'rlUnlock'", RelativeLayout.class);
    target.unlockView = Utils.findRequiredViewAsType(source, R.id.unlockView, "field 'unlockView'", UnlockSlideView.class);
    target.thirdLinear = Utils.findRequiredViewAsType(source, R.id.mobile_login_third, "field 'thirdLinear'", LinearLayout.class);
    // layout_tourist is bound for its click only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.layout_tourist, "method 'onViewClicked'");
    layoutTouristView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MobileLoginActivity target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be collected after the activity is gone.
    target.ivBack = null;
    target.tvRegis = null;
    target.etMobile = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.rbXieyi = null;
    target.tvYonghuxieyi = null;
    target.tvTiaokuan = null;
    target.tvLogin = null;
    target.tvPasswordLogin = null;
    target.layoutWechat = null;
    target.rlUnlock = null;
    target.unlockView = null;
    target.thirdLinear = null;

    // Each listener is removed before the view reference is dropped, so no view keeps a link back
    // to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRegisView.setOnClickListener(null);
    tvRegisView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvYonghuxieyiView.setOnClickListener(null);
    tvYonghuxieyiView = null;
    tvTiaokuanView.setOnClickListener(null);
    tvTiaokuanView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvPasswordLoginView.setOnClickListener(null);
    tvPasswordLoginView = null;
    layoutWechatView.setOnClickListener(null);
    layoutWechatView = null;
    layoutTouristView.setOnClickListener(null);
    layoutTouristView = null;
  }
}
