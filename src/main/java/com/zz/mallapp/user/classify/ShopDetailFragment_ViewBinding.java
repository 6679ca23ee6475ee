/*
 * Butter Knife binding for ShopDetailFragment: the constructor finds tv_content under the source
 * view and assigns it to tvContent, and unbind clears that field.
 */
package com.zz.mallapp.user.classify;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zz.mallapp.R;
import com.zz.mallapp.widget.HtmlTextView;

public class ShopDetailFragment_ViewBinding implements Unbinder {
  private ShopDetailFragment target;

  public ShopDetailFragment_ViewBinding(ShopDetailFragment target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", HtmlTextView.class);
  }

  @Override
  public void unbind() {
    ShopDetailFragment target = this.target;
    // After the first unbind the target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
