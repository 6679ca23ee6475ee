/*
 * The binder finds the two role buttons in the activity's view tree and gives each a debouncing
 * click listener that forwards to SelectRoleActivity.onViewClicked. unbind removes those listeners
 * and drops every reference, and it may run only once.
 */
package com.zz.mallapp.user.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class SelectRoleActivity_ViewBinding implements Unbinder {
  private SelectRoleActivity target;

  /**
   * The buttons are kept so that unbind can detach their listeners.
   */
  private View view7f0900b6;

  private View view7f0900b1;

  @UiThread
  public SelectRoleActivity_ViewBinding(SelectRoleActivity target) {
    // The window's decor view is used as the search root, so both buttons anywhere in the activity
    // layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRoleActivity_ViewBinding(final SelectRoleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_user, "method 'onViewClicked'");
    view7f0900b6 = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled, so a double tap does not open two login screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_seller, "method 'onViewClicked'");
    view7f0900b1 = view;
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
    // A second unbind hits the null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
  }
}
