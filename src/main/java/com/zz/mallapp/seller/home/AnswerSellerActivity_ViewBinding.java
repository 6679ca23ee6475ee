/*
 * Wires AnswerSellerActivity's views and its add button click, and undoes both in unbind. The
 * two-argument constructor looks up each view by id in source and throws if one is missing or of
 * the wrong type. The click listener forwards to onViewClicked.
 */
package com.zz.mallapp.seller.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callenix.baselibrary.witget.rclayout.RCImageView;
import com.zz.mallapp.R;

public class AnswerSellerActivity_ViewBinding implements Unbinder {
  private AnswerSellerActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's own field is cleared.
   */
  private View tvAddQuestionView;

  public AnswerSellerActivity_ViewBinding(AnswerSellerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnswerSellerActivity_ViewBinding(final AnswerSellerActivity target, View source) {
    this.target = target;

    target.ivAvatarQuestion = Utils.findRequiredViewAsType(source, R.id.iv_avatar_question, "field 'ivAvatarQuestion'", RCImageView.class);
    target.tvNickQuestion = Utils.findRequiredViewAsType(source, R.id.tv_nick_question, "field 'tvNickQuestion'", TextView.class);
    target.tvTimeQuestion = Utils.findRequiredViewAsType(source, R.id.tv_time_question, "field 'tvTimeQuestion'", TextView.class);
    target.tvContentQuestion = Utils.findRequiredViewAsType(source, R.id.tv_content_question, "field 'tvContentQuestion'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    // One view both fills the tvAddQuestion field and receives the click listener, so it is looked
    // up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_add_question, "field 'tvAddQuestion' and method 'onViewClicked'");
    target.tvAddQuestion = Utils.castView(view, R.id.tv_add_question, "field 'tvAddQuestion'", TextView.class);
    tvAddQuestionView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the current one has been
    // handled on the main thread, so a fast double tap does not open the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Throws if called twice. Otherwise it nulls every bound field and removes the click listener,
   * so the view no longer calls back into the activity.
   */
  @Override
  public void unbind() {
    AnswerSellerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatarQuestion = null;
    target.tvNickQuestion = null;
    target.tvTimeQuestion = null;
    target.tvContentQuestion = null;
    target.recyclerView = null;
    target.tvAddQuestion = null;

    tvAddQuestionView.setOnClickListener(null);
    tvAddQuestionView = null;
  }
}
