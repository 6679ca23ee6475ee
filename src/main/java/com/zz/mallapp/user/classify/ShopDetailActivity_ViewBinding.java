/*
 * Fills ShopDetailActivity's view fields from the layout by id and wires twelve views to the
 * activity's single onViewClicked(View), so that method has to tell the views apart by id. Each
 * click-wired view is also kept in a private field of this binding, because unbind() must detach
 * those listeners after the activity's fields are gone. The two constructors and unbind() are used
 * as a pair: binding once, then unbind() clears the activity's references, then the listeners, and
 * a second unbind() throws.
 */
package com.zz.mallapp.user.classify;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callenix.baselibrary.witget.rclayout.RCImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.willy.ratingbar.ScaleRatingBar;
import com.zz.mallapp.R;
import com.zz.mallapp.view.DynamicHeightViewPager;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  private ShopDetailActivity target;

  /**
   * These hold the views wired to onViewClicked, and only unbind() uses them, to call
   * setOnClickListener(null) on each.
   */
  private View viewTvGps;

  private View viewIvPic;

  private View viewTvChat;

  private View viewTvCollect;

  private View viewTvYuyue;

  /**
   * The five text_view ids map to the activity fields tv1 to tv5.
   */
  private View viewTextView1;

  private View viewTextView2;

  private View viewTextView3;

  private View viewTextView4;

  private View viewTextView5;

  /**
   * tv_copy_id gets a listener but has no matching field in the activity.
   */
  private View viewTvCopyId;

  private View viewWebBack;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    // target is final so that the anonymous click listeners below can call back into it.
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks R.id.iv_pic, using the description string in its
    // message. castView then checks that the view really is an RCImageView.
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", RCImageView.class);
    viewIvPic = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier one is
    // still pending in the same frame, so a quick double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are display-only views: each is found and cast in one step and given no listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", ScaleRatingBar.class);
    // tv1 to tv5 share onViewClicked with every other clickable view, so adding a case there needs
    // the id, not the field.
    view = Utils.findRequiredView(source, R.id.text_view1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.text_view1, "field 'tv1'", TextView.class);
    viewTextView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.text_view2, "field 'tv2'", TextView.class);
    viewTextView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view3, "field 'tv3' and method 'onViewClicked'");
    target.tv3 = Utils.castView(view, R.id.text_view3, "field 'tv3'", TextView.class);
    viewTextView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view4, "field 'tv4' and method 'onViewClicked'");
    target.tv4 = Utils.castView(view, R.id.text_view4, "field 'tv4'", TextView.class);
    viewTextView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view5, "field 'tv5' and method 'onViewClicked'");
    target.tv5 = Utils.castView(view, R.id.text_view5, "field 'tv5'", TextView.class);
    viewTextView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // tv_gps is bound both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_gps, "field 'tvGps' and method 'onViewClicked'");
    target.tvGps = Utils.castView(view, R.id.tv_gps, "field 'tvGps'", TextView.class);
    viewTvGps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These containers, the pager and the indicator are left for the activity to fill. The cast to
    // DynamicHeightViewPager means the layout must use that class at view_pager.
    target.headerLinear = Utils.findRequiredViewAsType(source, R.id.header_linear, "field 'headerLinear'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", DynamicHeightViewPager.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", FixedIndicatorView.class);
    target.tvYuyueNum = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_num, "field 'tvYuyueNum'", TextView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    target.bottomLinear = Utils.findRequiredViewAsType(source, R.id.bottom_linear, "field 'bottomLinear'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // tv_collect, tv_chat and tv_yuyue each repeat the field-plus-listener pattern, with the
    // listener view kept for unbind().
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    viewTvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
    viewTvChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yuyue, "field 'tvYuyue' and method 'onViewClicked'");
    target.tvYuyue = Utils.castView(view, R.id.tv_yuyue, "field 'tvYuyue'", TextView.class);
    viewTvYuyue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // More display-only views: text fields, the phone row, the scroll view and the rest-time
    // block.
    target.tvBaozhengjin = Utils.findRequiredViewAsType(source, R.id.tv_baozhengjin, "field 'tvBaozhengjin'", TextView.class);
    target.tvRenzheng = Utils.findRequiredViewAsType(source, R.id.tv_renzheng, "field 'tvRenzheng'", TextView.class);
    target.phoneLinear = Utils.findRequiredViewAsType(source, R.id.phone_linear, "field 'phoneLinear'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvRestTime = Utils.findRequiredViewAsType(source, R.id.tv_rest_time, "field 'tvRestTime'", TextView.class);
    target.layoutRest = Utils.findRequiredViewAsType(source, R.id.layout_rest, "field 'layoutRest'", LinearLayout.class);
    // web_back is the last field-backed click source, and its view is stored in viewWebBack.
    view = Utils.findRequiredView(source, R.id.web_back, "field 'webBack' and method 'onViewClicked'");
    target.webBack = Utils.castView(view, R.id.web_back, "field 'webBack'", TextView.class);
    viewWebBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // floatingIndicatorView is bound as a LinearLayout, and refreshLayout as SmartRefreshLayout. A
    // layout that uses other classes at these ids fails the cast here.
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", RelativeLayout.class);
    target.webLinear = Utils.findRequiredViewAsType(source, R.id.web_linear, "field 'webLinear'", LinearLayout.class);
    target.floatingIndicatorView = Utils.findRequiredViewAsType(source, R.id.floatingIndicatorView, "field 'floatingIndicatorView'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewLinear = Utils.findRequiredViewAsType(source, R.id.view_linear, "field 'viewLinear'", LinearLayout.class);
    // This binding is method-only: the view is found and wired but not stored in the activity, so
    // unbind() has no activity field to null for it.
    view = Utils.findRequiredView(source, R.id.tv_copy_id, "method 'onViewClicked'");
    viewTvCopyId = view;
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
    // target is read and cleared first, so a second call finds null and throws instead of nulling
    // the fields twice.
    ShopDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the constructor gave the activity, so after unbind the activity
    // points at none of these views.
    target.ivPic = null;
    target.tvName = null;
    target.tvScore = null;
    target.ratingBar = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tvAddress = null;
    target.tvGps = null;
    target.headerLinear = null;
    target.viewPager = null;
    target.indicatorView = null;
    target.tvYuyueNum = null;
    target.tvCollectNum = null;
    target.bottomLinear = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.tvCollect = null;
    target.tvChat = null;
    target.tvYuyue = null;
    target.tvBaozhengjin = null;
    target.tvRenzheng = null;
    target.phoneLinear = null;
    target.tvPhone = null;
    target.nestedScrollView = null;
    target.tvRestTime = null;
    target.layoutRest = null;
    target.webBack = null;
    target.webLayout = null;
    target.webLinear = null;
    target.floatingIndicatorView = null;
    target.refreshLayout = null;
    target.viewLinear = null;

    // In a separate pass, each of the twelve stored click views has its listener removed and its
    // reference dropped. The order here differs from the binding order, but every one is covered.
    viewTvGps.setOnClickListener(null);
    viewTvGps = null;
    viewIvPic.setOnClickListener(null);
    viewIvPic = null;
    viewTvChat.setOnClickListener(null);
    viewTvChat = null;
    viewTvCollect.setOnClickListener(null);
    viewTvCollect = null;
    viewTvYuyue.setOnClickListener(null);
    viewTvYuyue = null;
    viewTextView1.setOnClickListener(null);
    viewTextView1 = null;
    viewTextView2.setOnClickListener(null);
    viewTextView2 = null;
    viewTextView3.setOnClickListener(null);
    viewTextView3 = null;
    viewTextView4.setOnClickListener(null);
    viewTextView4 = null;
    viewTextView5.setOnClickListener(null);
    viewTextView5 = null;
    viewTvCopyId.setOnClickListener(null);
    viewTvCopyId = null;
    viewWebBack.setOnClickListener(null);
    viewWebBack = null;
  }
}
