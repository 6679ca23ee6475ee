/*
 * Butter Knife binding for HomeFragment. It finds six view fields in the given source view and
 * routes clicks on four views to onViewClicked. Each clickable view is also kept in its own field
 * so that unbind can detach its listener. DebouncingOnClickListener ignores further clicks until
 * the first one has been handled.
 */
package com.zz.mallapp.user.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View tvAreaClickView;
  private View layoutSearchClickView;
  private View homeLocationClickView;
  private View homeLocationCloseClickView;

  /**
   * Only a source-view constructor exists, so the fragment passes its inflated root. Every lookup
   * is required and fails at once if an id is missing from fragment_home.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // tv_area is both a field and a click source, so one lookup serves both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'layoutSearch' and method 'onViewClicked'");
    target.layoutSearch = Utils.castView(view, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    layoutSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerFenlei = Utils.findRequiredViewAsType(source, R.id.recycler_fenlei, "field 'recyclerFenlei'", RecyclerView.class);
    target.recyclerNotice = Utils.findRequiredViewAsType(source, R.id.recycler_notice, "field 'recyclerNotice'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.homeLocationLinear = Utils.findRequiredViewAsType(source, R.id.home_location_linear, "field 'homeLocationLinear'", LinearLayout.class);
    // home_location and home_location_close get click handlers only and have no field in
    // HomeFragment.
    view = Utils.findRequiredView(source, R.id.home_location, "method 'onViewClicked'");
    homeLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_location_close, "method 'onViewClicked'");
    homeLocationCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called only once; a second call throws. After this, HomeFragment's view fields are
   * null, so code that reads them must run only while bound.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea = null;
    target.layoutSearch = null;
    target.recyclerFenlei = null;
    target.recyclerNotice = null;
    target.swipeRefresh = null;
    target.homeLocationLinear = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // fragment through their anonymous listeners.
    tvAreaClickView.setOnClickListener(null);
    tvAreaClickView = null;
    layoutSearchClickView.setOnClickListener(null);
    layoutSearchClickView = null;
    homeLocationClickView.setOnClickListener(null);
    homeLocationClickView = null;
    homeLocationCloseClickView.setOnClickListener(null);
    homeLocationCloseClickView = null;
  }
}
