/*
 * ButterKnife binding for SystemMessagSellerActivity that only assigns its RecyclerView field;
 * there are no click listeners, so unbind merely clears that field.
 */
package com.zz.mallapp.seller.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class SystemMessagSellerActivity_ViewBinding implements Unbinder {
  private SystemMessagSellerActivity target;

  @UiThread
  public SystemMessagSellerActivity_ViewBinding(SystemMessagSellerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessagSellerActivity_ViewBinding(SystemMessagSellerActivity target, View source) {
    this.target = target;

    // A missing recycler_view id throws here, so the activity can use recyclerView in initData
    // without a null check.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessagSellerActivity target = this.target;
    // Unbinding twice throws here, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
