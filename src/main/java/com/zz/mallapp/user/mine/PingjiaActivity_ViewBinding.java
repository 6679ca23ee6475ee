/*
 * Connects PingjiaActivity's annotated fields and its submit click to the views of its layout, and
 * undoes that in unbind. The one-argument constructor searches the activity's window decor view.
 * Each required view is looked up by id and cast, and a view that is missing throws. unbind clears
 * the fields and the click listener, and it can run only once because a second call throws
 * IllegalStateException.
 */
package com.zz.mallapp.user.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.willy.ratingbar.ScaleRatingBar;
import com.zz.mallapp.R;
import com.zz.mallapp.widget.GridSelectView;

public class PingjiaActivity_ViewBinding implements Unbinder {
  private PingjiaActivity target;

  private View tvSubmitView;

  @UiThread
  public PingjiaActivity_ViewBinding(PingjiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingjiaActivity_ViewBinding(final PingjiaActivity target, View source) {
    this.target = target;

    View view;
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", ScaleRatingBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.gridPhoto = Utils.findRequiredViewAsType(source, R.id.grid_photo, "field 'gridPhoto'", GridSelectView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    // The debouncing listener guards against a quick double tap calling onViewClicked twice and
    // sending the review twice.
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
    PingjiaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.etContent = null;
    target.gridPhoto = null;

    // Besides nulling the fields, unbind removes the listener so that the submit view no longer
    // holds a reference to the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
