/*
 * Binds InviteActivity to its layout. It finds seven views, writes them into the activity's fields
 * and attaches debouncing click listeners to the copy and cash views. Copy taps call
 * onViewClicked(View) with the tapped view, whose id the activity switches on. Cash taps call the
 * no-argument onViewClicked. unbind clears all of this once; a second call throws.
 */
package com.zz.mallapp.user.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View tvCopyIdView;

  private View tvCashView;

  /**
   * With no root given, lookups start at the window's decor view, so the layout must already be
   * inflated.
   */
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or has the wrong type. The description string
   * names the field and method in that error.
   */
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_id, "field 'tvCopyId' and method 'onViewClicked'");
    target.tvCopyId = Utils.castView(view, R.id.tv_copy_id, "field 'tvCopyId'", TextView.class);
    // The raw copy view is kept so unbind can remove its listener after the activity's field is
    // nulled.
    tvCopyIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInvite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'etInvite'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cash, "field 'tvCash' and method 'onViewClicked'");
    target.tvCash = Utils.castView(view, R.id.tv_cash, "field 'tvCash'", TextView.class);
    // The cash view is kept for the same reason.
    tvCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvId = null;
    target.tvCopyId = null;
    target.etInvite = null;
    target.tvSubmit = null;
    target.tvMoney = null;
    target.tvCash = null;
    target.recyclerView = null;

    tvCopyIdView.setOnClickListener(null);
    tvCopyIdView = null;
    tvCashView.setOnClickListener(null);
    tvCashView = null;
  }
}
