/*
 * Finds PingjiaDetailActivity's rating bar, content text and photo grid by id in the given root
 * view and assigns them to its fields. A view that is missing or of the wrong type throws during
 * lookup. unbind clears those fields and can run only once, because it nulls its target and throws
 * on a second call. No click handlers are bound for this screen.
 */
package com.zz.mallapp.user.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.willy.ratingbar.ScaleRatingBar;
import com.zz.mallapp.R;
import com.zz.mallapp.widget.GridSelectView;

public class PingjiaDetailActivity_ViewBinding implements Unbinder {
  private PingjiaDetailActivity target;

  @UiThread
  public PingjiaDetailActivity_ViewBinding(PingjiaDetailActivity target) {
    // The decor view holds the whole window content, so the lookup covers the activity's full
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingjiaDetailActivity_ViewBinding(PingjiaDetailActivity target, View source) {
    this.target = target;

    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", ScaleRatingBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.gridPhoto = Utils.findRequiredViewAsType(source, R.id.grid_photo, "field 'gridPhoto'", GridSelectView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PingjiaDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.tvContent = null;
    target.gridPhoto = null;
  }
}
