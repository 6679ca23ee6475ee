/*
 * Fills AreaSelectView's three RecyclerView fields by looking up recycler_view1 to recycler_view3
 * in a source view, and fails if any of them is missing or of the wrong type. unbind sets those
 * fields back to null.
 */
package com.zz.mallapp.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class AreaSelectView_ViewBinding implements Unbinder {
  private AreaSelectView target;

  @UiThread
  public AreaSelectView_ViewBinding(AreaSelectView target) {
    // The target view itself serves as the tree that is searched.
    this(target, target);
  }

  @UiThread
  public AreaSelectView_ViewBinding(AreaSelectView target, View source) {
    this.target = target;

    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recycler_view3, "field 'recyclerView3'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaSelectView target = this.target;
    // Because the first call clears target, a second call to unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
  }
}
