/*
 * Role picking, seller account jobs, the update check and WeChat messages, all driven through real
 * screens under Robolectric. The WeChat open SDK package is listed as instrumented so its classes
 * run with Robolectric's shadows. Helpers open screens, type, tap after idling the main looper,
 * tick checkboxes and wait for toasts. Others read SMS codes back from TestBackend.SERVER, look up
 * seller records in its snapshot, log in by password and deliver a WeChat message. Each test
 * starts from TestBackend.reset.
 */
package com.zz.mallapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;


import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.zz.mallapp.bean.LoginBean;
import com.zz.mallapp.seller.Main2Activity;
import com.zz.mallapp.seller.home.SettingSellerActivity;
import com.zz.mallapp.seller.login.ChangePasswordSellerActivity;
import com.zz.mallapp.seller.login.MobileLoginSellerActivity;
import com.zz.mallapp.seller.login.RegistSellerActivity;
import com.zz.mallapp.seller.login.SelectTypeActivity;
import com.zz.mallapp.seller.login.SellerLoginActivity;
import com.zz.mallapp.seller.settle.SettleStatusActivity;
import com.zz.mallapp.user.MainActivity;
import com.zz.mallapp.user.classify.ShopDetailActivity;
import com.zz.mallapp.user.login.AgreementActivity;
import com.zz.mallapp.user.login.MobileLoginActivity;
import com.zz.mallapp.user.login.SelectRoleActivity;
import com.zz.mallapp.util.LoginUtils;
import com.zz.mallapp.wxapi.WXEntryActivity;

