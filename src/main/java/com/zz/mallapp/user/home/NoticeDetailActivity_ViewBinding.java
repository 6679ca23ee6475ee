/*
 * Butter Knife binding that assigns NoticeDetailActivity.mWebview from R.id.web_view and clears it
 * on unbind. The one-argument constructor uses the window's decor view as the search root. unbind
 * throws IllegalStateException if it is called a second time.
 */
package com.zz.mallapp.user.home;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    // The lookup is required and typed, so a missing web_view, or one that is not a WebView, fails
    // at bind time.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    NoticeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
  }
}
