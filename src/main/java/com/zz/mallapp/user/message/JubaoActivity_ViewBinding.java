/*
 * The binder assigns gridPhoto and etContent on JubaoActivity and routes clicks on tv_submit,
 * through a debouncing listener, to onViewClicked. unbind clears both fields and the listener, and
 * it throws if called a second time.
 */
package com.zz.mallapp.user.message;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;
import com.zz.mallapp.widget.GridSelectView;

public class JubaoActivity_ViewBinding implements Unbinder {
  private JubaoActivity target;

  private View view7f09056b;

  @UiThread
  public JubaoActivity_ViewBinding(JubaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JubaoActivity_ViewBinding(final JubaoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or is not a GridSelectView, so the
    // layout must contain grid_photo.
    target.gridPhoto = Utils.findRequiredViewAsType(source, R.id.grid_photo, "field 'gridPhoto'", GridSelectView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view7f09056b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not forwarded, because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so its fields can still be cleared after this.target
    // has been set to null.
    JubaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridPhoto = null;
    target.etContent = null;

    // Detaching the listener keeps the button from calling into a finished activity.
    view7f09056b.setOnClickListener(null);
    view7f09056b = null;
  }
}
