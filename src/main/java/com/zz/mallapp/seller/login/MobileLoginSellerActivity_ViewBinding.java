/*
 * Binds the mobile login layout to MobileLoginSellerActivity. The constructor finds every view by
 * id and stores it in the activity's fields. For each of the seven clickable views, it also keeps
 * its own reference and sets a debouncing listener that forwards to onViewClicked. unbind nulls
 * the activity's fields first and then removes the listeners through the kept references, which is
 * why those references are held separately.
 */
package com.zz.mallapp.seller.login;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;
import com.zz.mallapp.view.UnlockSlideView;

public class MobileLoginSellerActivity_ViewBinding implements Unbinder {
  /**
   * target is non-null between construction and unbind, and unbind uses null to detect that it has
   * already run.
   */
  private MobileLoginSellerActivity target;

  /**
   * Each viewXxx field holds a clickable view so that unbind can detach its listener after the
   * activity's own field has been cleared.
   */
  private View viewIvBack;

  private View viewTvRegis;

  private View viewTvSendCode;

  private View viewTvYonghuxieyi;

  private View viewTvTiaokuan;

  private View viewTvLogin;

  private View viewTvPasswordLogin;

  public MobileLoginSellerActivity_ViewBinding(MobileLoginSellerActivity target) {
    // Looks views up from the decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MobileLoginSellerActivity_ViewBinding(final MobileLoginSellerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not the
    // declared type. The description string names the field and the method in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling onViewClicked. A quick
    // double tap on send-code or login therefore does not fire two requests.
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
    // The activity attaches its history adapter and drop-down offset to this field, so the layout
    // view must be an AutoCompleteTextView or the cast fails.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", AutoCompleteTextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    viewTvSendCode = view;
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
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_login, "field 'tvPasswordLogin' and method 'onViewClicked'");
    target.tvPasswordLogin = Utils.castView(view, R.id.tv_password_login, "field 'tvPasswordLogin'", TextView.class);
    viewTvPasswordLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The unlock overlay and slider get fields only. Their behaviour comes from the listener the
    // activity sets on unlockView, not from a click listener bound here.
    target.rlUnlock = Utils.findRequiredViewAsType(source, R.id.rlUnlock, "field 'rlUnlock'", RelativeLayout.class);
    target.unlockView = Utils.findRequiredViewAsType(source, R.id.unlockView, "field 'unlockView'", UnlockSlideView.class);
  }

  @Override
  public void unbind() {
    MobileLoginSellerActivity target = this.target;
    // A second call throws. After the first call, every view field of the activity is null, so any
    // activity code that reaches those fields afterwards would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.rlUnlock = null;
    target.unlockView = null;

    // Removing the listeners through the kept references means views that outlive the activity no
    // longer call onViewClicked on it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRegis.setOnClickListener(null);
    viewTvRegis = null;
    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;
    viewTvYonghuxieyi.setOnClickListener(null);
    viewTvYonghuxieyi = null;
    viewTvTiaokuan.setOnClickListener(null);
    viewTvTiaokuan = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvPasswordLogin.setOnClickListener(null);
    viewTvPasswordLogin = null;
  }
}
