/*
 * Connects LoginActivity to its layout. The constructor finds each required view, assigns the
 * activity's eleven view fields and sends clicks from nine views to onViewClicked; unbind clears
 * the fields and detaches those listeners. Each view7f field keeps one clickable view so unbind
 * can reach it later. tv_login and layout_tourist are clickable but have no activity field. The
 * mobile, password and two checkbox fields get no click handling.
 */
package com.zz.mallapp.user.login;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as cleared.
   */
  private LoginActivity target;

  private View view7f090241;

  private View view7f09058a;

  private View view7f090555;

  private View view7f090530;

  private View view7f090570;

  private View view7f090536;

  private View view7f090521;

  private View view7f090297;

  private View view7f090295;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is used as the root so the lookup covers the activity's whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click target are looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090241 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, which avoids
    // double navigation or duplicate login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regis, "field 'tvRegis' and method 'onViewClicked'");
    target.tvRegis = Utils.castView(view, R.id.tv_regis, "field 'tvRegis'", TextView.class);
    view7f090555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The type must be AutoCompleteTextView because the activity calls setAdapter and the dropdown
    // methods on etMobile.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", AutoCompleteTextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.rbXieyi = Utils.findRequiredViewAsType(source, R.id.rb_xieyi, "field 'rbXieyi'", CheckBox.class);
    // The checkbox with id rb_save_password fills the field rbSave, which doLogin reads to decide
    // whether to keep the password.
    target.rbSave = Utils.findRequiredViewAsType(source, R.id.rb_save_password, "field 'rbSave'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_yonghuxieyi, "field 'tvYonghuxieyi' and method 'onViewClicked'");
    target.tvYonghuxieyi = Utils.castView(view, R.id.tv_yonghuxieyi, "field 'tvYonghuxieyi'", TextView.class);
    view7f09058a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tiaokuan, "field 'tvTiaokuan' and method 'onViewClicked'");
    target.tvTiaokuan = Utils.castView(view, R.id.tv_tiaokuan, "field 'tvTiaokuan'", TextView.class);
    view7f090570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mobile_login, "field 'tvMobileLogin' and method 'onViewClicked'");
    target.tvMobileLogin = Utils.castView(view, R.id.tv_mobile_login, "field 'tvMobileLogin'", TextView.class);
    view7f090536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    view7f090521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wechat, "field 'layoutWechat' and method 'onViewClicked'");
    target.layoutWechat = Utils.castView(view, R.id.layout_wechat, "field 'layoutWechat'", LinearLayout.class);
    view7f090297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_login and layout_tourist are bound only for their clicks; the activity keeps no field for
    // either.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    view7f090530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tourist, "method 'onViewClicked'");
    view7f090295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here instead of running on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's fields to null drops its references to the layout views.
    target.ivBack = null;
    target.tvRegis = null;
    target.etMobile = null;
    target.etPassword = null;
    target.rbXieyi = null;
    target.rbSave = null;
    target.tvYonghuxieyi = null;
    target.tvTiaokuan = null;
    target.tvMobileLogin = null;
    target.tvForget = null;
    target.layoutWechat = null;

    // Each listener is detached before its reference is dropped, so no view keeps a path back to
    // the activity.
    view7f090241.setOnClickListener(null);
    view7f090241 = null;
    view7f090555.setOnClickListener(null);
    view7f090555 = null;
    view7f09058a.setOnClickListener(null);
    view7f09058a = null;
    view7f090570.setOnClickListener(null);
    view7f090570 = null;
    view7f090536.setOnClickListener(null);
    view7f090536 = null;
    view7f090521.setOnClickListener(null);
    view7f090521 = null;
    view7f090297.setOnClickListener(null);
    view7f090297 = null;
    view7f090530.setOnClickListener(null);
    view7f090530 = null;
    view7f090295.setOnClickListener(null);
    view7f090295 = null;
  }
}
