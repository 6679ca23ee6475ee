/*
 * ButterKnife binding for ServerCateActivity. It finds the RecyclerView and the add TextView by id
 * and routes the add view's clicks to onViewClicked through a debouncing listener. The
 * one-argument constructor binds against the activity window's decor view.
 */
package com.zz.mallapp.seller.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class ServerCateActivity_ViewBinding implements Unbinder {
  private ServerCateActivity target;

  /**
   * Keeps the add view so unbind can remove the click listener set on it.
   */
  private View tvAddView;

  @UiThread
  public ServerCateActivity_ViewBinding(ServerCateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerCateActivity_ViewBinding(final ServerCateActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens one add dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ServerCateActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvAdd = null;

    // Detaches the listener so the view no longer calls into the activity after unbinding.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
