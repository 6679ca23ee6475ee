/*
 * Binds SearchDataActivity's search field and search text view. Clicks on the search view and on
 * the back icon both go to the activity's single onViewClicked handler. Views are looked up in the
 * given root, and a missing view throws. unbind clears the two fields and both listeners, and it
 * can run only once.
 */
package com.zz.mallapp.user.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class SearchDataActivity_ViewBinding implements Unbinder {
  private SearchDataActivity target;

  private View tvSearchView;

  private View ivBackView;

  @UiThread
  public SearchDataActivity_ViewBinding(SearchDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDataActivity_ViewBinding(final SearchDataActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The search view is both a field and a click source, so it is found once, cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field and is kept in ivBackView only so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSearch = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
