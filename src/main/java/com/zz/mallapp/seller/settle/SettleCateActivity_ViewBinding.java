package com.zz.mallapp.seller.settle;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

/**
 * Binds the two category lists.
 */
public class SettleCateActivity_ViewBinding implements Unbinder {
  private SettleCateActivity target;

  @UiThread
  public SettleCateActivity_ViewBinding(SettleCateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettleCateActivity_ViewBinding(SettleCateActivity target, View source) {
    this.target = target;

    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recyclerView2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettleCateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView1 = null;
    target.recyclerView2 = null;
  }
}
