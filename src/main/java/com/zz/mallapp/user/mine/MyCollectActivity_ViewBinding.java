/*
 * Binds MyCollectActivity's views: it looks up the shop and service tab text views and the
 * recycler view by id and stores them in the activity's fields. Taps on both tabs go through
 * debouncing listeners to onViewClicked. unbind reverses this once, clearing the fields and
 * detaching the listeners.
 */
package com.zz.mallapp.user.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  private View tvShopView;
  private View tvServerView;

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    tvShopView = view;
    // DebouncingOnClickListener filters out rapid repeat taps before handing the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_server, "field 'tvServer' and method 'onViewClicked'");
    target.tvServer = Utils.castView(view, R.id.tv_server, "field 'tvServer'", TextView.class);
    tvServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectActivity target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShop = null;
    target.tvServer = null;
    target.recyclerView = null;

    // Removing the listeners drops the views' references back to the activity.
    tvShopView.setOnClickListener(null);
    tvShopView = null;
    tvServerView.setOnClickListener(null);
    tvServerView = null;
  }
}
