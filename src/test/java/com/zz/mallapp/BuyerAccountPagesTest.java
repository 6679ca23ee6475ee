/*
 * Robolectric tests of the buyer's account screens reached from the "我的" tab, run against the
 * local test backend. Before each test the backend data and the app's stored state are reset, and
 * buyer 13800000001 signs in. Tests open screens through BuyerScreens taps and then wait with
 * TestBackend.await, which idles the main looper until a condition holds while requests finish on
 * other threads. Results are checked both on screen (shown text, toasts, started activities) and
 * in the server's JSON snapshot. Some setup, such as browsing, collecting and withdrawals, goes
 * straight through the app's Retrofit API.
 */
package com.zz.mallapp;

import static com.zz.mallapp.BuyerScreens.book;
import static com.zz.mallapp.BuyerScreens.day;
import static com.zz.mallapp.BuyerScreens.mineTab;
import static com.zz.mallapp.BuyerScreens.pickPhoto;
import static com.zz.mallapp.BuyerScreens.shown;
import static com.zz.mallapp.BuyerScreens.tap;
import static com.zz.mallapp.BuyerScreens.tapOpens;
import static com.zz.mallapp.BuyerScreens.text;
import static com.zz.mallapp.BuyerScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.user.classify.ShopDetailActivity;
import com.zz.mallapp.user.mine.AdviceActivity;
import com.zz.mallapp.user.mine.CashActivity;
import com.zz.mallapp.user.mine.CollectResultActivity;
import com.zz.mallapp.user.mine.ContactActivity;
import com.zz.mallapp.user.mine.InviteActivity;
import com.zz.mallapp.user.mine.JifenActivity;
import com.zz.mallapp.user.mine.MyCollectActivity;
import com.zz.mallapp.user.mine.MyOrderActivity;
import com.zz.mallapp.user.mine.MySeeActivity;
import com.zz.mallapp.user.mine.PersonInfoActivity;
import com.zz.mallapp.user.mine.SearchDataActivity;
import com.zz.mallapp.user.mine.SeeResultActivity;
import com.zz.mallapp.user.mine.SettingActivity;
import com.zz.mallapp.user.mine.SystemMessageActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The buyer's account pages: profile, history, collections, invitations, contact, feedback, messages. */
@RunWith(RobolectricTestRunner.class)
public class BuyerAccountPagesTest {

    @BeforeClass
    public static void backend() {
        // start has an empty body, but calling it loads TestBackend, whose static initializer
        // starts the server and sets the backend system properties; this has to happen before the
        // app first reads those settings.
        TestBackend.start();
    }

    @Before
    public void newInstall() {
        // Reset must come before sign-in: it clears SPUtils, which would wipe the login info that
        // signIn stores.
        TestBackend.reset();
        TestBackend.signIn("13800000001", false);
    }

    /**
     * Scans a fresh snapshot of the server's users array on every call, so the values reflect the
     * server at that moment; returns null for an unknown id, and callers chaining get() would then
     * throw.
     */
    static JsonObject user(int id) {
        for (com.google.gson.JsonElement u : TestBackend.SERVER.snapshot().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("id").getAsInt() == id) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The two storage permissions are granted on every call; the varargs add extras such as
     * CAMERA, and an empty call grants only storage.
     */
    static void grantStorage(String... more) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(more);
    }

    /** Waits until the list shows the text somewhere in its rows. */
    static void await(RecyclerView list, String text) {
        // The row check keeps the wait going while the list has no item rows yet; text() then
        // searches the whole list view, not just those rows.
        TestBackend.await(() -> !BuyerScreens.rows(list).isEmpty() && text(list, text) != null);
    }

    /**
     * Each call blocks until the first response arrives. Any value other than the three named
     * cases falls through to collectionServer, which is how "collect service" is handled.
     */
    static void call(String what, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        switch (what) {
            case "shop": RetrofitEngine.getInstence().API().shopDetail(params).blockingFirst(); break;
            case "service": RetrofitEngine.getInstence().API().serverDetail(params).blockingFirst(); break;
            case "collect shop": RetrofitEngine.getInstence().API().collection(params).blockingFirst(); break;
            default: RetrofitEngine.getInstence().API().collectionServer(params).blockingFirst();
        }
    }

