/*
 * Connects the change-password layout to its activity. It looks up each view by id, stores it in
 * the activity's fields, and routes clicks on the send-code and submit views to onViewClicked
 * through debouncing listeners. unbind reverses this by nulling those fields and detaching the two
 * listeners through references it keeps itself.
 */
package com.zz.mallapp.seller.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class ChangePasswordSellerActivity_ViewBinding implements Unbinder {
  private ChangePasswordSellerActivity target;

  private View viewTvSendCode;

  private View viewTvSubmit;

  public ChangePasswordSellerActivity_ViewBinding(ChangePasswordSellerActivity target) {
    // The window's decor view is the lookup root, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordSellerActivity_ViewBinding(final ChangePasswordSellerActivity target,
      View source) {
    this.target = target;

    View view;
    // These lookups throw if the id is absent or the view has another type. The description string
    // names the field in the exception message.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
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
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'etPasswordConfirm'", EditText.class);
    // Submit is bound for clicks only, so the activity keeps no field for it; viewTvSubmit is the
    // only handle on it for unbind.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordSellerActivity target = this.target;
    // unbind may run only once. target doubles as the already-cleared marker, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.etPassword = null;
    target.etPasswordConfirm = null;

    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
