/*
 * Connects a SellerLoginActivity to its layout. The constructor looks up ten views by id and
 * stores them in the activity's fields. It also puts a debouncing click listener on seven views,
 * each forwarding the tap to the activity's onViewClicked(View), which tells them apart by id. The
 * tv_login view gets only the listener and no field. The clickable views are kept here as well so
 * unbind can detach them later. unbind can succeed only once, and afterwards the activity's bound
 * fields are null again.
 */
package com.zz.mallapp.seller.login;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class SellerLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private SellerLoginActivity target;

  private View viewIvBack;

  private View viewTvYonghuxieyi;

  private View viewTvTiaokuan;

  private View viewTvLogin;

  private View viewTvForget;

  private View viewTvMobileLogin;

  private View viewTvRegis;

  @UiThread
  public SellerLoginActivity_ViewBinding(SellerLoginActivity target) {
    // Searches the whole window, so it must run after the activity's content view is set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerLoginActivity_ViewBinding(final SellerLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, and names
    // the quoted field or method in the message. A layout change therefore shows up at bind time
    // rather than as a later null.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", AutoCompleteTextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    viewTvForget = view;
    // The debouncing listener swallows a tap that follows too closely on another, so a quick
    // double tap does not run onViewClicked twice; each clickable view passes itself as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mobile_login, "field 'tvMobileLogin' and method 'onViewClicked'");
    target.tvMobileLogin = Utils.castView(view, R.id.tv_mobile_login, "field 'tvMobileLogin'", TextView.class);
    viewTvMobileLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regis, "field 'tvRegis' and method 'onViewClicked'");
    target.tvRegis = Utils.castView(view, R.id.tv_regis, "field 'tvRegis'", TextView.class);
    viewTvRegis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbXieyi = Utils.findRequiredViewAsType(source, R.id.rb_xieyi, "field 'rbXieyi'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_yonghuxieyi, "field 'tvYonghuxieyi' and method 'onViewClicked'");
    target.tvYonghuxieyi = Utils.castView(view, R.id.tv_yonghuxieyi, "field 'tvYonghuxieyi'", TextView.class);
    viewTvYonghuxieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tiaokuan, "field 'tvTiaokuan' and method 'onViewClicked'");
    target.tvTiaokuan = Utils.castView(view, R.id.tv_tiaokuan, "field 'tvTiaokuan'", TextView.class);
    viewTvTiaokuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbSave = Utils.findRequiredViewAsType(source, R.id.rb_save, "field 'rbSave'", CheckBox.class);
    // tv_login has no field on the activity, so it is found only to attach the listener, and
    // viewTvLogin is its only reference here.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    viewTvLogin = view;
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
    SellerLoginActivity target = this.target;
    // A second unbind throws instead of running again; target is cleared before anything else, so
    // that state is recorded even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etPassword = null;
    target.tvForget = null;
    target.tvMobileLogin = null;
    target.tvRegis = null;
    target.ivBack = null;
    target.rbXieyi = null;
    target.tvYonghuxieyi = null;
    target.tvTiaokuan = null;
    target.rbSave = null;

    // The anonymous listeners capture the activity, so removing them from views that may outlive
    // it drops that reference.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvYonghuxieyi.setOnClickListener(null);
    viewTvYonghuxieyi = null;
    viewTvTiaokuan.setOnClickListener(null);
    viewTvTiaokuan = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvForget.setOnClickListener(null);
    viewTvForget = null;
    viewTvMobileLogin.setOnClickListener(null);
    viewTvMobileLogin = null;
    viewTvRegis.setOnClickListener(null);
    viewTvRegis = null;
  }
}
