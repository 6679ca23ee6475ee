/*
 * Connects a YingyeTimeDialog to its inflated view. It fills the two TimeWheelLayout fields and
 * the submit TextView, failing if any of these ids is missing or has the wrong type. A debounced
 * click listener forwards submit taps to onViewClicked. unbind clears those fields and the
 * listener and may run only once.
 */
package com.zz.mallapp.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.zz.mallapp.R;

public class YingyeTimeDialog_ViewBinding implements Unbinder {
  private YingyeTimeDialog target;

  /**
   * Kept so that unbind can remove the click listener from the same submit view.
   */
  private View view7f09056b;

  public YingyeTimeDialog_ViewBinding(YingyeTimeDialog target, View source) {
    this.target = target;

    View view;
    target.wheelFirst = Utils.findRequiredViewAsType(source, R.id.wheel_first, "field 'wheelFirst'", TimeWheelLayout.class);
    target.wheelSecond = Utils.findRequiredViewAsType(source, R.id.wheel_second, "field 'wheelSecond'", TimeWheelLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f09056b = view;
    // The debouncing listener drops taps that arrive in quick succession, so onViewClicked runs
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    YingyeTimeDialog target = this.target;
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelFirst = null;
    target.wheelSecond = null;
    target.tvSubmit = null;

    view7f09056b.setOnClickListener(null);
    view7f09056b = null;
  }
}
