/*
 * Drives the seller's VIP and deposit screens under Robolectric against the shared TestBackend.
 * Each test picks a channel in the latest payment dialog, then reads the server snapshot to check
 * the recorded trades and shop rows. The screen helpers come from SellerServicesTest, and the
 * local helpers add the payment steps on top of them. The backend starts once for the class and is
 * reset before each test, and each test ends by letting pending main-looper work run.
 */
package com.zz.mallapp.seller;

import static com.zz.mallapp.seller.SellerServicesTest.awaitToast;
import static com.zz.mallapp.seller.SellerServicesTest.home;
import static com.zz.mallapp.seller.SellerServicesTest.layout;
import static com.zz.mallapp.seller.SellerServicesTest.open;
import static com.zz.mallapp.seller.SellerServicesTest.row;
import static com.zz.mallapp.seller.SellerServicesTest.rows;
import static com.zz.mallapp.seller.SellerServicesTest.tap;
import static com.zz.mallapp.seller.SellerServicesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zz.mallapp.R;
import com.zz.mallapp.TestBackend;
import com.zz.mallapp.seller.home.BailCashActivity;
import com.zz.mallapp.seller.home.BailMoneyActivity;
import com.zz.mallapp.seller.home.VipActivity;
import com.zz.mallapp.wxapi.WXPayEntryActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** VIP and the deposit, paid through WeChat Pay or Alipay, and the deposit's withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class SellerPaymentsTest {

    /**
     * Starts the backend once for the whole class; the per-test reset below keeps the tests apart.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Before
    public void newInstall() {
        TestBackend.reset();
    }

    /**
     * Awaiting a condition that is already true lets queued main-looper work run, as tap does, so
     * nothing from this test is left pending when the next one resets.
     */
    @After
    public void idle() {
        TestBackend.await(() -> true);
    }

    /**
     * Reads a fresh snapshot on every call, so a caller sees trades added after any earlier read.
     */
    static JsonArray pays() {
        return TestBackend.SERVER.snapshot().getAsJsonArray("pays");
    }

    /**
     * Clicks the WeChat row of the most recent dialog for "wechat" and the Alipay row for any
     * other value. It must follow the tap that opens the payment dialog, because it only looks at
     * the latest dialog.
     */
    static void pay(String channel) {
        ShadowDialog.getLatestDialog().findViewById(channel.equals("wechat") ? R.id.layout_wechat : R.id.layout_alipay)
                .performClick();
    }

    /** WeChat's answer to a payment, sent back into the app as WeChat sends it. */
    static void wechatAnswers(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        // The test passes 0 only after confirming the trade on the server, and then expects the
        // success toast.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // Addresses the message to the app's own WXPayEntryActivity and packs the response into
        // the bundle.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.content = "weixin://sendresp";
        // Robolectric records the resulting start on the shadow application instead of launching
        // it, so the intent is taken next and the screen is built by hand.
        MMessageActV2.send(app, args);
        Intent answer = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // Robolectric's setup creates, starts and resumes the entry activity with this intent, so
        // it handles the packed response.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
    }

    /**
     * Opens the deposit screen from the seller's home and waits until the status line reads shown,
     * so callers act only after the deposit state has loaded. If shown does not match what the
     * screen loads, the wait never succeeds.
     */
    static BailMoneyActivity deposit(String mobile, String shown) {
        tap(home(mobile).findViewById(R.id.tv_baozhengjin));
        BailMoneyActivity bail = open(BailMoneyActivity.class);
        TestBackend.await(() -> text(bail.findViewById(R.id.tv_bail)).equals(shown));
        return bail;
    }

    @Test
    public void buyVipEndsUnpaidThroughEitherChannel() {
        tap(home("13900000002").findViewById(R.id.tv_huiyuanzhongxin));
        VipActivity vip = open(VipActivity.class);
        RecyclerView plans = vip.findViewById(R.id.recycler_view);
        // Waits for both plans first, so the refusal toast below comes from no plan being chosen
        // rather than from an empty list.
        TestBackend.await(() -> rows(plans) == 2);
        tap(vip.findViewById(R.id.tv_cash));
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());

        // The layout pass binds the plan rows, because row() needs a view holder at the position
        // it reads.
        layout(vip);
        tap(row(plans, 1, 0));
        // The price label sits beside the pay button, so it is looked up through the button's
        // parent.
        View bar = (View) vip.findViewById(R.id.tv_cash).getParent();
        assertEquals("¥298.00", text(bar.findViewById(R.id.tv_money)));
        tap(vip.findViewById(R.id.tv_cash));
        // Neither channel pays: WeChat reports that it is not available, and Alipay answers with a
        // cancel. Each outcome shows as a toast.
        pay("wechat");
        awaitToast("未安装微信或微信版本过低");
        tap(vip.findViewById(R.id.tv_cash));
        pay("alipay");
        awaitToast("支付取消");

        // Each attempt still records a trade of 298.00 that stays unpaid, so the shop's VIP time
        // remains empty and the badge stays hidden.
        assertEquals(2, pays().size());
        for (JsonElement p : pays()) {
            assertEquals("298.00", p.getAsJsonObject().get("money").getAsString());
            assertEquals(0, p.getAsJsonObject().get("paid").getAsInt());
        }
        assertEquals("", row("shops", 3002).get("vip_time").getAsString());
        assertEquals(View.GONE, vip.findViewById(R.id.iv_vip).getVisibility());
    }

    /** Alipay's pay task as it answers when the payer pays: the stand-in only ever answers unpaid. */
    @Implements(PayTask.class)
    public static class ShadowPaidPayTask {
        /**
         * Replaces payV2 only in tests that list this shadow in Config. The deposit test expects
         * the payment-success toast after this answer.
         */
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            result.put("result", "");
            result.put("memo", "");
            return result;
        }
    }

    @Test
    @Config(shadows = ShadowPaidPayTask.class)
    public void payDepositThroughAlipayAnsweredPaid() {
        BailMoneyActivity bail = deposit("13900000002", "未缴纳保证金");
        // The deposit screen shows the amount due as 500.00.
        assertEquals("¥500.00", text(bail.findViewById(R.id.tv_bail_money)));
        tap(bail.findViewById(R.id.tv_go));
        pay("alipay");
        awaitToast("支付成功");
        // The success toast appears before any server confirmation. The deposit only counts as
        // paid once the first recorded trade is confirmed, and confirmPayment must return true.
        assertTrue(TestBackend.SERVER.confirmPayment(pays().get(0).getAsJsonObject().get("trade_no").getAsString()));
        // Runs the main-looper tasks scheduled within the next half second before the status line
        // is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TestBackend.await(() -> text(bail.findViewById(R.id.tv_bail)).equals("已缴纳保证金"));
        // The shop row's is_bzj field turns to 1 once the paid status shows.
        assertEquals(1, row("shops", 3002).get("is_bzj").getAsInt());
    }

    @Test
    public void depositUnpaidUntilWechatReportsItPaid() {
        BailMoneyActivity bail = deposit("13900000002", "未缴纳保证金");
        tap(bail.findViewById(R.id.tv_go));
        pay("wechat");
        awaitToast("未安装微信或微信版本过低");
        // With WeChat unavailable nothing is paid yet, so the status keeps its unpaid text.
        assertEquals("未缴纳保证金", text(bail.findViewById(R.id.tv_bail)));

        // The trade paid in WeChat: WeChat answers the app, whose screen shows the deposit paid.
        TestBackend.SERVER.confirmPayment(pays().get(0).getAsJsonObject().get("trade_no").getAsString());
        // The answer carries error code 0 and arrives after the server confirmation, and the test
        // expects the success toast and the paid status to follow.
        wechatAnswers(0);
        awaitToast("支付成功");
        TestBackend.await(() -> text(bail.findViewById(R.id.tv_bail)).equals("已缴纳保证金"));
    }

    @Test
    public void withdrawDepositNeedsNameAndAccount() {
        BailMoneyActivity bail = deposit("13900000001", "已缴纳保证金");
        tap(bail.findViewById(R.id.tv_cash));
        BailCashActivity cash = open(BailCashActivity.class);
        // Submitting with both fields empty is refused on the name first and on the account
        // second, so the name is checked before the account.
        tap(cash.findViewById(R.id.tv_submit));
        assertEquals("请输入账号姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) cash.findViewById(R.id.et_name)).setText("张丽");
        tap(cash.findViewById(R.id.tv_submit));
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        ((EditText) cash.findViewById(R.id.et_account)).setText("zhangli@example.com");
        tap(cash.findViewById(R.id.tv_submit));
        awaitToast("提现申请已提交");
        // A complete request closes the screen, and shop 3001's is_bzj field reads 0 afterwards.
        assertTrue(cash.isFinishing());
        assertEquals(0, row("shops", 3001).get("is_bzj").getAsInt());
    }
}
