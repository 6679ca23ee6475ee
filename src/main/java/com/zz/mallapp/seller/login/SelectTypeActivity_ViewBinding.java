/*
 * Connects SelectTypeActivity's two option layouts to its fields and forwards their clicks to
 * onViewClicked through debouncing listeners. unbind clears the fields and listeners, and may be
 * called only once.
 */
package com.zz.mallapp.seller.login;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class SelectTypeActivity_ViewBinding implements Unbinder {
  private SelectTypeActivity target;

  /**
   * Both view fields are held only so unbind can detach their click listeners.
   */
  private View view7f0900af;

  private View view7f0900a9;

  public SelectTypeActivity_ViewBinding(SelectTypeActivity target) {
    // Looks both options up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectTypeActivity_ViewBinding(final SelectTypeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.btn_person, "field 'btnPerson' and method 'onViewClicked'");
    target.btnPerson = Utils.castView(view, R.id.btn_person, "field 'btnPerson'", LinearLayout.class);
    view7f0900af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_company, "field 'btnCompany' and method 'onViewClicked'");
    target.btnCompany = Utils.castView(view, R.id.btn_company, "field 'btnCompany'", LinearLayout.class);
    view7f0900a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectTypeActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPerson = null;
    target.btnCompany = null;

    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
  }
}
