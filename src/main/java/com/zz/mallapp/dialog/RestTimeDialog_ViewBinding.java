/*
 * Connects RestTimeDialog's view fields to the inflated layout and sends submit taps to its
 * onViewClicked; unbind reverses both.
 */
package com.zz.mallapp.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.zz.mallapp.R;

public class RestTimeDialog_ViewBinding implements Unbinder {
  private RestTimeDialog target;

  private View tvSubmitView;

  @UiThread
  public RestTimeDialog_ViewBinding(RestTimeDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain both wheels and the submit view.
    target.wheelFirst = Utils.findRequiredViewAsType(source, R.id.wheel_first, "field 'wheelFirst'", DateWheelLayout.class);
    target.wheelSecond = Utils.findRequiredViewAsType(source, R.id.wheel_second, "field 'wheelSecond'", DateWheelLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so one quick
    // double tap triggers a single submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RestTimeDialog target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelFirst = null;
    target.wheelSecond = null;
    target.tvSubmit = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
