/*
 * Binds ShopZizhiFragment's recyclerView field to the recycler_view found under the source view,
 * and releases it in unbind. findRequiredViewAsType throws if the id is absent or has another view
 * type.
 */
package com.zz.mallapp.user.classify;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class ShopZizhiFragment_ViewBinding implements Unbinder {
  private ShopZizhiFragment target;

  @UiThread
  public ShopZizhiFragment_ViewBinding(final ShopZizhiFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopZizhiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the guard above reject any later unbind call.
    this.target = null;

    target.recyclerView = null;
  }
}
