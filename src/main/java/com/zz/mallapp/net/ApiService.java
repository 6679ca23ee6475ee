/*
 * Declares the Retrofit contract for the app's backend, with customer endpoints under paths such
 * as api/user and api/shop and merchant endpoints under api/slogin and api/sindex. Retrofit
 * generates the implementation: each method maps to one relative path and turns its string map
 * into either URL query parameters (@QueryMap) or a form-encoded body (@FieldMap, only on methods
 * also marked @FormUrlEncoded). Each call returns an RxJava Observable of ModelResponse, typed
 * with a bean when the endpoint returns data and raw when the caller only needs the status. List
 * arguments become one repeated query key per element.
 */
package com.zz.mallapp.net;

import com.callenix.baselibrary.retrofit.response.ModelResponse;
import com.zz.mallapp.bean.AgreementBean;
import com.zz.mallapp.bean.AllAnswerBean;
import com.zz.mallapp.bean.AreaBean;
import com.zz.mallapp.bean.BailMoneyBean;
import com.zz.mallapp.bean.CateBean;
import com.zz.mallapp.bean.CateSellerBean;
import com.zz.mallapp.bean.CommentBean;
import com.zz.mallapp.bean.CustomMsgBean;
import com.zz.mallapp.bean.HomeBean;
import com.zz.mallapp.bean.HomeSellerBean;
import com.zz.mallapp.bean.HotSearchBean;
import com.zz.mallapp.bean.InviteFriendsBean;
import com.zz.mallapp.bean.IsReadBean;
import com.zz.mallapp.bean.JifenListBean;
import com.zz.mallapp.bean.JifenMoneyBean;
import com.zz.mallapp.bean.KefuBean;
import com.zz.mallapp.bean.LastMsgBean;
import com.zz.mallapp.bean.LoginBean;
import com.zz.mallapp.bean.MyCollectServerBean;
import com.zz.mallapp.bean.MyCollectShopBean;
import com.zz.mallapp.bean.MySeeBean;
import com.zz.mallapp.bean.MySeeShopBean;
import com.zz.mallapp.bean.NoticeDetailBean;
import com.zz.mallapp.bean.NoticeListBean;
import com.zz.mallapp.bean.OrderListBean;
import com.zz.mallapp.bean.OrderNumberBean;
import com.zz.mallapp.bean.PayBean;
import com.zz.mallapp.bean.PingjiaDetailBean;
import com.zz.mallapp.bean.QuestionBean;
import com.zz.mallapp.bean.SearchResultBean;
import com.zz.mallapp.bean.SellerOrderListBean;
import com.zz.mallapp.bean.SellerServerBean;
import com.zz.mallapp.bean.SellerServerDetailBean;
import com.zz.mallapp.bean.ServePhotoBean;
import com.zz.mallapp.bean.ServerDetailBean;
import com.zz.mallapp.bean.SettleInfoBean;
import com.zz.mallapp.bean.SettleStatusBean;
import com.zz.mallapp.bean.ShopDataBean;
import com.zz.mallapp.bean.ShopDetailBean;
import com.zz.mallapp.bean.ShopIdBean;
import com.zz.mallapp.bean.ShopServerBean;
import com.zz.mallapp.bean.SystemMessageBean;
import com.zz.mallapp.bean.UserInfoBean;
import com.zz.mallapp.bean.VipBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
    /**
     * 首页
     */
    @POST("api/index/index")
    Observable<ModelResponse<HomeBean>> home(@QueryMap Map<String, String> map);

    /**
     * 省市
     */
    @GET("api/index/diqu")
    Observable<ModelResponse<AreaBean>> area(@QueryMap Map<String, String> map);

    /**
     * 密码登录
     */
    @FormUrlEncoded
    @POST("api/login/login")
    Observable<ModelResponse<LoginBean>> login(@FieldMap Map<String, String> map);

    /**
     * 第三方授权
     */
    @POST("api/login/shouquan")
    Observable<ModelResponse<LoginBean>> oauthLogin(@QueryMap Map<String, String> map);

    /**
     * 第三方绑定手机
     */
    @POST("api/login/bangding")
    Observable<ModelResponse<LoginBean>> bindMobile(@QueryMap Map<String, String> map);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("api/login/zhuce")
    Observable<ModelResponse<LoginBean>> regis(@FieldMap Map<String, String> map);

    /**
     * 一键登录
     */
    @POST("api/login/zcLogin")
    Observable<ModelResponse<LoginBean>> zcLogin(@QueryMap Map<String, String> map);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("api/login/pwd")
    Observable<ModelResponse> forgetPassword(@FieldMap Map<String, String> map);

    /**
     * 登录发送短信
     */
    @POST("api/login/sms")
    Observable<ModelResponse> sendMsg(@QueryMap Map<String, String> map);

    /**
     * 分类列表
     */
    @GET("api/index/cate")
    Observable<ModelResponse<CateBean>> cateData(@QueryMap Map<String, String> map);

    /**
     * 我的首页
     */
    @GET("api/user/index")
    Observable<ModelResponse<UserInfoBean>> userInfo(@QueryMap Map<String, String> map);

    /**
     * 修改信息
     */
    @GET("api/user/doinfo")
    Observable<ModelResponse> saveInfo(@QueryMap Map<String, String> map);

    /**
     * 提交意见
     */
    @GET("api/user/yijian")
    Observable<ModelResponse> advice(@QueryMap Map<String, String> map, @Query("images[]") List<String> images);

    /**
     * 积分
     */
    @GET("api/user/money")
    Observable<ModelResponse<JifenMoneyBean>> money(@QueryMap Map<String, String> map);

    /**
     * 积分明细
     */
    @GET("api/user/money_log")
    Observable<ModelResponse<JifenListBean>> jifenList(@QueryMap Map<String, String> map);

    /**
     * 邀请好友
     */
    @GET("api/user/yaoqing")
    Observable<ModelResponse<InviteFriendsBean>> invteFriends(@QueryMap Map<String, String> map);

    /**
     * 邀请码
     */
    @GET("api/user/yaoqingma")
    Observable<ModelResponse> invite(@QueryMap Map<String, String> map);

    /**
     * 热门搜索
     */
    @GET("api/index/sreach")
    Observable<ModelResponse<HotSearchBean>> hotSearch(@QueryMap Map<String, String> map);

    /**
     * 服务搜索结果
     */
    @GET("api/shop/index")
    Observable<ModelResponse<SearchResultBean>> searchResult(@QueryMap Map<String, String> map);

    /**
     * 店铺详情
     */
    @GET("api/shop/detail")
    Observable<ModelResponse<ShopDetailBean>> shopDetail(@QueryMap Map<String, String> map);

    /**
     * 店铺服务列表
     */
    @GET("api/shop/fuwu")
    Observable<ModelResponse<ShopServerBean>> shopServer(@QueryMap Map<String, String> map);

    /**
     * 服务详情
     */
    @GET("api/shop/fuwu_detail")
    Observable<ModelResponse<ServerDetailBean>> serverDetail(@QueryMap Map<String, String> map);

    /**
     * 服务详情相册
     */
    @POST("api/shop/fuwu_detail_xc")
    Observable<ModelResponse<ServePhotoBean>> serverPhoto(@QueryMap Map<String, String> map);

    /**
     * 评价晒图列表
     */
    @GET("api/shop/comments")
    Observable<ModelResponse<CommentBean>> commentList(@QueryMap Map<String, String> map);

    /**
     * 预约 立即下单 图文咨询
     */
    @GET("api/shop/yuyue")
    Observable<ModelResponse> yuyue(@QueryMap Map<String, String> map);

    /**
     * 添加提问
     */
    @GET("api/shop/addwenda")
    Observable<ModelResponse> addQuestion(@QueryMap Map<String, String> map);

    /**
     * 问答列表
     */
    @GET("api/shop/wenda")
    Observable<ModelResponse<QuestionBean>> questionList(@QueryMap Map<String, String> map);

    /**
     * 回答列表
     */
    @GET("api/shop/huida")
    Observable<ModelResponse<AllAnswerBean>> answerList(@QueryMap Map<String, String> map);

    /**
     * 添加回复
     */
    @GET("api/shop/addhuida")
    Observable<ModelResponse> addAnswer(@QueryMap Map<String, String> map);

    /**
     * 收藏/取消收藏店铺
     */
    @GET("api/shop/shop_coll")
    Observable<ModelResponse> collection(@QueryMap Map<String, String> map);

    /**
     * 收藏/取消收藏商品
     */
    @GET("api/shop/fuwu_coll")
    Observable<ModelResponse> collectionServer(@QueryMap Map<String, String> map);

    /**
     * 是否有未读消息
     */
    @GET("api/index/news_nodu")
    Observable<ModelResponse<IsReadBean>> isUnread(@QueryMap Map<String, String> map);

    /**
     * 系统消息
     */
    @GET("api/user/xiaoxi")
    Observable<ModelResponse<SystemMessageBean>> systemMessage(@QueryMap Map<String, String> map);

    /**
     * 最新系统公告/回复
     */
    @GET("api/user/xiaoxi_new")
    Observable<ModelResponse<LastMsgBean>> lastMsgUser(@QueryMap Map<String, String> map);

    /**
     * 我的订单
     */
    @GET("api/user/order_list")
    Observable<ModelResponse<OrderListBean>> myOrderList(@QueryMap Map<String, String> map);

    /**
     * 获取订单计数
     */
    @POST("api/user/order_count")
    Observable<ModelResponse<OrderNumberBean>> getOrderNum(@QueryMap Map<String, String> map);

    /**
     * 改约/取消预约
     */
    @GET("api/user/order_yy")
    Observable<ModelResponse> yuyueChange(@QueryMap Map<String, String> map);

    /**
     * 已到店 未到店切换
     */
    @GET("api/user/order_dd")
    Observable<ModelResponse> yidaodianAndWeidaodian(@QueryMap Map<String, String> map);

    /**
     * 取消预约
     */
    @GET("api/user/order_quxiao")
    Observable<ModelResponse> cancelYuyue(@QueryMap Map<String, String> map);

    /**
     * 评价
     */
    @GET("api/user/order_ping")
    Observable<ModelResponse> pingjia(@QueryMap Map<String, String> map, @Query("images[]") List<String> images);

    /**
     * 我看过的店铺
     */
    @GET("api/user/liulan_shop")
    Observable<ModelResponse<MySeeShopBean>> mySeeShop(@QueryMap Map<String, String> map);

    /**
     * 我的收藏商品
     */
    @GET("api/user/coll_fuwu")
    Observable<ModelResponse<MyCollectServerBean>> collectServer(@QueryMap Map<String, String> map);

    /**
     * 我的浏览记录商品
     */
    @GET("api/user/liulan")
    Observable<ModelResponse<MySeeBean>> mySee(@QueryMap Map<String, String> map);

    /**
     * 我的收藏店铺
     */
    @GET("api/user/coll_shop")
    Observable<ModelResponse<MyCollectShopBean>> collectShop(@QueryMap Map<String, String> map);

    /**
     * 订单评价详情
     */
    @GET("api/user/order_comment")
    Observable<ModelResponse<PingjiaDetailBean>> pingjiaDetail(@QueryMap Map<String, String> map);

    /**
     * 读取消息状态
     */
    @GET("api/index/news_du")
    Observable<ModelResponse> readNews(@QueryMap Map<String, String> map);

    /**
     * 公告列表
     */
    @POST("api/index/news")
    Observable<ModelResponse<NoticeListBean>> newsList(@QueryMap Map<String, String> map);

    /**
     * 公告详情
     */
    @POST("api/index/news_detail")
    Observable<ModelResponse<NoticeDetailBean>> newsDetail(@QueryMap Map<String, String> map);

    /**
     * 举报
     */
    @GET("api/user/jubao")
    Observable<ModelResponse> jubao(@QueryMap Map<String, String> map, @Query("images[]") List<String> images);

    /**
     * 自定义快捷键
     */
    @POST("api/index/kuaijie")
    Observable<ModelResponse<CustomMsgBean>> customMsg(@QueryMap Map<String, String> map);

    /**
     * 商家登录
     */
    @FormUrlEncoded
    @POST("api/slogin/login")
    Observable<ModelResponse<LoginBean>> sellerLogin(@FieldMap Map<String, String> map);

    /**
     * 商家注册
     */
    @FormUrlEncoded
    @POST("api/slogin/zhuce")
    Observable<ModelResponse<LoginBean>> regisSeller(@FieldMap Map<String, String> map);

    /**
     * 商家忘记密码
     */
    @FormUrlEncoded
    @POST("api/slogin/pwd")
    Observable<ModelResponse> forgetPasswordSeller(@FieldMap Map<String, String> map);

    /**
     * 商家登录注册发送短信
     */
    @POST("api/slogin/sms")
    Observable<ModelResponse> sendMsgSeller(@QueryMap Map<String, String> map);

    /**
     * 商家首页
     */
    @POST("api/sindex/index")
    Observable<ModelResponse<HomeSellerBean>> homeSeller(@QueryMap Map<String, String> map);

    /**
     * 商家提问列表
     */
    @GET("api/sindex/wenda")
    Observable<ModelResponse<QuestionBean>> questionListSeller(@QueryMap Map<String, String> map);

    /**
     * 商家回答列表
     */
    @GET("api/sindex/huida")
    Observable<ModelResponse<AllAnswerBean>> answerListSeller(@QueryMap Map<String, String> map);

    /**
     * 商家添加回复
     */
    @GET("api/sindex/addhuida")
    Observable<ModelResponse> addAnswerSeller(@QueryMap Map<String, String> map);

    /**
     * 最新系统公告/回复
     */
    @GET("api/sindex/xiaoxi_new")
    Observable<ModelResponse<LastMsgBean>> lastMsgSeller(@QueryMap Map<String, String> map);

    /**
     * 系统消息
     */
    @GET("api/sindex/xiaoxi")
    Observable<ModelResponse<SystemMessageBean>> systemMessageSeller(@QueryMap Map<String, String> map);

    /**
     * 商品上下架
     */
    @GET("api/sindex/goods_sx")
    Observable<ModelResponse> upAndDown(@QueryMap Map<String, String> map);

    /**
     * 商品列表
     */
    @GET("api/sindex/goods_list")
    Observable<ModelResponse<SellerServerBean>> serverSellerList(@QueryMap Map<String, String> map);

    /**
     * 商家服务详情
     */
    @GET("api/sindex/goods_detail")
    Observable<ModelResponse<SellerServerDetailBean>> sellerServerDetail(@QueryMap Map<String, String> map);

    /**
     * 已到店 未到店切换
     */
    @GET("api/sindex/order_dd")
    Observable<ModelResponse> yidaodian(@QueryMap Map<String, String> map);

    /**
     * 修改休息状态
     */
    @POST("api/sindex/xiuxi")
    Observable<ModelResponse> editRest(@QueryMap Map<String, String> map);

    /**
     * 获取店铺ID
     */
    @POST("api/index/shop_id")
    Observable<ModelResponse<ShopIdBean>> getShopId(@QueryMap Map<String, String> map);

    /**
     * 获取各计数
     */
    @POST("api/sindex/order_count")
    Observable<ModelResponse<OrderNumberBean>> getOrderNumSeller(@QueryMap Map<String, String> map);

    /**
     * 商家中心
     */
    @GET("api/sindex/shop_data")
    Observable<ModelResponse<ShopDataBean>> shopData(@QueryMap Map<String, String> map);

    /**
     * 商家评价列表
     */
    @POST("api/sindex/comments")
    Observable<ModelResponse<CommentBean>> evaluateList(@QueryMap Map<String, String> map);

    /**
     * 分类排序
     */
    @GET("api/sindex/cate_sort")
    Observable<ModelResponse> sortCate(@QueryMap Map<String, String> map);

    /**
     * 客服
     */
    @GET("api/index/kefu")
    Observable<ModelResponse<KefuBean>> kefu(@QueryMap Map<String, String> map);

    /**
     * 会员列表
     */
    @GET("api/sindex/user")
    Observable<ModelResponse<VipBean>> vipList(@QueryMap Map<String, String> map);

    /**
     * 注销账号
     */
    @POST("api/user/zhuxiao")
    Observable<ModelResponse> zhuxiao(@QueryMap Map<String, String> map);

    /**
     * 注销账号
     */
    @POST("api/sindex/zhuxiao")
    Observable<ModelResponse> zhuxiaoSeller(@QueryMap Map<String, String> map);

    /**
     * 注销发送短信
     */
    @POST("api/user/sms")
    Observable<ModelResponse> sendMsgZhuxiao(@QueryMap Map<String, String> map);

    /**
     * 注销发送短信
     */
    @POST("api/sindex/sms")
    Observable<ModelResponse> sendMsgZhuxiaoSeller(@QueryMap Map<String, String> map);

    /**
     * 投诉
     */
    @GET("api/sindex/jubao")
    Observable<ModelResponse> sellerjubao(@QueryMap Map<String, String> map, @Query("images[]") List<String> images);

    /**
     * 商家入驻审核状态
     */
    @POST("api/slogin/ruzhu_info")
    Observable<ModelResponse<SettleStatusBean>> getSettleStatus(@QueryMap Map<String, String> map);

    /**
     * 商家入驻申请协议
     */
    @GET("api/login/danye")
    Observable<ModelResponse<AgreementBean>> agreement(@QueryMap Map<String, String> map);

    /**
     * 商家入驻基础信息
     */
    @POST("api/slogin/ruzhu_yz")
    Observable<ModelResponse<SettleInfoBean>> settleInfo(@QueryMap Map<String, String> map,
                                                         @Query("jn_images[]") List<String> jnImages);

    /**
     * 商家入驻提交
     */
    @POST("api/slogin/ruzhu_add")
    Observable<ModelResponse> settleSubmit(@QueryMap Map<String, String> map,
                                           @Query("cid[]") List<String> cidList);

    /**
     * 入驻审核驳回后重新提交
     */
    @POST("api/slogin/ruzhu_edit")
    Observable<ModelResponse<SettleStatusBean>> settleReSubmit(@QueryMap Map<String, String> map,
                                                               @Query("cid[]") List<String> cidList,
                                                               @Query("jn_images[]") List<String> jnImages);

    /**
     * 我的入驻申请
     */
    @POST("api/sindex/shop_rz")
    Observable<ModelResponse<SettleStatusBean>> mySettle(@QueryMap Map<String, String> map);

    /**
     * 店铺信息
     */
    @POST("api/sindex/shop")
    Observable<ModelResponse<SettleStatusBean>> shopInfo(@QueryMap Map<String, String> map);

    /**
     * 订单列表
     */
    @GET("api/sindex/order_list")
    Observable<ModelResponse<SellerOrderListBean>> sellerOrderList(@QueryMap Map<String, String> map);

    /**
     * 商家店铺资料
     */
    @POST("api/sindex/info")
    Observable<ModelResponse> sellerShopInfo(@QueryMap Map<String, String> map,
                                             @Query("jn_images[]") List<String> jnImages);

    /**
     * 商家入驻保证金
     */
    @GET("api/sindex/baozhengjin")
    Observable<ModelResponse<BailMoneyBean>> bailMoney(@QueryMap Map<String, String> map);

    /**
     * 保证金支付
     */
    @POST("api/sindex/baozhengjin_pay")
    Observable<ModelResponse<PayBean>> payBailMoney(@QueryMap Map<String, String> map);

    /**
     * 会员支付
     */
    @POST("api/sindex/user_pay")
    Observable<ModelResponse<PayBean>> payVip(@QueryMap Map<String, String> map);

    /**
     * 编辑分类
     */
    @GET("api/sindex/cate_edit")
    Observable<ModelResponse> editCate(@QueryMap Map<String, String> map);

    /**
     * 入驻后店铺资料修改
     */
    @POST("api/sindex/shop_rz_edit")
    Observable<ModelResponse<SettleInfoBean>> editSettle(@QueryMap Map<String, String> map,
                                                         @Query("cid[]") List<String> cidList,
                                                         @Query("jn_images[]") List<String> jnImages);

    /**
     * 营业时间编辑
     */
    @POST("api/sindex/yingyeshijian")
    Observable<ModelResponse> editTime(@QueryMap Map<String, String> map);

    /**
     * 提现
     */
    @GET("api/user/tixian")
    Observable<ModelResponse> cash(@QueryMap Map<String, String> map);

    /**
     * 提现
     */
    @GET("api/sindex/tixian")
    Observable<ModelResponse> cashSeller(@QueryMap Map<String, String> map);

    /**
     * 添加分类
     */
    @GET("api/sindex/cate_add")
    Observable<ModelResponse> addCate(@QueryMap Map<String, String> map);

    /**
     * 删除分类
     */
    @GET("api/sindex/cate_del")
    Observable<ModelResponse> deleteCate(@QueryMap Map<String, String> map);

    /**
     * 服务分类列表
     */
    @GET("api/sindex/fuwu_cate")
    Observable<ModelResponse<CateSellerBean>> cateSellerList(@QueryMap Map<String, String> map);

    /**
     * 发布服务
     */
    @GET("api/sindex/goods_add")
    Observable<ModelResponse> addServer(@QueryMap Map<String, String> map,
                                        @Query("images[]") List<String> imgList,
                                        @Query("video[]") List<String> videoList);

    /**
     * 服务编辑
     */
    @GET("api/sindex/goods_edit")
    Observable<ModelResponse> editServer(@QueryMap Map<String, String> map,
                                         @Query("images[]") List<String> imgList,
                                         @Query("video[]") List<String> videoList);

    /**
     * 删除服务
     */
    @GET("api/sindex/goods_del")
    Observable<ModelResponse> deleteServer(@QueryMap Map<String, String> map);

    /**
     * 批量删除服务
     */
    @GET("api/sindex/goods_del_pl")
    Observable<ModelResponse> deleteServerBatch(@QueryMap Map<String, String> map);

    /**
     * 商品批量上下架
     */
    @GET("api/sindex/goods_sx_pl")
    Observable<ModelResponse> upAndDownBatch(@QueryMap Map<String, String> map);

    /**
     * 实名认证
     */
    @GET("api/login/shiming")
    Observable<ModelResponse> certification(@QueryMap Map<String, String> map);


}
