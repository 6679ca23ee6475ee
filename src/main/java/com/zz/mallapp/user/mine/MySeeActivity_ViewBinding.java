/*
 * Connects MySeeActivity's annotated fields and click handler to the views of its layout, and
 * undoes that on unbind. The constructor looks up the two tab labels and the list, stores them in
 * the activity's fields, and attaches debounced click listeners that forward to onViewClicked. The
 * label views are kept so that unbind can detach those listeners.
 */
package com.zz.mallapp.user.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class MySeeActivity_ViewBinding implements Unbinder {
  private MySeeActivity target;

  private View shopClickView;
  private View serverClickView;

  public MySeeActivity_ViewBinding(MySeeActivity target) {
    // Uses the window's decor view as the root to search, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public MySeeActivity_ViewBinding(final MySeeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails on a missing id; the description string names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    shopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_server, "field 'tvServer' and method 'onViewClicked'");
    target.tvServer = Utils.castView(view, R.id.tv_server, "field 'tvServer'", TextView.class);
    serverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MySeeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShop = null;
    target.tvServer = null;
    target.recyclerView = null;

    shopClickView.setOnClickListener(null);
    shopClickView = null;
    serverClickView.setOnClickListener(null);
    serverClickView = null;
  }
}
