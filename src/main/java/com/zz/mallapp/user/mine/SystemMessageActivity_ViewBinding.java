/*
 * The one-argument constructor binds against the activity's decor view. Both constructors assign
 * recyclerView from the recycler_view id, which must exist in the layout as a RecyclerView. unbind
 * clears the field and the target, so it can run only once.
 */
package com.zz.mallapp.user.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

/**
 * Binds only the recycler view. This screen has no click bindings.
 */
public class SystemMessageActivity_ViewBinding implements Unbinder {
  private SystemMessageActivity target;

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
    // The decor view as root makes the lookup cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes the check above throw on any later unbind.
    this.target = null;

    target.recyclerView = null;
  }
}