    @Test
    public void viewAndEditMyProfileWithANewAvatar() throws Exception {
        View mine = mineTab();
        // The profile name loads asynchronously, so the test waits for "小明" before opening the
        // info screen.
        TestBackend.await(() -> "小明".equals(shown(mine, R.id.tv_name)));
        PersonInfoActivity info = tapOpens(mine.findViewById(R.id.layout_info), PersonInfoActivity.class);
        EditText nick = info.findViewById(R.id.et_nick);
        TestBackend.await(() -> "小明".equals(nick.getText().toString()));

        // CAMERA is granted alongside storage before the avatar tap opens the picker.
        grantStorage(Manifest.permission.CAMERA);
        tap(info.findViewById(R.id.iv_avatar));
        pickPhoto(info);
        // The screen's private field "file" is set once the picked photo is handled; saving before
        // then would send no avatar.
        TestBackend.await(() -> ReflectionHelpers.getField(info, "file") != null);
        nick.setText("明明");
        tap(text(info.getWindow().getDecorView(), "保存"));
        TestBackend.await(info::isFinishing);
        assertEquals("保存成功", toast());
        assertEquals("明明", user(1001).get("nickname").getAsString());
        // The server stores the uploaded avatar as a URL under its base URL's uploads/ directory.
        assertTrue(user(1001).get("avatar").getAsString().startsWith(TestBackend.SERVER.baseUrl() + "uploads/"));
    }

