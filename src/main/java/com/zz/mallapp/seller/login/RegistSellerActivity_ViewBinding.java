/*
 * Connects RegistSellerActivity's views to its fields and routes their clicks to onViewClicked,
 * then undoes all of it in unbind. The constructor looks each view up by id under a root view and
 * throws if one is missing or of the wrong type. Each clickable view is kept in its own field so
 * unbind can detach its listener. Clicks pass through DebouncingOnClickListener, so a burst of
 * quick taps triggers onViewClicked once. unbind may run only once; a second call throws.
 */
package com.zz.mallapp.seller.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class RegistSellerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null here means the bindings are already cleared.
   */
  private RegistSellerActivity target;

  /**
   * Each of the six view fields holds a clickable view only so unbind can remove its listener.
   */
  private View view7f090563;

  private View view7f0903ca;

  private View view7f09058a;

  private View view7f090570;

  private View view7f090555;

  private View view7f090241;

  /**
   * Uses the window's decor view as the root, so every id must be found somewhere in the
   * activity's content.
   */
  public RegistSellerActivity_ViewBinding(RegistSellerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegistSellerActivity_ViewBinding(final RegistSellerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an EditText, so a
    // layout that lacks these ids fails at bind time.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view7f090563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'etPasswordConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rb_xieyi, "field 'rbXieyi' and method 'onViewClicked'");
    target.rbXieyi = Utils.castView(view, R.id.rb_xieyi, "field 'rbXieyi'", CheckBox.class);
    view7f0903ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.tv_regis, "field 'tvRegis' and method 'onViewClicked'");
    target.tvRegis = Utils.castView(view, R.id.tv_regis, "field 'tvRegis'", TextView.class);
    view7f090555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow is bound for clicks only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegistSellerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a repeated unbind hit the exception above.
    this.target = null;

    target.etMobile = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.etPassword = null;
    target.etPasswordConfirm = null;
    target.rbXieyi = null;
    target.tvYonghuxieyi = null;
    target.tvTiaokuan = null;
    target.tvRegis = null;

    // Detaching listeners stops late clicks from reaching an activity whose view fields are
    // already null.
    view7f090563.setOnClickListener(null);
    view7f090563 = null;
    view7f0903ca.setOnClickListener(null);
    view7f0903ca = null;
    view7f09058a.setOnClickListener(null);
    view7f09058a = null;
    view7f090570.setOnClickListener(null);
    view7f090570 = null;
    view7f090555.setOnClickListener(null);
    view7f090555 = null;
    view7f090241.setOnClickListener(null);
    view7f090241 = null;
  }
}
