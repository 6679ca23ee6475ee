/*
 * Connects a YuyueTimeDialog to its inflated view. It fills the two WheelView fields and the
 * submit TextView, failing if any of these ids is missing or has the wrong type. Submit taps go
 * through a debounced listener to onViewClicked. unbind clears those fields and the listener, and
 * a second call throws IllegalStateException.
 */
package com.zz.mallapp.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.zz.mallapp.R;

public class YuyueTimeDialog_ViewBinding implements Unbinder {
  private YuyueTimeDialog target;

  /**
   * Kept so that unbind can detach the click listener from the same submit view.
   */
  private View view7f09056b;

  public YuyueTimeDialog_ViewBinding(YuyueTimeDialog target, View source) {
    this.target = target;

    View view;
    target.wheelFirst = Utils.findRequiredViewAsType(source, R.id.wheel_first, "field 'wheelFirst'", WheelView.class);
    target.wheelSecond = Utils.findRequiredViewAsType(source, R.id.wheel_second, "field 'wheelSecond'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f09056b = view;
    // Taps in quick succession collapse into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    YuyueTimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelFirst = null;
    target.wheelSecond = null;
    target.tvSubmit = null;

    // Removing the listener stops the view from calling into the dialog after unbinding.
    view7f09056b.setOnClickListener(null);
    view7f09056b = null;
  }
}
