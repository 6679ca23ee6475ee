/*
 * Binds JifenActivity to its layout by finding the money text, the cash view and the recycler
 * view. Cash taps go through a debouncing listener to onViewClicked. unbind nulls the fields and
 * detaches the listener, and throws if it has already run.
 */
package com.zz.mallapp.user.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class JifenActivity_ViewBinding implements Unbinder {
  private JifenActivity target;

  private View tvCashView;

  /**
   * With no root given, lookups start at the window's decor view, so the content view must already
   * be set.
   */
  public JifenActivity_ViewBinding(JifenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JifenActivity_ViewBinding(final JifenActivity target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cash, "field 'tvCash' and method 'onViewClicked'");
    target.tvCash = Utils.castView(view, R.id.tv_cash, "field 'tvCash'", TextView.class);
    // The raw cash view is kept so unbind can remove its listener after the activity's field is
    // cleared.
    tvCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JifenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvCash = null;
    target.recyclerView = null;

    tvCashView.setOnClickListener(null);
    tvCashView = null;
  }
}
