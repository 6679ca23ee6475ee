/*
 * Binds the ten form views of AddServerActivity from the given root. Taps on t_cate and tv_submit
 * go through debouncing listeners to the activity's onViewClicked, which switches on the view id.
 * unbind reverses this once: it nulls the activity's fields and removes both listeners.
 */
package com.zz.mallapp.seller.server;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;
import com.zz.mallapp.widget.GridSelectView;

public class AddServerActivity_ViewBinding implements Unbinder {
  private AddServerActivity target;

  /**
   * Holds the t_cate view so unbind can remove its listener; view7f09056b does the same for
   * tv_submit.
   */
  private View view7f090482;

  private View view7f09056b;

  public AddServerActivity_ViewBinding(AddServerActivity target) {
    // Looks the views up in the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddServerActivity_ViewBinding(final AddServerActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here with the quoted field name, instead of
    // leaving a null field.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.gridLogo = Utils.findRequiredViewAsType(source, R.id.grid_logo, "field 'gridLogo'", GridSelectView.class);
    target.gridPhoto = Utils.findRequiredViewAsType(source, R.id.grid_photo, "field 'gridPhoto'", GridSelectView.class);
    target.gridVideo = Utils.findRequiredViewAsType(source, R.id.grid_video, "field 'gridVideo'", GridSelectView.class);
    view = Utils.findRequiredView(source, R.id.t_cate, "field 'tCate' and method 'onViewClicked'");
    target.tCate = Utils.castView(view, R.id.t_cate, "field 'tCate'", TextView.class);
    view7f090482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.radioShenhe = Utils.findRequiredViewAsType(source, R.id.radio_shenhe, "field 'radioShenhe'", CheckBox.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f09056b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddServerActivity target = this.target;
    // Unbinding twice throws; clearing target first records that this binding is spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.gridLogo = null;
    target.gridPhoto = null;
    target.gridVideo = null;
    target.tCate = null;
    target.etPrice = null;
    target.etDesc = null;
    target.radioShenhe = null;
    target.etContent = null;
    target.tvSubmit = null;

    // Each listener holds the activity, so it is detached from views that may outlive it.
    view7f090482.setOnClickListener(null);
    view7f090482 = null;
    view7f09056b.setOnClickListener(null);
    view7f09056b = null;
  }
}
