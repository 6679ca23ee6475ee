/*
 * Looks up recycler_view in the activity's window decor view, or in a given root, and assigns it
 * to the activity's recyclerView field. unbind clears that field and drops the target. A second
 * unbind throws IllegalStateException.
 */
package com.zz.mallapp.user.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class OrderResultActivity_ViewBinding implements Unbinder {
  private OrderResultActivity target;

  @UiThread
  public OrderResultActivity_ViewBinding(OrderResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderResultActivity_ViewBinding(OrderResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout or the view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
