/*
 * Assigns BailMoneyActivity's @BindView fields and its @OnClick handler from the views of its
 * layout and releases them in unbind. Each lookup requires the view to exist with the expected
 * type, so a layout missing any of these ids fails at construction. The two clickable views both
 * forward to onViewClicked, which tells them apart by id, and they are kept in fields so unbind
 * can detach their listeners.
 */
package com.zz.mallapp.seller.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class BailMoneyActivity_ViewBinding implements Unbinder {
  private BailMoneyActivity target;

  private View view7f0904fc;

  private View view7f090524;

  @UiThread
  public BailMoneyActivity_ViewBinding(BailMoneyActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BailMoneyActivity_ViewBinding(final BailMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
    target.tvBail = Utils.findRequiredViewAsType(source, R.id.tv_bail, "field 'tvBail'", TextView.class);
    target.tvCause = Utils.findRequiredViewAsType(source, R.id.tv_cause, "field 'tvCause'", TextView.class);
    target.tvBailMoney = Utils.findRequiredViewAsType(source, R.id.tv_bail_money, "field 'tvBailMoney'", TextView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebview'", WebView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cash, "method 'onViewClicked'");
    view7f0904fc = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the first one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'onViewClicked'");
    view7f090524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BailMoneyActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShop = null;
    target.tvBail = null;
    target.tvCause = null;
    target.tvBailMoney = null;
    target.mWebview = null;
    target.swipeRefresh = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    view7f0904fc.setOnClickListener(null);
    view7f0904fc = null;
    view7f090524.setOnClickListener(null);
    view7f090524 = null;
  }
}
