/*
 * Butter Knife binding that fills AreaActivity.areaSelectView from the layout and clears it again.
 * unbind may run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.zz.mallapp.user.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zz.mallapp.R;
import com.zz.mallapp.widget.AreaSelectView;

public class AreaActivity_ViewBinding implements Unbinder {
  private AreaActivity target;

  public AreaActivity_ViewBinding(AreaActivity target) {
    // With no explicit source view, the window's decor view is the search root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AreaActivity_ViewBinding(AreaActivity target, View source) {
    this.target = target;

    // The lookup is required, so it fails at once if select_area_view is missing or is not an
    // AreaSelectView.
    target.areaSelectView = Utils.findRequiredViewAsType(source, R.id.select_area_view, "field 'areaSelectView'", AreaSelectView.class);
  }

  @Override
  public void unbind() {
    AreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.areaSelectView = null;
  }
}
