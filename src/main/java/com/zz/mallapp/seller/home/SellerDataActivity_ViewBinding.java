/*
 * Binds SellerDataActivity's five text views from its layout and makes tv_date open the range
 * picker through a debounced listener calling onViewClicked(). unbind undoes both.
 */
package com.zz.mallapp.seller.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class SellerDataActivity_ViewBinding implements Unbinder {
  private SellerDataActivity target;

  /**
   * Keeps the tv_date view so unbind can remove its listener after the activity's tvDate field is
   * cleared.
   */
  private View view7f0904a6;

  @UiThread
  public SellerDataActivity_ViewBinding(SellerDataActivity target) {
    // Binding an activity searches from its window's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerDataActivity_ViewBinding(final SellerDataActivity target, View source) {
    this.target = target;

    View view;
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvColl = Utils.findRequiredViewAsType(source, R.id.tv_coll, "field 'tvColl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    view7f0904a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, matching the activity's @OnClick method, so the
        // tapped view is not passed.
        target.onViewClicked();
      }
    });
    target.tvShaixuan = Utils.findRequiredViewAsType(source, R.id.tv_shaixuan, "field 'tvShaixuan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerDataActivity target = this.target;
    // A second unbind throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvView = null;
    target.tvOrder = null;
    target.tvColl = null;
    target.tvDate = null;
    target.tvShaixuan = null;

    view7f0904a6.setOnClickListener(null);
    view7f0904a6 = null;
  }
}
