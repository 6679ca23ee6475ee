/*
 * Connects ChangePasswordActivity to its layout. The constructor finds each required view, assigns
 * the activity's fields and sends clicks on the send-code and submit views to onViewClicked;
 * unbind undoes all of this. The two view fields keep the clickable views so their listeners can
 * be detached later. unbind can succeed only once, because it clears target and a second call
 * finds it null.
 */
package com.zz.mallapp.user.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View view7f090563;

  private View view7f09056b;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Using the window's decor view as the root lets the lookup search the whole activity
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // tv_send_code is both a field and a click target, so it is looked up once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view7f090563 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'etPasswordConfirm'", EditText.class);
    // tv_submit only needs its click handled, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view7f09056b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // This guard makes a repeated unbind fail loudly instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.etPassword = null;
    target.etPasswordConfirm = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // activity.
    view7f090563.setOnClickListener(null);
    view7f090563 = null;
    view7f09056b.setOnClickListener(null);
    view7f09056b = null;
  }
}
