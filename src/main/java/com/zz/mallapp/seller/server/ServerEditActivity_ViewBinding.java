/*
 * Binds ServerEditActivity's view fields by resource id and sends clicks on the category label and
 * the submit button to onViewClicked. The constructor looks everything up under a root view, and
 * unbind clears the fields and detaches the two click listeners it kept.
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

public class ServerEditActivity_ViewBinding implements Unbinder {
  private ServerEditActivity target;

  /**
   * Holds the t_cate view so unbind can remove its click listener.
   */
  private View view7f090482;

  /**
   * Holds the tv_submit view so unbind can remove its click listener.
   */
  private View view7f09056b;

  public ServerEditActivity_ViewBinding(ServerEditActivity target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ServerEditActivity_ViewBinding(final ServerEditActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.gridLogo = Utils.findRequiredViewAsType(source, R.id.grid_logo, "field 'gridLogo'", GridSelectView.class);
    target.gridPhoto = Utils.findRequiredViewAsType(source, R.id.grid_photo, "field 'gridPhoto'", GridSelectView.class);
    target.gridVideo = Utils.findRequiredViewAsType(source, R.id.grid_video, "field 'gridVideo'", GridSelectView.class);
    // The t_cate view is looked up once and serves both as the tCate field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.t_cate, "field 'tCate' and method 'onViewClicked'");
    target.tCate = Utils.castView(view, R.id.t_cate, "field 'tCate'", TextView.class);
    view7f090482 = view;
    // The listener forwards the clicked view to onViewClicked, where its id chooses between
    // opening the category picker and submitting.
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
    ServerEditActivity target = this.target;
    // Clearing target makes a second unbind throw instead of silently running again.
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

    // Detaching the listeners drops the anonymous classes, which hold target, from the views.
    view7f090482.setOnClickListener(null);
    view7f090482 = null;
    view7f09056b.setOnClickListener(null);
    view7f09056b = null;
  }
}
