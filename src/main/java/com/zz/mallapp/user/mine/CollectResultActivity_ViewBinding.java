/*
 * Finds the RecyclerView for CollectResultActivity in the layout and assigns it to the activity's
 * field. unbind clears that field and throws if it is called a second time. No click handlers are
 * connected here, because that activity registers its listeners on its adapters.
 */
package com.zz.mallapp.user.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class CollectResultActivity_ViewBinding implements Unbinder {
  private CollectResultActivity target;

  @UiThread
  public CollectResultActivity_ViewBinding(CollectResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectResultActivity_ViewBinding(CollectResultActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
