/*
 * Fills SettleInfoActivity's view fields with views looked up by id in a source view, which
 * defaults to the window's decor view. Taps on the submit view are routed to onViewClicked through
 * a debouncing listener. unbind nulls those fields and detaches the listener, and works once: a
 * second call throws.
 */
package com.zz.mallapp.seller.settle;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;
import com.zz.mallapp.widget.GridSelectView;

public class SettleInfoActivity_ViewBinding implements Unbinder {
  private SettleInfoActivity target;

  /**
   * The submit view is kept so unbind can remove its click listener.
   */
  private View view7f09056b;

  public SettleInfoActivity_ViewBinding(SettleInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettleInfoActivity_ViewBinding(final SettleInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent or the view has another type. The quoted text
    // names the field in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.etRecommendName = Utils.findRequiredViewAsType(source, R.id.et_recommend_name, "field 'etRecommendName'", EditText.class);
    target.etRecommendMobile = Utils.findRequiredViewAsType(source, R.id.et_recommend_mobile, "field 'etRecommendMobile'", EditText.class);
    target.gridLicense = Utils.findRequiredViewAsType(source, R.id.grid_license, "field 'gridLicense'", GridSelectView.class);
    target.layoutLicense = Utils.findRequiredViewAsType(source, R.id.layout_license, "field 'layoutLicense'", LinearLayout.class);
    target.gridSelect = Utils.findRequiredViewAsType(source, R.id.grid_select, "field 'gridSelect'", GridSelectView.class);
    // One lookup serves both the tvSubmit field and the click hook, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f09056b = view;
    // The debouncing listener keeps rapid repeated taps from calling onViewClicked, and so
    // submitting, more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettleInfoActivity target = this.target;
    // The target is cleared before the fields, so any later unbind call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIdcard = null;
    target.etRecommendName = null;
    target.etRecommendMobile = null;
    target.gridLicense = null;
    target.layoutLicense = null;
    target.gridSelect = null;
    target.tvSubmit = null;

    // Detaching the listener drops the view's reference to the activity through the click
    // callback.
    view7f09056b.setOnClickListener(null);
    view7f09056b = null;
  }
}
