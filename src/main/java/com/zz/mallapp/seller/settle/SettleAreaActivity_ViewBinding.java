/*
 * Wires SettleAreaActivity to its layout when constructed and undoes it in unbind, which can
 * succeed only once.
 */
package com.zz.mallapp.seller.settle;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;
import com.zz.mallapp.widget.AreaSelectView;

/**
 * Binds areaSelectView and routes tv_submit taps to onViewClicked.
 */
public class SettleAreaActivity_ViewBinding implements Unbinder {
  private SettleAreaActivity target;

  /**
   * tv_submit has no field on the activity, so this is its only reference, kept for removing the
   * listener in unbind.
   */
  private View tvSubmitView;

  @UiThread
  public SettleAreaActivity_ViewBinding(SettleAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettleAreaActivity_ViewBinding(final SettleAreaActivity target, View source) {
    this.target = target;

    // Throws with the quoted name if select_area_view is missing or is not an AreaSelectView.
    target.areaSelectView = Utils.findRequiredViewAsType(source, R.id.select_area_view, "field 'areaSelectView'", AreaSelectView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, so the tapped view p0 is dropped.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettleAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.areaSelectView = null;

    // Detaching the listener releases the activity it captured.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
