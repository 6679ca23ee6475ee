/*
 * Looks up the activity's RecyclerView by id in the given root, assigns it to the recyclerView
 * field and clears it in unbind. A missing view throws during lookup, and a second unbind throws
 * IllegalStateException.
 */
package com.zz.mallapp.user.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class SeeResultActivity_ViewBinding implements Unbinder {
  private SeeResultActivity target;

  @UiThread
  public SeeResultActivity_ViewBinding(SeeResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeResultActivity_ViewBinding(SeeResultActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field needs clearing, because this binding set no listeners.
    target.recyclerView = null;
  }
}