import java.io.File;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Role picking and switching, the update check, WeChat messages, and the seller's account jobs. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class RolesAndSellerAccountTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Before
    public void newInstall() {
        TestBackend.reset();
    }

    // ------------------------------------------------------------------ helpers

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Checks the intent names the expected class before building, so a wrong route fails here
     * instead of building a screen the app never opened.
     */
    static <T extends Activity> T open(Intent intent, Class<T> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void tap(View v) {
        // Idling the main looper first runs pending posts, such as a dialog just shown or an
        // answer just delivered, before the click. The assert fails when the view has no click
        // listener.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(v.performClick());
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void tick(Activity a, int id) {
        ((CheckBox) a.findViewById(id)).setChecked(true);
    }

    static void awaitToast(String text) {
        TestBackend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns the next started activity after idling, or null when nothing was opened.
     */
    static Intent noScreenOpened() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Asks the stand-in for an SMS code from this screen's send button and types it in. */
    static void fetchCode(Activity a, String mobile) {
        type(a, R.id.et_mobile, mobile);
        // Clears earlier toasts so the wait below is satisfied only by the toast from this send.
        ShadowToast.reset();
        tap(a, R.id.tv_send_code);
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The code is read from the server's record for this mobile, so it is whatever code was
        // just issued.
        type(a, R.id.et_code, TestBackend.SERVER.lastCode(mobile));
    }

    /**
     * Scans the snapshot's users for a seller with this mobile. It returns null when there is
     * none, which the deletion test uses to confirm removal.
     */
    static JsonObject seller(String mobile) {
        for (JsonElement e : TestBackend.SERVER.snapshot().getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("role").getAsString().equals("seller") && u.get("mobile").getAsString().equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    static Intent passwordLogin(String mobile, String password) {
        SellerLoginActivity a = open(SellerLoginActivity.class);
        type(a, R.id.et_mobile, mobile);
        type(a, R.id.et_password, password);
        // The agreement box is ticked because a login tapped without it opens the consent dialog
        // instead.
        tick(a, R.id.rb_xieyi);
        tap(a, R.id.tv_login);
        return TestBackend.nextActivity();
    }

    /** WeChat hands the app a message the user opened, as its SDK channel does. */
    static Intent wechatMessage(String extInfo) {
        // Builds the request WeChat's SDK sends when a user opens an app message, with extInfo as
        // its message extension. The request is packed into a bundle with the SDK's token key and
        // sent to this package. The next started activity is returned, and open checks that it is
        // WXEntryActivity.
        WXMediaMessage message = new WXMediaMessage(new WXAppExtendObject());
        message.messageExt = extInfo;
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = message;
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://showmessage";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        return TestBackend.nextActivity();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void newerVersionInTheUpdateFileIsOfferedDownloadedAndHandedToTheInstaller() {
        // Publishes version code 2, named "1.1", with notes and a 4096-byte package. The offer's
        // title must show both the name and the notes.
        TestBackend.SERVER.publishVersion(2, "1.1", "修复已知问题", new byte[4096]);
        open(SelectRoleActivity.class);
        TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        String title = shadowOf(offer).getTitle().toString();
        assertTrue(title, title.contains("1.1") && title.contains("修复已知问题"));

        tap(offer.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent install = TestBackend.nextActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Application app = RuntimeEnvironment.getApplication();
        // The downloaded file sits at cacheDir/xupdate/app-2.apk, and its 4096 bytes match the
        // published payload.
        assertEquals(4096, new File(app.getCacheDir(), "xupdate/app-2.apk").length());
    }

    @Test
    public void aFailedUpdateDownloadOnTheSellersHomeClosesItsProgressAndSaysWhy() {
        TestBackend.SERVER.publishVersion(2, "1.1", "修复已知问题", new byte[4096]);
        // Only the next request for the package path fails, so the offer still appears and the
        // download fails. Afterwards the latest dialog, the progress one, must be closed.
        TestBackend.SERVER.failNext("uploads/app-2.apk");
        TestBackend.signIn("13900000001", true);
        Robolectric.buildActivity(Main2Activity.class).setup();
        TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        awaitToast("下载失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rolePickerOpensEachSidesLogin() {
        SelectRoleActivity picker = open(SelectRoleActivity.class);
        tap(picker, R.id.btn_user);
        assertEquals(MobileLoginActivity.class.getName(), TestBackend.nextActivity().getComponent().getClassName());
        tap(picker, R.id.btn_seller);
        assertEquals(MobileLoginSellerActivity.class.getName(), TestBackend.nextActivity().getComponent().getClassName());
    }

    @Test
    public void sellerLogsInWithAnSmsCode() {
        MobileLoginSellerActivity login = open(MobileLoginSellerActivity.class);
        fetchCode(login, "13900000001");
        // Once a code is sent, the button counts down and its text ends with the seconds unit; the
        // wait confirms the countdown started.
        TestBackend.await(() -> ((TextView) login.findViewById(R.id.tv_send_code)).getText().toString().endsWith("秒"));
        tick(login, R.id.rb_xieyi);
        tap(login, R.id.tv_login);

        assertEquals(Main2Activity.class.getName(), TestBackend.nextActivity().getComponent().getClassName());
        assertTrue(LoginUtils.isSeller());
        assertEquals("2001", LoginUtils.getUid());
        // After a successful login the snapshot's sms record for this mobile is gone, so a code
        // works only once.
        assertFalse("the code is used up", TestBackend.SERVER.snapshot().getAsJsonObject("sms").has("13900000001|1"));
    }

    @Test
    public void sellerLogsInWithAPasswordThatCanBeRemembered() {
        SellerLoginActivity login = open(SellerLoginActivity.class);
        type(login, R.id.et_mobile, "13900000002");
        type(login, R.id.et_password, "123456");
        // rb_save makes the screen remember the password. A fresh login screen fills it in once
        // the same mobile is typed.
        tick(login, R.id.rb_save);
        tick(login, R.id.rb_xieyi);
        tap(login, R.id.tv_login);

        assertEquals(Main2Activity.class.getName(), TestBackend.nextActivity().getComponent().getClassName());
        assertTrue(LoginUtils.isSeller());
        assertEquals("2002", LoginUtils.getUid());
        // The password may travel in the login request but never in any url, and the same check
        // follows the password reset.
        TestBackend.assertNoPasswordInUrls();
        SellerLoginActivity again = open(SellerLoginActivity.class);
        type(again, R.id.et_mobile, "13900000002");
        assertEquals("123456", ((EditText) again.findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void loginRoutesBySettleInState() {
        // Routing follows the LoginBean's stu. A stu of 0 opens SelectTypeActivity without logging
        // in, 1 opens SettleStatusActivity, and once reviewSettle approves the settle-in the same
        // login reaches Main2Activity.
        Intent noShop = passwordLogin("13900000003", "123456");
        assertEquals(SelectTypeActivity.class.getName(), noShop.getComponent().getClassName());
        assertEquals(0, ((LoginBean) noShop.getSerializableExtra("loginbean")).stu);
        assertFalse("not logged in before settling in", LoginUtils.isLogin());

        Intent inReview = passwordLogin("13900000004", "123456");
        assertEquals(SettleStatusActivity.class.getName(), inReview.getComponent().getClassName());
        assertEquals(1, ((LoginBean) inReview.getSerializableExtra("loginbean")).stu);

        assertTrue(TestBackend.SERVER.reviewSettle("13900000004", true, ""));
        assertEquals(Main2Activity.class.getName(), passwordLogin("13900000004", "123456").getComponent().getClassName());
        assertTrue(LoginUtils.isSeller());
    }

    @Test
    public void sellerRegistersBehindTheSlideCheckThenChoosesASettleInType() {
        MobileLoginSellerActivity login = open(MobileLoginSellerActivity.class);
        type(login, R.id.et_mobile, "13900000009");
        // Registering first shows the slide check in rlUnlock. Only a completed swipe opens
        // RegistSellerActivity, with the typed mobile carried over.
        tap(login, R.id.tv_regis);
        View slider = login.findViewById(R.id.unlockView);
        assertEquals(View.VISIBLE, login.findViewById(R.id.rlUnlock).getVisibility());
        long t = SystemClock.uptimeMillis();
        // The touch starts at x equal to y, half the slider's height from its left edge, and moves
        // to its full width within 100 ms. For a 300x40 slider that is (20, 20) to (300, 20).
        float y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, y, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, slider.getWidth(), y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, slider.getWidth(), y, 0));

        RegistSellerActivity regist = open(TestBackend.nextActivity(), RegistSellerActivity.class);
        assertEquals("13900000009", ((EditText) regist.findViewById(R.id.et_mobile)).getText().toString());
        fetchCode(regist, "13900000009");
        type(regist, R.id.et_password, "abc123");
        type(regist, R.id.et_password_confirm, "abc124");
        tick(regist, R.id.rb_xieyi);
        tap(regist, R.id.tv_regis);
        // A confirmation that differs from the password is refused with a toast, before anything
        // is saved.
        awaitToast("确认密码不同");

        type(regist, R.id.et_password_confirm, "abc123");
        tap(regist, R.id.tv_regis);
        Intent next = TestBackend.nextActivity();
        assertEquals(SelectTypeActivity.class.getName(), next.getComponent().getClassName());
        // The stored password and the LoginBean's id handed to SelectTypeActivity both match the
        // new seller record.
        assertEquals("abc123", seller("13900000009").get("password").getAsString());
        assertEquals(seller("13900000009").get("id").getAsString(), ((LoginBean) next.getSerializableExtra("loginbean")).id);

        RegistSellerActivity twice = open(RegistSellerActivity.class);
        type(twice, R.id.et_mobile, "13900000009");
        // Sending a code to an already registered mobile is refused with a toast, so the same
        // number cannot register twice.
        tap(twice, R.id.tv_send_code);
        awaitToast("该手机号已注册");
    }

    @Test
    public void loginScreensRefuseMissingAgreementEmptyFieldsAndWrongSecrets() {
        MobileLoginSellerActivity sms = open(MobileLoginSellerActivity.class);
        // With the agreement unticked, login opens the consent dialog. Accepting it ticks rb_xieyi
        // on the screen.
        tap(sms, R.id.tv_login);
        Dialog consent = ShadowDialog.getLatestDialog();
        ((CheckBox) consent.findViewById(R.id.radio_btn)).setChecked(true);
        tap(consent.findViewById(R.id.tv_sure));
        assertTrue(((CheckBox) sms.findViewById(R.id.rb_xieyi)).isChecked());

        tap(sms, R.id.tv_login);
        // The empty-field toasts are checked at once because they appear without a request. The
        // wrong code and wrong password toasts come from the server and are awaited.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(sms, R.id.et_mobile, "13900000001");
        tap(sms, R.id.tv_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(sms, R.id.et_code, "12345");
        tap(sms, R.id.tv_login);
        awaitToast("验证码错误");

        SellerLoginActivity password = open(SellerLoginActivity.class);
        type(password, R.id.et_mobile, "13900000001");
        tick(password, R.id.rb_xieyi);
        tap(password, R.id.tv_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(password, R.id.et_password, "654321");
        tap(password, R.id.tv_login);
        awaitToast("密码错误");
        assertNull(noScreenOpened());
        assertFalse(LoginUtils.isLogin());
    }

    @Test
    public void forgottenPasswordResetsTheSellersPassword() throws Exception {
        SellerLoginActivity login = open(SellerLoginActivity.class);
        tap(login, R.id.tv_forget);
        Intent next = TestBackend.nextActivity();
        // The reset screen's class is taken from the intent, so this test follows wherever the
        // forget link leads.
        Activity reset = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        fetchCode(reset, "13900000001");
        type(reset, R.id.et_password, "654321");
        type(reset, R.id.et_password_confirm, "654321");
        tap(reset, R.id.tv_submit);
        awaitToast("密码修改成功");
        // A successful reset finishes the screen. The stored password changes, and a password
        // login with it reaches the seller's home.
        assertTrue(reset.isFinishing());
        assertEquals("654321", seller("13900000001").get("password").getAsString());
        assertEquals(Main2Activity.class.getName(), passwordLogin("13900000001", "654321").getComponent().getClassName());
        TestBackend.assertNoPasswordInUrls();
    }

    @Test
    public void sellerAndBuyerSwitchOnceTheAccountsAreLinked() {
        TestBackend.signIn("13900000001", true);
        Main2Activity sellerHome = open(Main2Activity.class);
        tap(sellerHome, R.id.tv_change);
        // No buyer linked yet: the buyer logs in once to link the two.
        MobileLoginActivity link = open(TestBackend.nextActivity(), MobileLoginActivity.class);
        assertEquals("2001", link.getIntent().getStringExtra("user_id"));
        fetchCode(link, "13800000001");
        tick(link, R.id.rb_xieyi);
        tap(link, R.id.tv_login);
        MainActivity buyerHome = open(TestBackend.nextActivity(), MainActivity.class);
        assertFalse(LoginUtils.isSeller());
        assertEquals("1001", LoginUtils.getUid());
        assertEquals(1001, seller("13900000001").get("band_id").getAsInt());

        // Once linked, the switch goes straight between the two homes, changing isSeller and the
        // uid each way without another login.
        tap(BuyerScreens.mineTab(buyerHome).findViewById(R.id.tv_change));
        Main2Activity back = open(TestBackend.nextActivity(), Main2Activity.class);
        assertTrue(LoginUtils.isSeller());
        assertEquals("2001", LoginUtils.getUid());

        tap(back, R.id.tv_change);
        assertEquals(MainActivity.class.getName(), TestBackend.nextActivity().getComponent().getClassName());
        assertFalse(LoginUtils.isSeller());
        assertEquals("1001", LoginUtils.getUid());
    }

    @Test
    public void wechatMessageNamingAShopStartsTheClosedAppAtThatShop() {
        // Destroys every activity so the WeChat message reaches a closed app. That message then
        // leads through the splash and the buyer's home before the shop opens.
        for (Activity left : ActivityUtils.getActivityList()) {
            ActivityController.of(left).destroy();
        }
        open(wechatMessage("shop:3001"), WXEntryActivity.class);
        // Set before the splash is built; the chain below expects the splash to lead straight to
        // MainActivity.
        SPUtils.getInstance().put("is_first_splash", false);
        open(TestBackend.nextActivity(), SplashActivity.class);
        open(TestBackend.nextActivity(), MainActivity.class);
        Intent shop = TestBackend.nextActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        // The shop id is the part of "shop:3001" after the colon, passed as the "id" extra.
        assertEquals("3001", shop.getStringExtra("id"));
    }

    @Test
    public void wechatMessageNamingAShopOpensItForABuyer() {
        open(MainActivity.class);
        WXEntryActivity entry = open(wechatMessage("shop:3001"), WXEntryActivity.class);
        // With the buyer's home open, the entry screen finishes and opens the shop directly.
        assertTrue(entry.isFinishing());
        Intent shop = TestBackend.nextActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("3001", shop.getStringExtra("id"));
    }

    @Test
    public void wechatMessageLeavesARunningSellerSideWhereItIs() {
        TestBackend.signIn("13900000001", true);
        ActivityController<Main2Activity> home = Robolectric.buildActivity(Main2Activity.class).setup();
        // With the seller's home paused, the message opens nothing and its text is kept in the
        // "extInfo" preference. Resuming that home clears it to an empty string.
        home.pause();
        open(wechatMessage("shop:3001"), WXEntryActivity.class);
        assertNull(noScreenOpened());
        assertEquals("shop:3001", SPUtils.getInstance().getString("extInfo"));
        home.resume();
        assertEquals("", SPUtils.getInstance().getString("extInfo"));
    }

    @Test
    public void sellerSettingsOpenTheSellersPasswordChangeAndLogOut() {
        TestBackend.signIn("13900000001", true);
        tap(open(Main2Activity.class), R.id.iv_setting);
        SettingSellerActivity settings = open(TestBackend.nextActivity(), SettingSellerActivity.class);
        tap(settings, R.id.layout_change_password);
        assertEquals(ChangePasswordSellerActivity.class.getName(), TestBackend.nextActivity().getComponent().getClassName());

        tap(settings, R.id.tv_logout);
        // Logging out needs the dialog's confirm. It ends at the role picker with both the login
        // and the seller flag cleared.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        assertEquals(SelectRoleActivity.class.getName(), TestBackend.nextActivity().getComponent().getClassName());
        assertFalse(LoginUtils.isLogin());
        assertFalse(LoginUtils.isSeller());
    }

    @Test
    public void sellerDeletesTheAccountWithTheCodeSentToItsMobile() {
        TestBackend.signIn("13900000002", true);
        Main2Activity home = open(Main2Activity.class);
        // Waits for the home to load the mobile, which the deletion dialog shows in its "本账号："
        // line.
        TestBackend.await(() -> "13900000002".equals(LoginUtils.getMobile()));
        tap(home, R.id.iv_setting);
        tap(open(TestBackend.nextActivity(), SettingSellerActivity.class), R.id.layout_zhuxiao);
        AgreementActivity notice = open(TestBackend.nextActivity(), AgreementActivity.class);
        tap(notice, R.id.tv_zhuxiao);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("本账号：13900000002", ((TextView) dialog.findViewById(R.id.tv_mobile)).getText().toString());
        tap(dialog.findViewById(R.id.tv_submit));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_code)).setText("12345");
        tap(dialog.findViewById(R.id.tv_submit));
        awaitToast("验证码错误");
        // An empty code is refused before any request and a wrong code by the server; either way
        // the seller stays logged in.
        assertTrue(LoginUtils.isLogin());

        tap(notice, R.id.tv_zhuxiao);
        Dialog again = ShadowDialog.getLatestDialog();
        tap(again.findViewById(R.id.tv_send_code));
        // The second dialog sends its own code, and the wait lasts until the server has issued one
        // for this mobile.
        TestBackend.await(() -> TestBackend.SERVER.lastCode("13900000002") != null);
        ((EditText) again.findViewById(R.id.et_code)).setText(TestBackend.SERVER.lastCode("13900000002"));
        tap(again.findViewById(R.id.tv_submit));
        assertEquals(SelectRoleActivity.class.getName(), TestBackend.nextActivity().getComponent().getClassName());
        assertFalse(LoginUtils.isLogin());
        // A correct code deletes the account: the app returns to the role picker logged out and
        // the seller record is gone from the snapshot.
        assertNull(seller("13900000002"));
    }
}