    @Test
    public void browseAndSearchMyHistoryAndCollections() {
        // These direct requests create the browsing-history and collection rows that the screens
        // below list.
        call("shop", "3001");
        call("service", "4103");
        call("collect shop", "3002");
        call("collect service", "4101");
        View mine = mineTab();

        MySeeActivity seen = tapOpens(mine.findViewById(R.id.layout_liulanjilu), MySeeActivity.class);
        await(seen.findViewById(R.id.recycler_view), "丽人美发沙龙");
        // tv_server switches the list from shops to services.
        tap(seen.findViewById(R.id.tv_server));
        await(seen.findViewById(R.id.recycler_view), "日常保洁3小时");

        MyCollectActivity kept = tapOpens(mine.findViewById(R.id.layout_shoucang), MyCollectActivity.class);
        RecyclerView list = kept.findViewById(R.id.recycler_view);
        await(list, "洁家保洁");
        tap(kept.findViewById(R.id.tv_server));
        await(list, "精剪");
        // Tapping the shop area of the first collected-service row starts ShopDetailActivity with
        // the shop id 3001 as the "id" extra.
        tap(BuyerScreens.rows(list).get(0).findViewById(R.id.layout_shop));
        Intent shop = TestBackend.nextActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("3001", shop.getStringExtra("id"));

        SearchDataActivity search = tapOpens(kept.mTitleBar.getRightImage(), SearchDataActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("精剪");
        CollectResultActivity found = tapOpens(search.findViewById(R.id.tv_search), CollectResultActivity.class);
        await(found.findViewById(R.id.recycler_view), "精剪");
    }

    @Test
    public void inviteAFriendSeePointsAndWithdraw() {
        InviteActivity invite = tapOpens(mineTab().findViewById(R.id.iv_ad), InviteActivity.class);
        // An invite dialog shows when the screen opens and must be dismissed first; shownDialog
        // picks the dialog that holds tv_submit, even if a loading dialog shows beside it.
        tap(TestBackend.shownDialog(R.id.tv_submit).findViewById(R.id.tv_submit));
        // 1001 is the signed-in buyer's id.
        assertEquals("1001", shown(invite.getWindow().getDecorView(), R.id.tv_id));
        TestBackend.await(() -> "20.00".equals(shown(invite.getWindow().getDecorView(), R.id.tv_money)));

        ((EditText) invite.findViewById(R.id.et_invite)).setText("1002");
        tap(invite.findViewById(R.id.tv_submit));
        TestBackend.await(() -> "邀请码填写成功".equals(toast()));
        // Entering 1002 as the invite code credits user 1002 with 5.00.
        assertEquals("5.00", user(1002).get("money").getAsString());

        tap(invite.findViewById(R.id.tv_cash));
        // The withdraw screen is started for a result, so it is built here from that request
        // intent rather than through tapOpens.
        Intent request = shadowOf(invite).getNextStartedActivityForResult().intent;
        CashActivity cash = org.robolectric.Robolectric.buildActivity(CashActivity.class, request).setup().get();
        assertEquals("可提现金额¥20.00最低提现金额¥10.00", shown(cash.getWindow().getDecorView(), R.id.tv_min_cash));
        ((EditText) cash.findViewById(R.id.et_name)).setText("张三");
        ((EditText) cash.findViewById(R.id.et_account)).setText("zhangsan@example.com");
        ((EditText) cash.findViewById(R.id.et_money)).setText("10");
        tap(cash.findViewById(R.id.tv_submit));
        TestBackend.await(cash::isFinishing);
        assertEquals("提现申请已提交", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(cash).getResultCode());
        // Withdrawing 10 from the 20.00 balance leaves 20.00 − 10 = 10.00.
        assertEquals("10.00", user(1001).get("money").getAsString());

        // Handing RESULT_OK back to the invite screen makes it reload the balance, which then
        // shows 10.00.
        shadowOf(invite).receiveResult(request, Activity.RESULT_OK, null);
        TestBackend.await(() -> "10.00".equals(shown(invite.getWindow().getDecorView(), R.id.tv_money)));
    }

    @Test
    public void contactThePlatformAndSaveItsImage() {
        ContactActivity contact = tapOpens(mineTab().findViewById(R.id.layout_lianxi), ContactActivity.class);
        grantStorage();
        // The tap repeats on every pass until the success toast appears, so the test doesn't
        // depend on when the screen is first able to save.
        TestBackend.await(() -> {
            tap(contact.findViewById(R.id.tv_save));
            return "保存成功".equals(toast());
        });
        // Saving inserts the image through the content resolver; the first insert must carry the
        // JPEG MIME type.
        assertEquals("image/jpeg", shadowOf(contact.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
    }

    @Test
    public void sendFeedbackWithAPhoto() throws Exception {
        SettingActivity settings = tapOpens(mineTab().findViewById(R.id.iv_setting), SettingActivity.class);
        AdviceActivity advice = tapOpens(settings.findViewById(R.id.layout_advice), AdviceActivity.class);
        grantStorage();
        GridView photos = advice.findViewById(R.id.grid_view);
        // Cell 0 of the grid is tapped to open the picker.
        tap(photos.getAdapter().getView(0, null, photos));
        pickPhoto(advice);
        // After the pick, the grid grows from one cell to two.
        TestBackend.await(() -> photos.getAdapter().getCount() == 2);
        ((EditText) advice.findViewById(R.id.et_content)).setText("希望增加夜间预约");
        tap(advice.findViewById(R.id.tv_submit));

        TestBackend.await(advice::isFinishing);
        assertEquals("提交成功", toast());
        JsonObject sent = TestBackend.SERVER.snapshot().getAsJsonArray("advice").get(0).getAsJsonObject();
        assertEquals(1001, sent.get("user_id").getAsInt());
        assertEquals("希望增加夜间预约", sent.get("content").getAsString());
        // The adapter's first item must be the same string the server received as the first image.
        assertEquals(photos.getAdapter().getItem(0), sent.getAsJsonArray("images").get(0).getAsString());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        AdviceActivity advice = org.robolectric.Robolectric.buildActivity(AdviceActivity.class).setup().get();
        tap(advice.findViewById(R.id.tv_submit));
        assertEquals("请输入内容", toast());
        assertFalse(advice.isFinishing());
        // A refused submit sends nothing, so the snapshot has no "advice" key at all.
        assertFalse(TestBackend.SERVER.snapshot().has("advice"));
    }

    @Test
    public void cashOutAsksForNameAccountAndAmount() {
        // An empty "money" extra opens the screen with no balance.
        CashActivity cash = org.robolectric.Robolectric.buildActivity(CashActivity.class,
                new Intent().putExtra("money", "")).setup().get();
        String[] fields = {"请输入账号姓名", "请输入账号", "请输入金额"};
        int[] ids = {R.id.et_name, R.id.et_account, R.id.et_money};
        // Each pass taps submit, expects the toast for the first empty field, then fills that
        // field. With i=0 the name is asked for and filled, i=1 the account, i=2 the amount.
        // Submit is not tapped after the last fill, so no request goes out.
        for (int i = 0; i < ids.length; i++) {
            tap(cash.findViewById(R.id.tv_submit));
            assertEquals(fields[i], toast());
            ((EditText) cash.findViewById(ids[i])).setText("x");
        }
        assertFalse(cash.isFinishing());
        assertFalse(TestBackend.SERVER.snapshot().has("cash"));
    }

    @Test
    public void readSystemMessagesAndOpenTheOrderOneNames() {
        // Books shop 3001 for tomorrow at 09:00.
        book(3001, day(1) + " 09:00");
        // Moves the server clock far enough past the booking for the order to time out, which
        // produces the system message.
        TestBackend.SERVER.advanceClock(3 * 24 * 60);
        View mine = mineTab();
        TestBackend.await(() -> mine.findViewById(R.id.red_cicle).getVisibility() == View.VISIBLE);

        SystemMessageActivity messages = tapOpens(mine.findViewById(R.id.layout_xitongxiaoxi), SystemMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        TestBackend.await(() -> BuyerScreens.rows(list).size() == 1);
        TextView content = BuyerScreens.rows(list).get(0).findViewById(R.id.tv_content);
        String orderNo = TestBackend.SERVER.snapshot().getAsJsonArray("orders").get(0).getAsJsonObject().get("order_no").getAsString();
        // The message text is "订单", then the order number, then "已超时".
        assertEquals("订单" + orderNo + "已超时", content.getText().toString());

        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // The single link starts at offset 2, right after the two characters of "订单", so it covers
        // the order number.
        assertEquals(2, ((Spanned) content.getText()).getSpanStart(links[0]));
        links[0].onClick(content);
        assertEquals(MyOrderActivity.class.getName(), TestBackend.nextActivity().getComponent().getClassName());
        // Idling once more lets any extra start surface; the null check proves the link started
        // exactly one activity.
        TestBackend.await(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The screen's list, after a tap on the tab (or 0), fails its second page once and asks for it again. */
    static void retried(Activity screen, int tab, String path) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        RecyclerView.Adapter<?>[] before = {null};
        if (tab != 0) {
            TestBackend.await(() -> (before[0] = list.getAdapter()) != null);
            tap(screen.findViewById(tab));
        }
        TestBackend.await(() -> list.getAdapter() != before[0] && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        assertEquals("2", TestBackend.retriedPage((BaseQuickAdapter<?, ?>) list.getAdapter(), path));
    }

    @Test
    public void aFailedPageOfHistoryCollectionsOrPointsIsAskedForAgain() {
        call("shop", "3001");
        call("service", "4103");
        call("collect shop", "3002");
        call("collect service", "4101");
        // The withdrawal creates a row in money_log, which the points screen lists.
        Map<String, String> cash = new HashMap<>();
        cash.put("alipay_name", "张三");
        cash.put("alipay_no", "zhangsan@example.com");
        cash.put("money", "10");
        RetrofitEngine.getInstence().API().cash(cash).blockingFirst();
        // Every row in the three tables is repeated so each list has enough rows to need a second
        // page, which retriedPage fails and then retries.
        for (String table : new String[]{"views", "colls", "money_log"}) {
            for (JsonElement row : TestBackend.SERVER.snapshot().getAsJsonArray(table)) {
                TestBackend.SERVER.repeat(table, row.getAsJsonObject().get("id").getAsInt(), 10);
            }
        }
        Activity seen = Robolectric.buildActivity(MySeeActivity.class).setup().get();
        retried(seen, 0, "api/user/liulan_shop");
        retried(seen, R.id.tv_server, "api/user/liulan");
        Activity kept = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        retried(kept, 0, "api/user/coll_shop");
        retried(kept, R.id.tv_server, "api/user/coll_fuwu");
        // Type 3 searches collected shops and type 4 collected services; each keyword matches
        // seeded rows so the result list is not empty.
        retried(Robolectric.buildActivity(CollectResultActivity.class, new Intent().putExtra("type", 3)
                .putExtra("keyword", "洁家")).setup().get(), 0, "api/user/coll_shop");
        retried(Robolectric.buildActivity(CollectResultActivity.class, new Intent().putExtra("type", 4)
                .putExtra("keyword", "精剪")).setup().get(), 0, "api/user/coll_fuwu");
        retried(Robolectric.buildActivity(SeeResultActivity.class, new Intent().putExtra("keyword", "保洁")).setup().get(),
                0, "api/user/liulan");
        retried(Robolectric.buildActivity(JifenActivity.class).setup().get(), 0, "api/user/money_log");
    }
}
