/*
 * Robolectric tests drive the buyer account screens end to end against TestBackend, which is
 * started once per class and reset before every test. Static helpers do the work. They build
 * screens and record their controllers in OPENED. They tap views and then drain the main looper so
 * posted work runs. They follow whichever intent the app started next, taken from
 * TestBackend.nextActivity. They poll for toasts with TestBackend.await. Assertions read server
 * state from the JSON that TestBackend.SERVER.snapshot() returns, and client state from
 * LoginUtils. Any screen built through open or next is torn down by closeScreens after the test,
 * so helpers that build screens must go through open.
 */
package com.zz.mallapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zz.mallapp.net.Api;
import com.zz.mallapp.user.MainActivity;
import com.zz.mallapp.user.login.AgreementActivity;
import com.zz.mallapp.user.login.BindMobileActivity;
import com.zz.mallapp.user.login.CertificationActivity;
import com.zz.mallapp.user.login.ChangePasswordActivity;
import com.zz.mallapp.user.login.LoginActivity;
import com.zz.mallapp.user.login.MobileLoginActivity;
import com.zz.mallapp.user.login.RegistActivity;
import com.zz.mallapp.user.login.RegistSellerNewActivity;
import com.zz.mallapp.user.login.SelectRoleActivity;
import com.zz.mallapp.user.mine.SettingActivity;
import com.zz.mallapp.util.LoginUtils;
import com.zz.mallapp.wxapi.WXEntryActivity;

import org.junit.After;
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

