/*
 * Looks up the views of SettleReSubmitActivity's layout from a root view and stores each one in
 * the activity's matching field. It also attaches debounced click listeners to four of them:
 * tvSubmit, tvSelectCate, tvSelectArea and tvLocation. Those four views are also kept in the
 * view7f… fields so that unbind() can detach their listeners later. The constructor must run once
 * the layout is in place, and unbind() may be called only once after that.
 */
package com.zz.mallapp.seller.settle;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;
import com.zz.mallapp.widget.GridSelectView;

/**
 * Holds the activity until unbind(), so the bind/unbind pair controls how long the activity's view
 * fields stay populated.
 */
public class SettleReSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses a null value here to reject a second
   * call.
   */
  private SettleReSubmitActivity target;

  /**
   * Kept only so unbind() can remove the click listener set on this view; the activity field for
   * the same view is cleared separately.
   */
  private View view7f0802cd;

  private View view7f0802d4;

  private View view7f0802db;

  private View view7f080270;

  /**
   * Uses the window's decor view as the search root, so the whole content tree is searched;
   * setContentView must already have run, or the required lookups below throw.
   */
  public SettleReSubmitActivity_ViewBinding(SettleReSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException that includes the quoted field
   * description when the id is absent under source or the view has the wrong type, so a layout
   * mismatch fails here at bind time rather than later as a null field.
   */
  public SettleReSubmitActivity_ViewBinding(final SettleReSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.gridLicense = Utils.findRequiredViewAsType(source, R.id.grid_license, "field 'gridLicense'", GridSelectView.class);
    target.layoutLicense = Utils.findRequiredViewAsType(source, R.id.layout_license, "field 'layoutLicense'", LinearLayout.class);
    target.gridSelect = Utils.findRequiredViewAsType(source, R.id.grid_select, "field 'gridSelect'", GridSelectView.class);
    // The view is fetched once and then cast, so the same instance fills the field, gets the
    // listener and is remembered for unbind().
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit', method 'onViewClicked', and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f080270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each debounced tap on tvSubmit runs both overloads in this order: the View-taking one
        // first, then the no-argument one.
        target.onViewClicked(v);
        target.onViewClicked();
      }
    });
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.gridLogo = Utils.findRequiredViewAsType(source, R.id.grid_logo, "field 'gridLogo'", GridSelectView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_cate, "field 'tvSelectCate' and method 'onViewClicked'");
    target.tvSelectCate = Utils.castView(view, R.id.tv_select_cate, "field 'tvSelectCate'", TextView.class);
    view7f0802cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // tvSubmit, tvSelectCate, tvSelectArea and tvLocation all reach the same
        // onViewClicked(View), so that handler can only tell them apart through v.
        target.onViewClicked(v);
      }
    });
    target.recyclerCate = Utils.findRequiredViewAsType(source, R.id.recycler_cate, "field 'recyclerCate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_area, "field 'tvSelectArea' and method 'onViewClicked'");
    target.tvSelectArea = Utils.castView(view, R.id.tv_select_area, "field 'tvSelectArea'", TextView.class);
    view7f0802d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
    view7f0802db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRecommendLinear = Utils.findRequiredViewAsType(source, R.id.et_recommend_linear, "field 'etRecommendLinear'", LinearLayout.class);
    target.etRecommendName = Utils.findRequiredViewAsType(source, R.id.et_recommend_name, "field 'etRecommendName'", EditText.class);
    target.etRecommendMobile = Utils.findRequiredViewAsType(source, R.id.et_recommend_mobile, "field 'etRecommendMobile'", EditText.class);
    target.typeCb = Utils.findRequiredViewAsType(source, R.id.rb_type, "field 'typeCb'", CheckBox.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
  }

  /**
   * Reverses the constructor: it clears every view field on the activity and detaches the four
   * click listeners.
   */
  @Override
  public void unbind() {
    SettleReSubmitActivity target = this.target;
    // A second unbind() fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.etName = null;
    target.etIdcard = null;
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
    target.etRecommendLinear = null;
    target.etRecommendName = null;
    target.etRecommendMobile = null;
    target.typeCb = null;
    target.etPhone = null;

    // Removing the listener drops the anonymous DebouncingOnClickListener, which captures target,
    // so the view no longer references the activity.
    view7f080270.setOnClickListener(null);
    view7f080270 = null;
    view7f0802cd.setOnClickListener(null);
    view7f0802cd = null;
    view7f0802d4.setOnClickListener(null);
    view7f0802d4 = null;
    view7f0802db.setOnClickListener(null);
    view7f0802db = null;
  }
}
