/*
 * Binds the indicator and the pager with no click listeners, so unbind has only two fields to
 * clear.
 */
package com.zz.mallapp.seller.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.zz.mallapp.R;

/**
 * Connects SellerOrderActivity's indicator and pager fields to views in its layout.
 */
public class SellerOrderActivity_ViewBinding implements Unbinder {
  private SellerOrderActivity target;

  @UiThread
  public SellerOrderActivity_ViewBinding(SellerOrderActivity target) {
    // The one-argument form searches the activity's decor view, so the content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerOrderActivity_ViewBinding(SellerOrderActivity target, View source) {
    this.target = target;

    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", ScrollIndicatorView.class);
    // If view_pager is not an SViewPager, binding fails with an IllegalStateException naming field
    // 'viewPager'.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", SViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerOrderActivity target = this.target;
    // Calling unbind after it has already run throws, since target is nulled below on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorView = null;
    target.viewPager = null;
  }
}
