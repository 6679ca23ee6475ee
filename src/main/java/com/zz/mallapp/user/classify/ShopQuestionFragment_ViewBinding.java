/*
 * Connects ShopQuestionFragment to its inflated layout: it assigns recyclerView and tvTiwen, and
 * sends debounced taps on tv_tiwen to onViewClicked. unbind undoes this once, clearing both fields
 * and the click listener.
 */
package com.zz.mallapp.user.classify;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class ShopQuestionFragment_ViewBinding implements Unbinder {
  private ShopQuestionFragment target;

  /**
   * Keeps the tv_tiwen view so unbind can detach its click listener after the fragment's fields
   * are cleared.
   */
  private View view7f090578;

  @UiThread
  public ShopQuestionFragment_ViewBinding(final ShopQuestionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_tiwen, "field 'tvTiwen' and method 'onViewClicked'");
    target.tvTiwen = Utils.castView(view, R.id.tv_tiwen, "field 'tvTiwen'", TextView.class);
    view7f090578 = view;
    // The debouncing listener drops repeat taps until the main thread has handled the previous
    // one, so a double tap does not open two dialogs.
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
    ShopQuestionFragment target = this.target;
    // target is set to null before the fields are cleared, so a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTiwen = null;

    view7f090578.setOnClickListener(null);
    view7f090578 = null;
  }
}