/** The buyer's account: logging in, registering, guest entry, passwords, agreements, real name, log out, deletion. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class BuyerAccountTest {

    /**
     * Runs once before any test in the class, so the backend is shared by all of them and only
     * reset between tests.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /**
     * Runs before every test so each one starts from the backend's reset data rather than whatever
     * the previous test left behind.
     */
    @Before
    public void newInstall() {
        TestBackend.reset();
    }

    /** Screens built by a test, destroyed after it so that none stays on the event bus. */
    static final List<ActivityController<?>> OPENED = new ArrayList<>();

    @After
    public void closeScreens() {
        // Draining the main looper first lets work the test posted run against live screens before
        // they are destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        // Controllers are walked through pause, stop and destroy in lifecycle order, because a
        // resumed activity is not destroyed directly.
        for (ActivityController<?> c : OPENED) {
            c.pause().stop().destroy();
        }
        // OPENED is static, so without clearing it the next test would destroy these controllers a
        // second time.
        OPENED.clear();
    }

    /**
     * setup() takes the activity through create, start and resume, so views are laid out and
     * measured before the test touches them. The intent may be null, as for SelectRoleActivity.
     * Every screen built here is added to OPENED so closeScreens can destroy it.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(c);
        return c.get();
    }

    /** Builds the next screen the app started, checking which it is. */
    static <T extends Activity> T next(Class<T> screen) {
        // The app's startActivity calls are captured rather than run, so the test fetches the
        // recorded intent, compares class names to fail fast on a wrong screen, and then builds
        // that screen from the same intent, extras included.
        Intent intent = TestBackend.nextActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /**
     * Checks only the target of the next started screen without building it. It is used where the
     * test ends on that screen, such as MainActivity or SelectRoleActivity.
     */
    static void nextIs(Class<?> screen) {
        assertEquals(screen.getName(), TestBackend.nextActivity().getComponent().getClassName());
    }

    /**
     * The cast throws ClassCastException if the id is not an EditText. Typing does not idle the
     * looper, because text changes need no posted work before the next tap.
     */
    static void type(Object screen, int id, String text) {
        ((EditText) view(screen, id)).setText(text);
    }

    /**
     * The looper is idled after the click so click handlers, dialogs and posted callbacks have run
     * before the next assertion. Replies from the backend can still arrive later, which is why
     * tests wait for them with toast or TestBackend.await.
     */
    static void tap(Object screen, int id) {
        view(screen, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Dialog and Activity share no type that declares findViewById, so the helper branches on
     * instanceof. Anything that is not a Dialog is cast to Activity.
     */
    static View view(Object screen, int id) {
        return screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((Activity) screen).findViewById(id);
    }

    /** Waits for this toast. */
    static void toast(String text) {
        // Only the latest toast is compared, so a matching toast that is still the latest from an
        // earlier step also ends the wait at once.
        TestBackend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Asks for a code, waiting for the stand-in's answer, and types the code it issued. */
    static void sendCode(Object screen, String mobile) {
        // Waiting for the sent-code toast means the server has issued the code before lastCode
        // reads it. The mobile passed here must be the one the screen sent, or lastCode looks up a
        // different number.
        tap(screen, R.id.tv_send_code);
        toast("验证码已发送");
        type(screen, R.id.et_code, TestBackend.SERVER.lastCode(mobile));
    }

    static MobileLoginActivity buyerLogin() {
        // Enters the buyer path the way a user does: the role screen is built with no intent and
        // its buyer button is tapped.
        tap(open(SelectRoleActivity.class, null), R.id.btn_user);
        return next(MobileLoginActivity.class);
    }

    /** Drags the slide-to-verify thumb to the far end. */
    static void slide(Activity screen) {
        // The verification overlay must already be visible, so the test fails here if the app did
        // not ask for the slide.
        View bar = screen.findViewById(R.id.unlockView);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlUnlock).getVisibility());
        // All three events share the same down time and event time t. obtain takes the down time,
        // event time, action, x, y and meta state.
        long t = SystemClock.uptimeMillis();
        // The finger goes down at x = 1, moves to the bar's measured width, and lifts one pixel
        // past the end. The width is already known because open() laid the screen out.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, bar.getWidth(), 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() + 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plays WeChat answering the app's sign-in request with this authorization code. */
    static void wechatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // An errCode of 0 is the SDK's success code, so the app goes on to exchange resp.code with
        // the backend.
        resp.errCode = 0;
        resp.code = code;
        Bundle bundle = new Bundle();
        // toBundle writes the response fields into the bundle that MMessageActV2.send delivers to
        // the app's WXEntryActivity.
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // next both checks that the SDK started WXEntryActivity and builds it, so its handler
        // actually processes the response.
        next(WXEntryActivity.class);
    }

    static JsonObject user(String mobile) {
        // Scans the users array of a fresh snapshot and returns the first user whose mobile
        // matches. It returns null when no user has that number, which the failed-registration and
        // deletion tests rely on.
        for (JsonElement e : TestBackend.SERVER.snapshot().getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("mobile").getAsString().equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The stand-in's user behind the token the app keeps. */
    static int signedInUser() {
        // Maps the token LoginUtils holds to a user id through the snapshot's tokens object. If
        // the token is unknown, get returns null and getAsInt throws NullPointerException, failing
        // the test.
        return TestBackend.SERVER.snapshot().getAsJsonObject("tokens").get(LoginUtils.getToken()).getAsInt();
    }

    static boolean shows(View v, String text) {
        // isShown requires this view and all its ancestors to be visible. Buttons and EditTexts
        // are TextViews too, so they match on their exact text.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        // Searches depth first through every child group and stops at the first match.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void logsInWithAnSmsCode() {
        MobileLoginActivity login = buyerLogin();
        type(login, R.id.et_mobile, "13800000002");
        sendCode(login, "13800000002");
        tap(login, R.id.rb_xieyi);
        tap(login, R.id.tv_login);
        nextIs(MainActivity.class);
        // 1002 is the id the reset data gives to 13800000002, as deletionRefusesAWrongCode also
        // asserts, so the token now belongs to that buyer.
        assertEquals(1002, signedInUser());
        assertFalse(LoginUtils.isSeller());
    }

    @Test
    public void smsLoginNeedsTheAgreementAMobileAndTheIssuedCode() {
        MobileLoginActivity login = buyerLogin();
        // This toast is asserted at once rather than awaited, so the missing mobile must be caught
        // on the screen before any request is made.
        tap(login, R.id.tv_send_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_mobile, "13800000002");
        // Logging in without ticking the agreement shows the terms dialog instead of sending
        // anything. Ticking its radio button and confirming with tv_sure accepts the terms.
        tap(login, R.id.tv_login);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        ((TextView) terms.findViewById(R.id.radio_btn)).performClick();
        tap(terms, R.id.tv_sure);
        tap(login, R.id.tv_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        sendCode(login, "13800000002");
        // "x" replaces the issued code, so the server's rejection, awaited below, is what stops
        // the login.
        type(login, R.id.et_code, "x");
        tap(login, R.id.tv_login);
        toast("验证码错误");
        assertFalse(LoginUtils.isLogin());
    }

    @Test
    public void logsInWithAPasswordAndRemembersIt() {
        tap(buyerLogin(), R.id.tv_password_login);
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.et_mobile, "13800000001");
        type(login, R.id.et_password, "123456");
        // The password is saved here, and the second screen shows that it is filled back in once
        // the same mobile is typed.
        tap(login, R.id.rb_save_password);
        tap(login, R.id.rb_xieyi);
        tap(login, R.id.tv_login);
        nextIs(MainActivity.class);
        assertEquals(1001, signedInUser());
        // Checks that neither the login nor the request that followed put the password into a
        // request URL.
        TestBackend.assertNoPasswordInUrls();

        LoginActivity again = open(LoginActivity.class, new Intent());
        type(again, R.id.et_mobile, "13800000001");
        assertEquals("123456", ((EditText) again.findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void passwordLoginRefusesAnEmptyOrWrongPassword() {
        // The "content" extra fills in the mobile, which is why the test never types it. The empty
        // password is refused locally, and "1234567" differs from the "123456" that the other
        // tests use for this user.
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("content", "13800000001"));
        tap(login, R.id.rb_xieyi);
        tap(login, R.id.tv_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "1234567");
        tap(login, R.id.tv_login);
        toast("密码错误");
        assertFalse(LoginUtils.isLogin());
    }

    @Test
    public void logsInWithWechatBindingAMobileTheFirstTime() {
        MobileLoginActivity login = buyerLogin();
        tap(login, R.id.rb_xieyi);
        tap(login, R.id.layout_wechat);
        // The slide check appears after the WeChat button is tapped and must be passed before the
        // sign-in request goes out.
        slide(login);
        // The backend must know the code before WeChat answers with it, because the app exchanges
        // the code for this openid.
        TestBackend.SERVER.wechatCode("wx-code-1", "openid-77", "阿强");
        wechatAnswers("wx-code-1");
        // openid-77 belongs to no user yet, so the app asks for a mobile to bind to it.
        BindMobileActivity bind = next(BindMobileActivity.class);
        type(bind, R.id.et_mobile, "13700000077");
        sendCode(bind, "13700000077");
        tap(bind, R.id.tv_submit);
        nextIs(MainActivity.class);
        JsonObject u = user("13700000077");
        assertEquals("openid-77", u.get("openid").getAsString());
        assertEquals(u.get("id").getAsInt(), signedInUser());

        // The second time the bound account signs straight in.
        LoginUtils.logout();
        tap(login, R.id.layout_wechat);
        slide(login);
        TestBackend.SERVER.wechatCode("wx-code-2", "openid-77", "阿强");
        wechatAnswers("wx-code-2");
        nextIs(MainActivity.class);
        assertEquals(u.get("id").getAsInt(), signedInUser());
    }

    @Test
    public void wechatRefusalsAndBindingErrorsAreShown() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        tap(login, R.id.rb_xieyi);
        tap(login, R.id.layout_wechat);
        // "never-issued" was never registered with wechatCode, so the exchange fails and the error
        // toast is shown.
        wechatAnswers("never-issued");
        toast("微信登录失败，access获取失败");

        // The openid is passed in the "no" extra. Mobile and code are checked locally in that
        // order, then the code "123456", which was never sent, is refused by the server, and the
        // existing user gains no openid.
        BindMobileActivity bind = open(BindMobileActivity.class, new Intent().putExtra("no", "openid-9"));
        tap(bind, R.id.tv_submit);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_mobile, "13800000001");
        tap(bind, R.id.tv_submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_code, "123456");
        tap(bind, R.id.tv_submit);
        toast("验证码错误");
        assertFalse(user("13800000001").has("openid"));
    }

    @Test
    public void registersABuyer() {
        MobileLoginActivity login = buyerLogin();
        type(login, R.id.et_mobile, "13700000001");
        // The mobile typed on the login screen is carried into RegistActivity, so sendCode works
        // there without typing it again.
        tap(login, R.id.tv_regis);
        slide(login);
        RegistActivity regist = next(RegistActivity.class);
        sendCode(regist, "13700000001");
        type(regist, R.id.et_password, "abc123");
        type(regist, R.id.et_password_confirm, "abc123");
        tap(regist, R.id.rb_xieyi);
        tap(regist, R.id.tv_regis);
        nextIs(MainActivity.class);
        JsonObject u = user("13700000001");
        // The backend stores the password exactly as typed, and the token returned by registration
        // belongs to the new user.
        assertEquals("abc123", u.get("password").getAsString());
        assertEquals(u.get("id").getAsInt(), signedInUser());
        TestBackend.assertNoPasswordInUrls();
    }

    @Test
    public void registrationChecksItsFieldsAndTheCode() {
        RegistActivity regist = open(RegistActivity.class, new Intent().putExtra("content", "13800000001"));
        // 13800000001 already exists in the reset data, so asking for a code is refused and the
        // test switches to a new number.
        tap(regist, R.id.tv_send_code);
        toast("该手机号已注册");
        type(regist, R.id.et_mobile, "13700000002");
        tap(regist, R.id.rb_xieyi);
        // The checks run in this order: code, password, then matching confirmation. These three
        // are answered at once, and only the server's code check is awaited.
        tap(regist, R.id.tv_regis);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        sendCode(regist, "13700000002");
        tap(regist, R.id.tv_regis);
        assertEquals("请设置密码", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.et_password, "abc123");
        type(regist, R.id.et_password_confirm, "abc124");
        tap(regist, R.id.tv_regis);
        assertEquals("确认密码不同", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.et_password_confirm, "abc123");
        type(regist, R.id.et_code, "x");
        tap(regist, R.id.tv_regis);
        toast("验证码错误");
        // A null result means no user was created for the number.
        assertNull(user("13700000002"));
    }

    @Test
    public void browsesAsAGuest() {
        SelectRoleActivity role = open(SelectRoleActivity.class, null);
        tap(role, R.id.btn_user);
        MobileLoginActivity login = next(MobileLoginActivity.class);
        tap(login, R.id.layout_tourist);
        nextIs(MainActivity.class);
        // Entering as a guest finishes both the login and the role screens behind MainActivity and
        // leaves nobody signed in.
        assertTrue(login.isFinishing());
        assertTrue(role.isFinishing());
        assertFalse(LoginUtils.isLogin());
    }

    @Test
    public void resetsAForgottenPassword() {
        tap(buyerLogin(), R.id.tv_password_login);
        tap(next(LoginActivity.class), R.id.tv_forget);
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        // ChangePasswordActivity serves the forgotten-password path as well, and the test checks
        // the title text it shows for it.
        assertTrue(shows(change.getWindow().getDecorView(), "修改密码"));
        type(change, R.id.et_mobile, "13800000001");
        sendCode(change, "13800000001");
        type(change, R.id.et_password, "654321");
        type(change, R.id.et_password_confirm, "654321");
        tap(change, R.id.tv_submit);
        toast("密码修改成功");
        // Success finishes the screen and stores the new password on the server.
        assertTrue(change.isFinishing());
        assertEquals("654321", user("13800000001").get("password").getAsString());
    }

    @Test
    public void passwordResetNeedsARegisteredMobileAndTheIssuedCode() {
        ChangePasswordActivity change = open(ChangePasswordActivity.class, new Intent());
        type(change, R.id.et_mobile, "13700000003");
        tap(change, R.id.tv_send_code);
        // An unknown number is refused when a code is asked for. The test then switches to a
        // registered number but types a code the server never issued.
        toast("该手机号未注册");
        type(change, R.id.et_mobile, "13800000001");
        type(change, R.id.et_code, "1");
        type(change, R.id.et_password, "654321");
        tap(change, R.id.tv_submit);
        // The empty confirmation is caught locally before the wrong code reaches the server. The
        // password stays "123456".
        assertEquals("确认密码不同", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_password_confirm, "654321");
        tap(change, R.id.tv_submit);
        toast("验证码错误");
        assertEquals("123456", user("13800000001").get("password").getAsString());
    }

    @Test
    public void aFailedUpdateDownloadClosesItsProgressAndSaysSo() {
        // Publishes version code 2 with a 4096-byte package and makes the next request for its
        // file fail, so the update prompt appears when the role screen opens.
        TestBackend.SERVER.publishVersion(2, "1.1", "修复已知问题", new byte[4096]);
        TestBackend.SERVER.failNext("uploads/app-2.apk");
        open(SelectRoleActivity.class, null);
        TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The positive button starts the download.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast("下载失败");
        // ProgressDialog extends AlertDialog, so the latest alert dialog is the download progress,
        // and it must be dismissed after the failure.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void readsTheAgreementAndThePrivacyPolicy() {
        MobileLoginActivity login = buyerLogin();
        // Each link builds its own AgreementActivity, while the login screen stays open for the
        // second tap. Each screen's WebView must have loaded the matching Api URL.
        tap(login, R.id.tv_yonghuxieyi);
        AgreementActivity terms = next(AgreementActivity.class);
        assertTrue(shows(terms.getWindow().getDecorView(), "用户协议"));
        assertEquals(Api.URL_YONGHU, shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadedUrl());
        tap(login, R.id.tv_tiaokuan);
        AgreementActivity privacy = next(AgreementActivity.class);
        assertTrue(shows(privacy.getWindow().getDecorView(), "隐私政策"));
        assertEquals(Api.URL_YINSI, shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void verifiesTheRealName() {
        // signIn logs in directly, skipping the login screens.
        TestBackend.signIn("13800000002", false);
        SettingActivity setting = open(SettingActivity.class, new Intent());
        tap(setting, R.id.layout_shiming);
        CertificationActivity cert = next(CertificationActivity.class);
        type(cert, R.id.et_name, "王小红");
        type(cert, R.id.et_idcard, "11010519491231002x");
        tap(cert, R.id.tv_submit);
        toast("认证成功");
        // Verification finishes its screen and sets is_real to 1. The second tap on settings then
        // answers at once with a toast instead of opening the form.
        assertTrue(cert.isFinishing());
        assertEquals(1, user("13800000002").get("is_real").getAsInt());
        tap(setting, R.id.layout_shiming);
        assertEquals("您已实名认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void realNameNeedsANameAndAWellFormedIdNumber() {
        TestBackend.signIn("13800000002", false);
        // The screen is given the signed-in user's bean through the "bean" extra. Name and id are
        // checked locally first; the 10-character id fails the format check and nothing changes on
        // either side.
        CertificationActivity cert = open(CertificationActivity.class,
                new Intent().putExtra("bean", LoginUtils.getLoginBean()));
        tap(cert, R.id.tv_submit);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(cert, R.id.et_name, "王小红");
        tap(cert, R.id.tv_submit);
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        type(cert, R.id.et_idcard, "1101051949");
        tap(cert, R.id.tv_submit);
        toast("身份证号格式不正确");
        assertFalse(LoginUtils.isReal());
        assertEquals(0, user("13800000002").get("is_real").getAsInt());
    }

    @Test
    public void aSellerRegisteringItsBuyerAccountIsSignedInAfterTheRealNameCheck() {
        TestBackend.signIn("13900000003", true);
        // A signed-in seller opens the buyer registration with the mobile in "content" and user id
        // 2003 in "user_id". Registering leads into real-name verification, and only after that
        // into MainActivity.
        RegistSellerNewActivity regist = open(RegistSellerNewActivity.class,
                new Intent().putExtra("content", "13700000005").putExtra("user_id", "2003"));
        sendCode(regist, "13700000005");
        tap(regist, R.id.rb_xieyi);
        tap(regist, R.id.tv_regis);
        CertificationActivity cert = next(CertificationActivity.class);
        type(cert, R.id.et_name, "李四");
        type(cert, R.id.et_idcard, "440305199001011235");
        tap(cert, R.id.tv_submit);
        toast("认证成功");
        nextIs(MainActivity.class);
        JsonObject u = user("13700000005");
        // The token now belongs to the new buyer, not the seller: isSeller is false, isReal is
        // true, and the registration screen has finished.
        assertEquals(u.get("id").getAsInt(), signedInUser());
        assertFalse(LoginUtils.isSeller());
        assertTrue(LoginUtils.isReal());
        assertTrue(regist.isFinishing());
    }

    @Test
    public void logsOut() {
        TestBackend.signIn("13800000001", false);
        SettingActivity setting = open(SettingActivity.class, new Intent());
        tap(setting, R.id.tv_logout);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(shows(ask.getWindow().getDecorView(), "您确定要退出登录吗？"));
        // tv_right confirms the dialog. Logging out clears the login, finishes settings and
        // returns to role selection.
        tap(ask, R.id.tv_right);
        nextIs(SelectRoleActivity.class);
        assertFalse(LoginUtils.isLogin());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void deletesTheAccount() {
        TestBackend.signIn("13800000002", false);
        SettingActivity setting = open(SettingActivity.class, new Intent());
        tap(setting, R.id.layout_zhuxiao);
        // Settings opens the deletion page as an AgreementActivity, and the test checks its title
        // text.
        AgreementActivity page = next(AgreementActivity.class);
        assertTrue(shows(page.getWindow().getDecorView(), "账号注销"));
        tap(page, R.id.tv_zhuxiao);
        Dialog ask = ShadowDialog.getLatestDialog();
        // Submitting without a code is refused. sendCode works on the dialog too, because view()
        // looks ids up in a Dialog.
        tap(ask, R.id.tv_submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        sendCode(ask, "13800000002");
        tap(ask, R.id.tv_submit);
        toast("账号已注销");
        nextIs(SelectRoleActivity.class);
        // Once the backend deletes the user, the app logs out and returns to role selection.
        assertNull(user("13800000002"));
        assertFalse(LoginUtils.isLogin());
    }

    @Test
    public void deletionRefusesAWrongCode() {
        TestBackend.signIn("13800000002", false);
        // The "type" extra of 3 opens the deletion page directly. A wrong code leaves the login
        // and the user record 1002 in place.
        AgreementActivity page = open(AgreementActivity.class, new Intent().putExtra("type", 3));
        tap(page, R.id.tv_zhuxiao);
        Dialog ask = ShadowDialog.getLatestDialog();
        sendCode(ask, "13800000002");
        type(ask, R.id.et_code, "x");
        tap(ask, R.id.tv_submit);
        toast("验证码错误");
        assertTrue(LoginUtils.isLogin());
        assertEquals(1002, user("13800000002").get("id").getAsInt());
    }
}
