/*
 * Looks up the views of SettleStatusActivity's layout from a root view and assigns them to the
 * activity's fields. Only tvSubmit gets a debounced click listener, which calls the activity's
 * no-argument onViewClicked(). unbind() clears the fields and removes that listener, and it can
 * succeed only once.
 */
package com.zz.mallapp.seller.settle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;
import com.zz.mallapp.widget.GridSelectView;

public class SettleStatusActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value means the bindings are already
   * cleared.
   */
  private SettleStatusActivity target;

  /**
   * Held so unbind() can detach the listener from tvSubmit after the activity field has been
   * cleared.
   */
  private View view7f080270;

  public SettleStatusActivity_ViewBinding(SettleStatusActivity target) {
    // Searches the window's whole decor view, so the activity's layout must already be set;
    // otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SettleStatusActivity_ViewBinding(final SettleStatusActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws an IllegalStateException that includes the quoted
    // field description, so layout changes break here rather than later as a null field.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.gridLicense = Utils.findRequiredViewAsType(source, R.id.grid_license, "field 'gridLicense'", GridSelectView.class);
    target.gridSkill = Utils.findRequiredViewAsType(source, R.id.grid_skill, "field 'gridSkill'", GridSelectView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.gridLogo = Utils.findRequiredViewAsType(source, R.id.grid_logo, "field 'gridLogo'", GridSelectView.class);
    target.recyclerCate = Utils.findRequiredViewAsType(source, R.id.recycler_cate, "field 'recyclerCate'", RecyclerView.class);
    target.tvArea1 = Utils.findRequiredViewAsType(source, R.id.tv_area1, "field 'tvArea1'", TextView.class);
    target.tvArea2 = Utils.findRequiredViewAsType(source, R.id.tv_area2, "field 'tvArea2'", TextView.class);
    target.tvArea3 = Utils.findRequiredViewAsType(source, R.id.tv_area3, "field 'tvArea3'", TextView.class);
    target.layoutLicense = Utils.findRequiredViewAsType(source, R.id.layout_license, "field 'layoutLicense'", LinearLayout.class);
    target.layoutSkill = Utils.findRequiredViewAsType(source, R.id.layout_skill, "field 'layoutSkill'", LinearLayout.class);
    target.layoutArea = Utils.findRequiredViewAsType(source, R.id.layout_area, "field 'layoutArea'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvGpsAddress = Utils.findRequiredViewAsType(source, R.id.tv_gps_address, "field 'tvGpsAddress'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // Fetched once as a plain View, so the same instance is cast for the field, given the listener
    // and remembered for unbind().
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f080270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only the no-argument overload is called, and the activity uses it to open
        // SettleReSubmitActivity; rapid repeat taps are debounced.
        target.onViewClicked();
      }
    });
    // The refresh layout is bound last, and initListener() later attaches the color scheme and
    // refresh handler to it.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SettleStatusActivity target = this.target;
    // Calling unbind() twice fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvName = null;
    target.tvId = null;
    target.gridLicense = null;
    target.gridSkill = null;
    target.tvShop = null;
    target.gridLogo = null;
    target.recyclerCate = null;
    target.tvArea1 = null;
    target.tvArea2 = null;
    target.tvArea3 = null;
    target.layoutLicense = null;
    target.layoutSkill = null;
    target.layoutArea = null;
    target.tvAddress = null;
    target.tvGpsAddress = null;
    target.tvLocation = null;
    target.tvSubmit = null;
    target.swipeRefresh = null;

    // Clearing the listener drops the anonymous DebouncingOnClickListener, which captures the
    // activity, so the view no longer holds a reference to it.
    view7f080270.setOnClickListener(null);
    view7f080270 = null;
  }
}
