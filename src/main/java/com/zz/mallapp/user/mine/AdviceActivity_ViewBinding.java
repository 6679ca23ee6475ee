/*
 * Connects AdviceActivity's annotated fields and its submit click handler to views in its layout,
 * and clears them again. The binding must be built after the layout is set, because each lookup is
 * required and fails if its id is missing. unbind may run only once.
 */
package com.zz.mallapp.user.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;
import com.zz.mallapp.widget.GridSelectView;

public class AdviceActivity_ViewBinding implements Unbinder {
  private AdviceActivity target;

  /**
   * Keeps the submit view so that unbind can detach its click listener.
   */
  private View view7f09056b;

  @UiThread
  public AdviceActivity_ViewBinding(AdviceActivity target) {
    // When no root is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceActivity_ViewBinding(final AdviceActivity target, View source) {
    this.target = target;

    View view;
    target.gridPhoto = Utils.findRequiredViewAsType(source, R.id.grid_photo, "field 'gridPhoto'", GridSelectView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view7f09056b = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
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
    AdviceActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridPhoto = null;
    target.etContent = null;

    view7f09056b.setOnClickListener(null);
    view7f09056b = null;
  }
}
