/*
 * Connects MineFragment to its inflated layout. The constructor looks up each required view by id,
 * casts it to the field's type, stores it on the fragment, and for clickable views attaches a
 * debouncing listener that forwards to onViewClicked. Fourteen views get listeners; ivAvatar,
 * tvName, tvRating and redCircle are bound without one. Each clickable view is also kept in a
 * private field here, so unbind can detach its listener and drop the fragment's references. unbind
 * works once, and a second call throws.
 */
package com.zz.mallapp.user.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callenix.baselibrary.witget.rclayout.RCImageView;
import com.zz.mallapp.R;
import com.zz.mallapp.widget.OrderView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null and relies on that null to detect a repeat call.
   */
  private MineFragment target;

  /**
   * The source must contain every id below. A missing view, or one of the wrong type, makes
   * findRequiredView or castView throw, with the quoted field and method names in the message.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up, stored on target if it has a field, saved
    // in this binding's own field, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    settingView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the main thread has handled
    // the previous one, so a double tap does not start the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and typed in one call, with no click listener.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RCImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tvRating'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_yiyuyue, "field 'layoutYiyuyue' and method 'onViewClicked'");
    target.layoutYiyuyue = Utils.castView(view, R.id.layout_yiyuyue, "field 'layoutYiyuyue'", OrderView.class);
    yiyuyueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_daipingjia, "field 'layoutDaipingjia' and method 'onViewClicked'");
    target.layoutDaipingjia = Utils.castView(view, R.id.layout_daipingjia, "field 'layoutDaipingjia'", OrderView.class);
    daipingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_yipingjia, "field 'layoutYipingjia' and method 'onViewClicked'");
    target.layoutYipingjia = Utils.castView(view, R.id.layout_yipingjia, "field 'layoutYipingjia'", OrderView.class);
    yipingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_yichaoshi, "field 'layoutYichaoshi' and method 'onViewClicked'");
    target.layoutYichaoshi = Utils.castView(view, R.id.layout_yichaoshi, "field 'layoutYichaoshi'", OrderView.class);
    yichaoshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_yiquxiao, "field 'layoutYiquxiao' and method 'onViewClicked'");
    target.layoutYiquxiao = Utils.castView(view, R.id.layout_yiquxiao, "field 'layoutYiquxiao'", OrderView.class);
    yiquxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onViewClicked'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    adView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_liulanjilu, "field 'layoutLiulanjilu' and method 'onViewClicked'");
    target.layoutLiulanjilu = Utils.castView(view, R.id.layout_liulanjilu, "field 'layoutLiulanjilu'", RelativeLayout.class);
    liulanjiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_shoucang, "field 'layoutShoucang' and method 'onViewClicked'");
    target.layoutShoucang = Utils.castView(view, R.id.layout_shoucang, "field 'layoutShoucang'", RelativeLayout.class);
    shoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_lianxi, "field 'layoutLianxi' and method 'onViewClicked'");
    target.layoutLianxi = Utils.castView(view, R.id.layout_lianxi, "field 'layoutLianxi'", RelativeLayout.class);
    lianxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_xitongxiaoxi, "field 'layoutXitongxiaoxi' and method 'onViewClicked'");
    target.layoutXitongxiaoxi = Utils.castView(view, R.id.layout_xitongxiaoxi, "field 'layoutXitongxiaoxi'", RelativeLayout.class);
    xitongxiaoxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // redCircle is bound as a plain View from id red_cicle, so no cast or listener is needed.
    target.redCircle = Utils.findRequiredView(source, R.id.red_cicle, "field 'redCircle'");
    // changeTv is both a field and a click source; MineFragment toggles its visibility and handles
    // its tap.
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'changeTv' and method 'onViewClicked'");
    target.changeTv = Utils.castView(view, R.id.tv_change, "field 'changeTv'", TextView.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_order_all and layout_info have no field on the fragment. They are looked up only to
    // attach the listener, and the message names just the method.
    view = Utils.findRequiredView(source, R.id.tv_order_all, "method 'onViewClicked'");
    orderAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_info, "method 'onViewClicked'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching views that are
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSetting = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvRating = null;
    target.layoutYiyuyue = null;
    target.layoutDaipingjia = null;
    target.layoutYipingjia = null;
    target.layoutYichaoshi = null;
    target.layoutYiquxiao = null;
    target.ivAd = null;
    target.layoutLiulanjilu = null;
    target.layoutShoucang = null;
    target.layoutLianxi = null;
    target.layoutXitongxiaoxi = null;
    target.redCircle = null;
    target.changeTv = null;

    // Setting each listener to null cuts the view's link to this binding and, through the
    // anonymous listener, to the fragment.
    settingView.setOnClickListener(null);
    settingView = null;
    yiyuyueView.setOnClickListener(null);
    yiyuyueView = null;
    daipingjiaView.setOnClickListener(null);
    daipingjiaView = null;
    yipingjiaView.setOnClickListener(null);
    yipingjiaView = null;
    yichaoshiView.setOnClickListener(null);
    yichaoshiView = null;
    yiquxiaoView.setOnClickListener(null);
    yiquxiaoView = null;
    adView.setOnClickListener(null);
    adView = null;
    liulanjiluView.setOnClickListener(null);
    liulanjiluView = null;
    shoucangView.setOnClickListener(null);
    shoucangView = null;
    lianxiView.setOnClickListener(null);
    lianxiView = null;
    xitongxiaoxiView.setOnClickListener(null);
    xitongxiaoxiView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    orderAllView.setOnClickListener(null);
    orderAllView = null;
    infoView.setOnClickListener(null);
    infoView = null;
  }

  /**
   * Views holding click listeners, kept here because unbind must detach each one, including
   * tv_order_all and layout_info, which have no fragment field.
   */
  private View settingView;

  private View yiyuyueView;

  private View daipingjiaView;

  private View yipingjiaView;

  private View yichaoshiView;

  private View yiquxiaoView;

  private View adView;

  private View liulanjiluView;

  private View shoucangView;

  private View lianxiView;

  private View xitongxiaoxiView;

  private View changeView;

  private View orderAllView;

  private View infoView;
}
