/*
 * Shows the signed-in user's profile tab: nickname, rating, avatar, a message dot, order-count
 * badges, and entries that open order lists and other screens. For a logged-in user, initData and
 * onUserVisible each start two independent requests, getData for the profile and getOrderNum for
 * the counts. Both are observed on the main thread, so their callbacks write straight to the bound
 * views. The view fields are filled by MineFragment_ViewBinding, which routes every click into
 * onViewClicked. An EventBus event reloads only the counts, and tv_change logs in as a seller
 * through doLogin, then replaces the host activity with Main2Activity.
 */
package com.zz.mallapp.user.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.callenix.baselibrary.DFImage;
import com.callenix.baselibrary.base.LazyMvpFragment;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.callenix.baselibrary.witget.rclayout.RCImageView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.LoginBean;
import com.zz.mallapp.bean.OrderNumberBean;
import com.zz.mallapp.bean.UserInfoBean;
import com.zz.mallapp.bean.UserOrderRefreshEven;
import com.zz.mallapp.dialog.DFDialog;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.seller.Main2Activity;
import com.zz.mallapp.user.login.CertificationActivity;
import com.zz.mallapp.util.LoginUtils;
import com.zz.mallapp.widget.OrderView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends LazyMvpFragment{


  /**
   * View fields are assigned by MineFragment_ViewBinding's constructor and set back to null by its
   * unbind, so they are only usable between those two calls.
   */
  ImageView ivSetting;
  RCImageView ivAvatar;

  TextView tvName;
  TextView tvRating;

  /**
   * OrderView entries show a count through setUnreadNum; getOrderNum writes counts on
   * layoutYiyuyue, layoutDaipingjia and layoutYichaoshi.
   */
  OrderView layoutYiyuyue;

  ImageView ivAd;

  OrderView layoutDaipingjia;
  OrderView layoutYipingjia;
  OrderView layoutYichaoshi;
  OrderView layoutYiquxiao;

  RelativeLayout layoutLiulanjilu;
  RelativeLayout layoutShoucang;
  RelativeLayout layoutLianxi;
  RelativeLayout layoutXitongxiaoxi;
  /**
   * Shown when the profile's is_msg equals 1 and hidden for any other value.
   */
  View redCircle;
  /**
   * Visible only when LoginUtils.getBandId() is above zero; tapping it runs doLogin.
   */
  TextView changeTv;




  @Override
  protected IBasePresenter createPresenter() {
    return null;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_mine;
  }

  @Override
  public void initData() {
    // Logged-out users get no fetch, and changeTv keeps its layout visibility, because both
    // branches sit inside this login check.
    if(LoginUtils.isLogin()) {
      getData();
      getOrderNum();
      if(LoginUtils.getBandId()>0){
        changeTv.setVisibility(View.VISIBLE);
      }else {
        changeTv.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void initListener() {

  }

  @Override
  protected Boolean isEventBus() {
    return true;
  }

  /**
   * Single click handler for every view wired in MineFragment_ViewBinding, dispatched by view id.
   * Order entries pass a tab index from 0 to 5 to MyOrderActivity; for example, layout_daipingjia
   * opens it at position 2.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_ad:
        // Only real-name-verified users open InviteActivity. Others get a confirm dialog whose
        // right button opens CertificationActivity with the current LoginBean as the "bean" extra,
        // and whose left button runs no code here.
        if(LoginUtils.isReal()){
          startActivity(new Intent(mContext,InviteActivity.class));
        }else {
          DFDialog dfDialog = new DFDialog(mContext);
          dfDialog.setContent("您还没有实名认证，现在去实名认证？");
          dfDialog.setBtnText("取消","确定");
          dfDialog.setListener(new DFDialog.OnClickListener() {
            @Override
            public void onRight() {
              startActivity(new Intent(mContext, CertificationActivity.class).putExtra("bean",LoginUtils.getLoginBean()));
            }

            @Override
            public void onLeft() {

            }
          });
          dfDialog.show();
        }
        break;
      case R.id.iv_setting:
        // Settings and personal info open only when logged in; a tap while logged out is ignored
        // without feedback.
        if(LoginUtils.isLogin()) {
          startActivity(new Intent(mContext, SettingActivity.class));
        }
        break;
      case R.id.layout_info:
        if(LoginUtils.isLogin()) {
          startActivity(new Intent(mContext, PersonInfoActivity.class));
        }
        break;
      // Order entries, unlike settings and info, open MyOrderActivity without a login check.
      case R.id.tv_order_all:
        startActivity(new Intent(mContext, MyOrderActivity.class)
            .putExtra("position", 0));
        break;
      case R.id.layout_yiyuyue:
        startActivity(new Intent(mContext, MyOrderActivity.class)
            .putExtra("position", 1));
        break;
      case R.id.layout_daipingjia:
        startActivity(new Intent(mContext, MyOrderActivity.class)
            .putExtra("position", 2));
        break;
      case R.id.layout_yipingjia:
        startActivity(new Intent(mContext, MyOrderActivity.class)
            .putExtra("position", 3));
        break;
      case R.id.layout_yichaoshi:
        startActivity(new Intent(mContext, MyOrderActivity.class)
            .putExtra("position", 4));
        break;
      case R.id.layout_yiquxiao:
        startActivity(new Intent(mContext, MyOrderActivity.class)
            .putExtra("position", 5));
        break;
      case R.id.layout_liulanjilu: //浏览记录
        startActivity( new Intent(mContext, MySeeActivity.class));

        break;
      case R.id.layout_shoucang://我的收藏
        startActivity (new Intent(mContext, MyCollectActivity.class));

        break;
      case R.id.layout_lianxi://联系我们
        startActivity(new Intent(mContext, ContactActivity.class));

        break;
      case R.id.layout_xitongxiaoxi:
        startActivity(new Intent(mContext, SystemMessageActivity.class));
        break;

      case R.id.tv_change:
        doLogin();
        break;
    }
  }



  //刷新订单数量
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshDada(UserOrderRefreshEven even ) {
    // ThreadMode.MAIN keeps getOrderNum's showLoading and badge updates on the UI thread; the
    // event's content is not read.
    getOrderNum();
  }



  /**
   * Requests order counts with an empty parameter map. The loading indicator shown here is hidden
   * in onAfter, and errors only toast, leaving the previous badge numbers in place.
   */
  private void getOrderNum() {
    Map<String, String> map = new HashMap<>();
    showLoading();
    ModelSubscriber<OrderNumberBean> modelSubscriber = new ModelSubscriber<OrderNumberBean>() {
      @Override
      public void onAfter() {
        super.onAfter();
        hideLoading();
      }

      @Override
      public void onHttpError(ApiException e) {
        msgToast(e.getMessage());
      }

      @Override
      public void onSuccess(OrderNumberBean entity) {
        layoutYiyuyue.setUnreadNum(entity.getOrder().getYiyuyue());
        layoutDaipingjia.setUnreadNum(entity.getOrder().getDaipingjia());
        layoutYichaoshi.setUnreadNum(entity.getOrder().getYichaoshi());
      }

      @Override
      public void onCodeError(int code, String msg) {
        msgToast(msg);
      }
    };
    // Work runs on the IO scheduler and results arrive on the main thread, which the view updates
    // in onSuccess need.
    RetrofitEngine.getInstence().API().getOrderNum(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(modelSubscriber);
  }
  /**
   * Loads the profile with an empty parameter map; loading and error handling mirror getOrderNum,
   * and a success fills the header views.
   */
  private void getData() {
    Map<String, String> map = new HashMap<>();
    showLoading();
    ModelSubscriber<UserInfoBean> modelSubscriber = new ModelSubscriber<UserInfoBean>() {
      @Override
      public void onAfter() {
        super.onAfter();
        hideLoading();
      }

      @Override
      public void onHttpError(ApiException e) {
        msgToast(e.getMessage());
      }

      @Override
      public void onSuccess(UserInfoBean entity) {
        // Caches the phone number in SPUtils under the "mobile" key before the views are updated.
        SPUtils.getInstance().put("mobile",entity.user.mobile);
        tvName.setText(entity.user.nickname);
        // Rating is shown as the xinyong value followed by 分; for example, 95 becomes "95分".
        tvRating.setText(entity.user.xinyong+"分");
        DFImage.getInstance().display(ivAvatar,entity.user.avatar);
        if(entity.user.is_msg==1){
          redCircle.setVisibility(View.VISIBLE);
        }else {
          redCircle.setVisibility(View.GONE);
        }
        // Runs after the views are set and sends the same nickname and avatar to the IM profile.
        setIMUserInfo(entity);
      }

      @Override
      public void onCodeError(int code, String msg) {
        msgToast(msg);
      }
    };
    RetrofitEngine.getInstence().API().userInfo(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(modelSubscriber);
  }

  /**
   * Copies nickname and avatar into a V2TIMUserFullInfo and submits it with setSelfInfo. Both
   * callback branches are empty, so a failed update is neither reported nor retried.
   */
  private void setIMUserInfo(UserInfoBean entity) {
    V2TIMUserFullInfo info =new V2TIMUserFullInfo();
    info.setNickname(entity.user.nickname);
    info.setFaceUrl(entity.user.avatar);
    V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
      @Override
      public void onError(int code, String desc) {
      }

      @Override
      public void onSuccess() {
      }
    });

  }



  /**
   * Left empty; the fetches happen in initData and onUserVisible.
   */
  @Override
  protected void onFirstUserVisible() {

  }

  /**
   * Refetches profile and order counts each time the tab becomes visible again, for a logged-in
   * user as in initData.
   */
  @Override
  protected void onUserVisible() {
    if(LoginUtils.isLogin()) {
      getData();
      getOrderNum();
    }
  }

  /**
   * Seller login keyed by the current uid from LoginUtils. Unlike the two fetches, it shows no
   * loading indicator, and errors only toast.
   */
  private void doLogin() {
    Map<String,String> map = new HashMap<>();
    map.put("user_id",LoginUtils.getUid());
    ModelSubscriber<LoginBean> subscriber = new ModelSubscriber<LoginBean>() {
      @Override
      public void onAfter() {
        super.onAfter();
      }
      @Override
      public void onHttpError(ApiException e) {
        msgToast(e.getMessage());
      }

      @Override
      public void onSuccess(LoginBean entity) {
        loginSuccess(entity);
      }

      @Override
      public void onCodeError(int code, String msg) {
        msgToast(msg);
      }
    };

    RetrofitEngine.getInstence().API().sellerLogin(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(subscriber);
  }
  /**
   * Stores the returned login with LoginUtils.setLoginInfo(loginBean, 2), opens Main2Activity,
   * then finishes the host activity so back navigation does not return to this screen.
   */
  private void loginSuccess(LoginBean loginBean) {
    LoginUtils.setLoginInfo(loginBean,2);
    startActivity(new Intent(mContext, Main2Activity.class));
    getActivity().finish();
  }

}
