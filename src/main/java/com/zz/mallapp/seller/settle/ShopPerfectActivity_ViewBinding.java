/*
 * Butter Knife binding for ShopPerfectActivity. The constructor finds each annotated view by id
 * and assigns it to the activity's field. It also wires the four clickable views to onViewClicked
 * and keeps them so unbind can detach their listeners. unbind nulls every field and may run only
 * once.
 */
package com.zz.mallapp.seller.settle;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;
import com.zz.mallapp.widget.GridSelectView;

public class ShopPerfectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs. Setting it to null is what marks the bindings as cleared.
   */
  private ShopPerfectActivity target;

  /**
   * This and the three view fields below keep the clickable views only so unbind can remove their
   * listeners.
   */
  private View viewSelectCate;

  private View viewSelectArea;

  private View viewLocation;

  private View viewSubmit;

  @UiThread
  public ShopPerfectActivity_ViewBinding(ShopPerfectActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopPerfectActivity_ViewBinding(final ShopPerfectActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type. The quoted text names the field in
    // that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.gridLogo = Utils.findRequiredViewAsType(source, R.id.grid_logo, "field 'gridLogo'", GridSelectView.class);
    // The view is found and cast in separate steps because the same instance also receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_select_cate, "field 'tvSelectCate' and method 'onViewClicked'");
    target.tvSelectCate = Utils.castView(view, R.id.tv_select_cate, "field 'tvSelectCate'", TextView.class);
    viewSelectCate = view;
    // DebouncingOnClickListener drops a repeat click until a posted reset runs on the main thread.
    // This works apart from the activity's own 1000 ms submit check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerCate = Utils.findRequiredViewAsType(source, R.id.recycler_cate, "field 'recyclerCate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_area, "field 'tvSelectArea' and method 'onViewClicked'");
    target.tvSelectArea = Utils.castView(view, R.id.tv_select_area, "field 'tvSelectArea'", TextView.class);
    viewSelectArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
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
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as a field only; it gets no listener.
    target.etPhoneLinear = Utils.findRequiredViewAsType(source, R.id.et_phone_linear, "field 'etPhoneLinear'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopPerfectActivity target = this.target;
    // A second unbind call throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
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
    target.etPhoneLinear = null;
    target.etPhone = null;
    target.tvSubmit = null;

    // Removing the listeners drops the references they hold to the activity through the captured
    // target.
    viewSelectCate.setOnClickListener(null);
    viewSelectCate = null;
    viewSelectArea.setOnClickListener(null);
    viewSelectArea = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
