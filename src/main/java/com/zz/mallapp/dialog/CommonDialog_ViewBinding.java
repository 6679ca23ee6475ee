/*
 * Connects a CommonDialog to its inflated layout. The constructor looks up the two wheels and the
 * submit view by id, stores them in the dialog's fields, and routes submit clicks to
 * onViewClicked. unbind later clears those fields and the click listener again.
 */
package com.zz.mallapp.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.zz.mallapp.R;

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  private View view7f09056b;

  @UiThread
  public CommonDialog_ViewBinding(CommonDialog target, View source) {
    this.target = target;

    target.wheelFirst = Utils.findRequiredViewAsType(source, R.id.wheel_first, "field 'wheelFirst'", WheelView.class);
    target.wheelSecond = Utils.findRequiredViewAsType(source, R.id.wheel_second, "field 'wheelSecond'", WheelView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f09056b = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession, so
    // a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CommonDialog target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelFirst = null;
    target.wheelSecond = null;
    target.tvSubmit = null;

    view7f09056b.setOnClickListener(null);
    view7f09056b = null;
  }
}
