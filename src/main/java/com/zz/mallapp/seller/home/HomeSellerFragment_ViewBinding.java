/*
 * Wires HomeSellerFragment to its layout. The constructor looks up each view by id under the given
 * source view and stores it in the matching fragment field. Most views also get a debounced click
 * listener that forwards to the fragment's single onViewClicked(View). Each clickable view is also
 * kept in a private field here, so unbind can later null the fragment's fields and detach every
 * listener. The constructor must run against an inflated layout before the fragment touches those
 * fields, and unbind may be called only once.
 */
package com.zz.mallapp.seller.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callenix.baselibrary.witget.rclayout.RCImageView;
import com.zz.mallapp.R;
import com.zz.mallapp.widget.OrderView;

public class HomeSellerFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and unbind uses that to refuse a second call.
   */
  private HomeSellerFragment target;

  /**
   * Each view* field holds a view that got a click listener in the constructor, so unbind can
   * remove it. They are declared in a different order from the one the constructor binds them in,
   * which has no effect.
   */
  private View viewTvOrderAll;

  private View viewTvOrderDaipingjia;

  private View viewTvOrderYichaoshi;

  private View viewTvNoticeMore;

  private View viewTvOrderYiyuyue;

  private View viewIvEditTime;

  private View viewIvEditRest;

  private View viewIvSetting;

  private View viewIvTongzhi;

  private View viewTvDianpushuju;

  private View viewTvChange;

  private View viewTvHuiyuanzhongxin;

  private View viewTvDianpuxinxi;

  private View viewTvRuzhuxinxi;

  private View viewTvBaozhengjin;

  private View viewTvFuwufenlei;

  private View viewTvPingjia;

  private View viewTvWenda;

  /**
   * source is the root the ids are searched under. A missing id or a view of the wrong class stops
   * binding with an IllegalStateException quoting the description string, leaving later fields
   * unbound.
   */
  @UiThread
  public HomeSellerFragment_ViewBinding(final HomeSellerFragment target, View source) {
    this.target = target;

    // Reused for every clickable lookup, so the found view can be both cast into the fragment
    // field and given a listener.
    View view;
    // Bound without a listener: findRequiredViewAsType does the lookup and the cast in one step.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // Clickable views take two steps. findRequiredView comes first, so the untyped view can get
    // the listener, then castView fills the typed field.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    // Saved here because unbind resets the fragment field before removing listeners, and this copy
    // is the only reference left at that point.
    viewIvSetting = view;
    // ButterKnife's debouncing listener drops a tap that arrives while an earlier tap on any
    // debounced view has not yet been re-enabled by its posted reset, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view. All eighteen listeners call this same method, so the view passed
        // in is the only thing telling the taps apart.
        target.onViewClicked(p0);
      }
    });
    // Same lookup, cast, save and listener steps as for ivSetting.
    view = Utils.findRequiredView(source, R.id.tv_huiyuanzhongxin, "field 'tvHuiyuanzhongxin' and method 'onViewClicked'");
    target.tvHuiyuanzhongxin = Utils.castView(view, R.id.tv_huiyuanzhongxin, "field 'tvHuiyuanzhongxin'", TextView.class);
    viewTvHuiyuanzhongxin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dianpuxinxi, "field 'tvDianpuxinxi' and method 'onViewClicked'");
    target.tvDianpuxinxi = Utils.castView(view, R.id.tv_dianpuxinxi, "field 'tvDianpuxinxi'", TextView.class);
    viewTvDianpuxinxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ruzhuxinxi, "field 'tvRuzhuxinxi' and method 'onViewClicked'");
    target.tvRuzhuxinxi = Utils.castView(view, R.id.tv_ruzhuxinxi, "field 'tvRuzhuxinxi'", TextView.class);
    viewTvRuzhuxinxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvXinyong is display-only, so it has no view* field and no listener.
    target.tvXinyong = Utils.findRequiredViewAsType(source, R.id.tv_xinyong, "field 'tvXinyong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_baozhengjin, "field 'tvBaozhengjin' and method 'onViewClicked'");
    target.tvBaozhengjin = Utils.castView(view, R.id.tv_baozhengjin, "field 'tvBaozhengjin'", TextView.class);
    viewTvBaozhengjin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fuwufenlei, "field 'tvFuwufenlei' and method 'onViewClicked'");
    target.tvFuwufenlei = Utils.castView(view, R.id.tv_fuwufenlei, "field 'tvFuwufenlei'", TextView.class);
    viewTvFuwufenlei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pingjia, "field 'tvPingjia' and method 'onViewClicked'");
    target.tvPingjia = Utils.castView(view, R.id.tv_pingjia, "field 'tvPingjia'", TextView.class);
    viewTvPingjia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wenda, "field 'tvWenda' and method 'onViewClicked'");
    target.tvWenda = Utils.castView(view, R.id.tv_wenda, "field 'tvWenda'", TextView.class);
    viewTvWenda = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dianpushuju, "field 'tvDianpushuju' and method 'onViewClicked'");
    target.tvDianpushuju = Utils.castView(view, R.id.tv_dianpushuju, "field 'tvDianpushuju'", TextView.class);
    viewTvDianpushuju = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next six views get no listener. ivShop must be an RCImageView in the layout or castView
    // fails here.
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", RCImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvYingyeshij = Utils.findRequiredViewAsType(source, R.id.tv_yingyeshij, "field 'tvYingyeshij'", TextView.class);
    target.tvRestTime = Utils.findRequiredViewAsType(source, R.id.tv_rest_time, "field 'tvRestTime'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvShopStatus = Utils.findRequiredViewAsType(source, R.id.tv_shop_status, "field 'tvShopStatus'", TextView.class);
    // tvNoticeMore is the only notice view with a listener; recyclerNotice below has none.
    view = Utils.findRequiredView(source, R.id.tv_notice_more, "field 'tvNoticeMore' and method 'onViewClicked'");
    target.tvNoticeMore = Utils.castView(view, R.id.tv_notice_more, "field 'tvNoticeMore'", TextView.class);
    viewTvNoticeMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_all, "field 'tvOrderAll' and method 'onViewClicked'");
    // The four order entries are cast to OrderView, so each of their ids must point at that widget
    // class.
    target.tvOrderAll = Utils.castView(view, R.id.tv_order_all, "field 'tvOrderAll'", OrderView.class);
    viewTvOrderAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_yiyuyue, "field 'tvOrderYiyuyue' and method 'onViewClicked'");
    target.tvOrderYiyuyue = Utils.castView(view, R.id.tv_order_yiyuyue, "field 'tvOrderYiyuyue'", OrderView.class);
    viewTvOrderYiyuyue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_daipingjia, "field 'tvOrderDaipingjia' and method 'onViewClicked'");
    target.tvOrderDaipingjia = Utils.castView(view, R.id.tv_order_daipingjia, "field 'tvOrderDaipingjia'", OrderView.class);
    viewTvOrderDaipingjia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_yichaoshi, "field 'tvOrderYichaoshi' and method 'onViewClicked'");
    target.tvOrderYichaoshi = Utils.castView(view, R.id.tv_order_yichaoshi, "field 'tvOrderYichaoshi'", OrderView.class);
    viewTvOrderYichaoshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the lookup happens here; the binding sets no adapter or items on recyclerNotice.
    target.recyclerNotice = Utils.findRequiredViewAsType(source, R.id.recycler_notice, "field 'recyclerNotice'", RecyclerView.class);
    // ivEditTime and ivEditRest get listeners, unlike tvYingyeshij and tvRestTime above, which are
    // bound without one.
    view = Utils.findRequiredView(source, R.id.iv_edit_time, "field 'ivEditTime' and method 'onViewClicked'");
    target.ivEditTime = Utils.castView(view, R.id.iv_edit_time, "field 'ivEditTime'", ImageView.class);
    viewIvEditTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_rest, "field 'ivEditRest' and method 'onViewClicked'");
    target.ivEditRest = Utils.castView(view, R.id.iv_edit_rest, "field 'ivEditRest'", ImageView.class);
    viewIvEditRest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // redIv is another display-only view and gets no listener.
    target.redIv = Utils.findRequiredViewAsType(source, R.id.red_iv, "field 'redIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_tongzhi, "field 'ivTongzhi' and method 'onViewClicked'");
    target.ivTongzhi = Utils.castView(view, R.id.iv_tongzhi, "field 'ivTongzhi'", ImageView.class);
    viewIvTongzhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_change is bound only for its click. The description names no field, and the fragment gets
    // no reference to it.
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
    viewTvChange = view;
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
    HomeSellerFragment target = this.target;
    // A second call finds target already null and throws instead of touching the cleared view*
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to this layout's views. tv_change
    // has no field and is absent from this list.
    target.swipeRefresh = null;
    target.ivSetting = null;
    target.tvHuiyuanzhongxin = null;
    target.tvDianpuxinxi = null;
    target.tvRuzhuxinxi = null;
    target.tvXinyong = null;
    target.tvBaozhengjin = null;
    target.tvFuwufenlei = null;
    target.tvPingjia = null;
    target.tvWenda = null;
    target.tvDianpushuju = null;
    target.ivShop = null;
    target.tvShopName = null;
    target.tvYingyeshij = null;
    target.tvRestTime = null;
    target.ivVip = null;
    target.tvShopStatus = null;
    target.tvNoticeMore = null;
    target.tvOrderAll = null;
    target.tvOrderYiyuyue = null;
    target.tvOrderDaipingjia = null;
    target.tvOrderYichaoshi = null;
    target.recyclerNotice = null;
    target.ivEditTime = null;
    target.ivEditRest = null;
    target.redIv = null;
    target.ivTongzhi = null;

    // Each anonymous listener captured the fragment through the final target parameter, so
    // removing the listeners stops the views from holding the fragment.
    viewTvOrderAll.setOnClickListener(null);
    // Each view* field is nulled right after its listener is removed, so this binding keeps no
    // reference to the view.
    viewTvOrderAll = null;
    viewTvOrderDaipingjia.setOnClickListener(null);
    viewTvOrderDaipingjia = null;
    viewTvOrderYichaoshi.setOnClickListener(null);
    viewTvOrderYichaoshi = null;
    viewTvNoticeMore.setOnClickListener(null);
    viewTvNoticeMore = null;
    viewTvOrderYiyuyue.setOnClickListener(null);
    viewTvOrderYiyuyue = null;
    viewIvEditTime.setOnClickListener(null);
    viewIvEditTime = null;
    viewIvEditRest.setOnClickListener(null);
    viewIvEditRest = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewIvTongzhi.setOnClickListener(null);
    viewIvTongzhi = null;
    viewTvDianpushuju.setOnClickListener(null);
    viewTvDianpushuju = null;
    viewTvChange.setOnClickListener(null);
    viewTvChange = null;
    viewTvHuiyuanzhongxin.setOnClickListener(null);
    viewTvHuiyuanzhongxin = null;
    viewTvDianpuxinxi.setOnClickListener(null);
    viewTvDianpuxinxi = null;
    viewTvRuzhuxinxi.setOnClickListener(null);
    viewTvRuzhuxinxi = null;
    viewTvBaozhengjin.setOnClickListener(null);
    viewTvBaozhengjin = null;
    viewTvFuwufenlei.setOnClickListener(null);
    viewTvFuwufenlei = null;
    viewTvPingjia.setOnClickListener(null);
    viewTvPingjia = null;
    viewTvWenda.setOnClickListener(null);
    viewTvWenda = null;
  }
}
