/*
 * ButterKnife binding that finds the fragment's RecyclerView and SwipeRefreshLayout by id in the
 * inflated view and assigns them to its fields. unbind clears those fields again.
 */
package com.zz.mallapp.seller.home;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class SellerOrderFragment_ViewBinding implements Unbinder {
  private SellerOrderFragment target;

  @UiThread
  public SellerOrderFragment_ViewBinding(SellerOrderFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SellerOrderFragment target = this.target;
    // Calling unbind a second time finds target already null and throws instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
  }
}
