/*
 * Connects AnswerActivity's view fields to the views in its layout and routes taps on the add
 * button to onViewClicked; unbind undoes both.
 */
package com.zz.mallapp.user.classify;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callenix.baselibrary.witget.rclayout.RCImageView;
import com.zz.mallapp.R;

public class AnswerActivity_ViewBinding implements Unbinder {
  private AnswerActivity target;

  private View tvAddQuestionView;

  /**
   * Binds against the activity's window decor view, so the content layout must already be set when
   * this runs.
   */
  public AnswerActivity_ViewBinding(AnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, rather than
    // leaving the field null.
    target.ivAvatarQuestion = Utils.findRequiredViewAsType(source, R.id.iv_avatar_question, "field 'ivAvatarQuestion'", RCImageView.class);
    target.tvNickQuestion = Utils.findRequiredViewAsType(source, R.id.tv_nick_question, "field 'tvNickQuestion'", TextView.class);
    target.tvTimeQuestion = Utils.findRequiredViewAsType(source, R.id.tv_time_question, "field 'tvTimeQuestion'", TextView.class);
    target.tvContentQuestion = Utils.findRequiredViewAsType(source, R.id.tv_content_question, "field 'tvContentQuestion'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_question, "field 'tvAddQuestion' and method 'onViewClicked'");
    target.tvAddQuestion = Utils.castView(view, R.id.tv_add_question, "field 'tvAddQuestion'", TextView.class);
    // The raw view is kept so unbind can remove its click listener later.
    tvAddQuestionView = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AnswerActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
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
