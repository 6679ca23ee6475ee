/*
 * Assigns the fragment's rating bar, score text and list from its root view; unbind nulls them
 * again.
 */
package com.zz.mallapp.user.classify;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.willy.ratingbar.ScaleRatingBar;
import com.zz.mallapp.R;

public class ShopPingjiaFragment_ViewBinding implements Unbinder {
  private ShopPingjiaFragment target;

  /**
   * source is the fragment's root view; each lookup throws if its id is missing or the view has
   * the wrong type.
   */
  public ShopPingjiaFragment_ViewBinding(ShopPingjiaFragment target, View source) {
    this.target = target;

    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", ScaleRatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopPingjiaFragment target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.tvScore = null;
    target.recyclerView = null;
  }
}
