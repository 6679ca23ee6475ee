/*
 * Assigns ShopServerFragment's two RecyclerViews from the inflated layout and fails if either id
 * is missing. unbind clears both fields. No click listener is set here, because the fragment
 * handles item clicks through its adapters.
 */
package com.zz.mallapp.user.classify;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class ShopServerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on the first unbind, so a second unbind throws instead of clearing again.
   */
  private ShopServerFragment target;

  @UiThread
  public ShopServerFragment_ViewBinding(ShopServerFragment target, View source) {
    this.target = target;

    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recyclerView2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopServerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView1 = null;
    target.recyclerView2 = null;
  }
}
