/*
 * Binds BailCashActivity's two input fields and submit button, and routes submit clicks to
 * onViewClicked.
 */
package com.zz.mallapp.seller.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class BailCashActivity_ViewBinding implements Unbinder {
  private BailCashActivity target;

  /**
   * Held separately so unbind can remove the click listener after target.tvSubmit is cleared.
   */
  private View tvSubmitView;

  public BailCashActivity_ViewBinding(BailCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BailCashActivity_ViewBinding(final BailCashActivity target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * A repeat call throws because target is nulled on the first call; afterwards the fields are
   * null and the submit view no longer calls into the activity.
   */
  @Override
  public void unbind() {
    BailCashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etAccount = null;
    target.tvSubmit = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
