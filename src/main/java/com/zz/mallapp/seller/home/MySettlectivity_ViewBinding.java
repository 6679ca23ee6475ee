/*
 * Binds `MySettlectivity`'s views and click handlers for the Butter Knife annotations. The
 * constructor looks up each annotated id in a source view, stores the view in the activity field
 * and attaches debounced listeners that call the activity's `onViewClicked` methods. `unbind`
 * reverses this: it nulls the fields and removes the listeners, and it may run only once.
 */
package com.zz.mallapp.seller.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;
import com.zz.mallapp.widget.GridSelectView;

public class MySettlectivity_ViewBinding implements Unbinder {
  private MySettlectivity target;

  private View tvSubmitView;
  private View tvSelectCateView;
  private View tvSelectAreaView;
  private View tvLocationView;

  public MySettlectivity_ViewBinding(MySettlectivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MySettlectivity_ViewBinding(final MySettlectivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain every bound id.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMust = Utils.findRequiredViewAsType(source, R.id.tv_must, "field 'tvMust'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.gridLicense = Utils.findRequiredViewAsType(source, R.id.grid_license, "field 'gridLicense'", GridSelectView.class);
    target.layoutLicense = Utils.findRequiredViewAsType(source, R.id.layout_license, "field 'layoutLicense'", LinearLayout.class);
    target.gridSelect = Utils.findRequiredViewAsType(source, R.id.grid_select, "field 'gridSelect'", GridSelectView.class);
    // `tv_submit` appears in both `@OnClick` annotations, so one listener calls both handlers in
    // order. The switch in `onViewClicked(View)` has no `tv_submit` case, so only the no-argument
    // handler validates and submits.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit', method 'onViewClicked', and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // The clickable views are kept here so `unbind` can remove their listeners.
    tvSubmitView = view;
    // A debounced listener ignores a repeat click that arrives before the pending one is handled,
    // so a fast double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.gridLogo = Utils.findRequiredViewAsType(source, R.id.grid_logo, "field 'gridLogo'", GridSelectView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_cate, "field 'tvSelectCate' and method 'onViewClicked'");
    target.tvSelectCate = Utils.castView(view, R.id.tv_select_cate, "field 'tvSelectCate'", TextView.class);
    tvSelectCateView = view;
    // Category, area and location clicks go only to the switch handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerCate = Utils.findRequiredViewAsType(source, R.id.recycler_cate, "field 'recyclerCate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_area, "field 'tvSelectArea' and method 'onViewClicked'");
    target.tvSelectArea = Utils.castView(view, R.id.tv_select_area, "field 'tvSelectArea'", TextView.class);
    tvSelectAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvArea1 = Utils.findRequiredViewAsType(source, R.id.tv_area1, "field 'tvArea1'", TextView.class);
    target.tvArea2 = Utils.findRequiredViewAsType(source, R.id.tv_area2, "field 'tvArea2'", TextView.class);
    target.tvArea3 = Utils.findRequiredViewAsType(source, R.id.tv_area3, "field 'tvArea3'", TextView.class);
    target.layoutArea = Utils.findRequiredViewAsType(source, R.id.layout_area, "field 'layoutArea'", LinearLayout.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvGpsAddress = Utils.findRequiredViewAsType(source, R.id.tv_gps_address, "field 'tvGpsAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is captured locally and the field cleared before anything else, so a second call
    // finds null and throws.
    MySettlectivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.tvStatus = null;
    target.tvName = null;
    target.tvMust = null;
    target.tvIdcard = null;
    target.gridLicense = null;
    target.layoutLicense = null;
    target.gridSelect = null;
    target.tvSubmit = null;
    target.etShopName = null;
    target.gridLogo = null;
    target.tvSelectCate = null;
    target.recyclerCate = null;
    target.tvSelectArea = null;
    target.tvArea1 = null;
    target.tvArea2 = null;
    target.tvArea3 = null;
    target.layoutArea = null;
    target.etAddress = null;
    target.tvGpsAddress = null;
    target.tvLocation = null;
    target.etPhone = null;

    // Removing the listeners stops the views from holding callbacks into the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvSelectCateView.setOnClickListener(null);
    tvSelectCateView = null;
    tvSelectAreaView.setOnClickListener(null);
    tvSelectAreaView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
  }
}
