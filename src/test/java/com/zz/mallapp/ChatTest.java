/*
 * Drives the app under Robolectric against TestBackend's server and V2TIMManager to check chat
 * flows for buyer and seller accounts. The backend starts once per class and is reset before each
 * test. home signs in, lets the splash screen route to a home screen and waits until the chat
 * login matches the signed-in id. Helpers find views by text or by class, build each started
 * intent with open or chat, and read results from the chat history (last) or the server's snapshot
 * (lastRow), with awaits letting posted work settle before each assertion.
 */
package com.zz.mallapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.zz.mallapp.bean.LoginBean;
import com.zz.mallapp.seller.Main2Activity;
import com.zz.mallapp.signature.GenerateTestUserSig;
import com.zz.mallapp.user.MainActivity;
import com.zz.mallapp.user.classify.ServerDetailActivity;
import com.zz.mallapp.user.classify.ShopDetailActivity;
import com.zz.mallapp.user.home.SearchResultActivity;
import com.zz.mallapp.user.login.MobileLoginActivity;
import com.zz.mallapp.user.message.JubaoActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Chat: opening a chat with a shop, quick phrases, service cards, reports, avatars and badges. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Before
    public void newInstall() {
        TestBackend.reset();
    }

    /** Signs in, starts the app from its launcher and opens the home screen it routes to. */
    static Activity home(String mobile, boolean seller) {
        // The returned LoginBean's id is what the chat login is later compared against.
        LoginBean me = TestBackend.signIn(mobile, seller);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = TestBackend.nextActivity();
        // A seller must be routed to Main2Activity and a buyer to MainActivity; a wrong route
        // fails here before any home is built.
        assertEquals((seller ? Main2Activity.class : MainActivity.class).getName(), next.getComponent().getClassName());
        Activity home = open(next);
        // Waits for the chat login to finish as this user, so later sends and deliveries don't
        // race it.
        TestBackend.await(() -> me.id.equals(V2TIMManager.getInstance().getLoginUser()));
        for (String peer : V2TIMManager.getInstance().getC2CPeers()) {
            V2TIMManager.getInstance().markC2CRead(peer); // earlier tests' messages
        }
        return home;
    }

    /** Builds the activity the app started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            // The class comes from the intent's component name, so T is unchecked here; a mismatch
            // only surfaces as a ClassCastException at the caller's assignment.
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The first visible view under root showing text. */
    static View byText(View root, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text still matches;
        // visibility is not checked, so hidden views match too. The search is depth-first in child
        // order.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root of the given class. */
    static <T extends View> T find(View root, Class<T> type) {
        // Depth-first, root first: for example find(chat, EditText.class) returns the first input
        // box in the chat window.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static V2TIMMessage last(String peer) {
        List<V2TIMMessage> history = V2TIMManager.getInstance().getC2CHistory(peer);
        // Gives null for an empty history rather than throwing.
        return history.isEmpty() ? null : history.get(history.size() - 1);
    }

    /** Taps view, or the nearest of its parents that listens for taps. */
    static void tap(View view) {
        // Text labels often carry no listener themselves, so this climbs to the clickable
        // container, for example the row holding a tab's label.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Waits until the window shows text and taps it. */
    static void tap(View root, String text) {
        // The text may appear only after asynchronous loading; the view is looked up again because
        // the await keeps no result.
        TestBackend.await(() -> byText(root, text) != null);
        tap(byText(root, text));
    }

    static View dialog() {
        // Used right after a tap opens the phrase or service picker, which is the latest dialog
        // shown.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The chat the app opened last. */
    static View chat() {
        Intent intent = TestBackend.nextActivity();
        // Checks that the started screen is the chat page before building it.
        assertEquals(TUIC2CChatActivity.class.getName(), intent.getComponent().getClassName());
        return ((Activity) open(intent)).getWindow().getDecorView();
    }

    @Test
    public void buyerChatsWithAShopFromItsPage() {
        home("13800000001", false);
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("id", "3001")).setup().get();
        // The shop's name showing means its details have loaded, so the chat button has the shop's
        // data when tapped.
        TestBackend.await(() -> byText(shop.getWindow().getDecorView(), "丽人美发沙龙") != null);
        shop.findViewById(R.id.tv_chat).performClick();
        Intent intent = TestBackend.nextActivity();
        // Shop 3001's chat goes to account 2001, the seller used by the other tests.
        assertEquals("2001", intent.getStringExtra("chatId"));

        View chat = ((Activity) open(intent)).getWindow().getDecorView();
        find(chat, EditText.class).setText("你好，明天能剪发吗");
        byText(chat, "发送").performClick();
        // The sent text is checked in the chat history, not on screen.
        assertEquals("你好，明天能剪发吗", last("2001").getText());

        // Delivering from 2001 to 1001 stands for the shop replying; the await checks the reply is
        // drawn.
        V2TIMManager.getInstance().deliver("2001", "1001", V2TIMMessage.createText("可以，上午十点"));
        TestBackend.await(() -> byText(chat, "可以，上午十点") != null);
    }

    /** The app's UserSig for userId, re-packed as if it had been made the given seconds earlier. */
    static String userSigMadeEarlier(String userId, long seconds) throws Exception {
        // Undoes the '*', '-', '_' swaps back to Base64's '+', '/', '=' and inflates; the JSON is
        // read from a single inflate call into the 4096-byte buffer.
        Inflater inflater = new Inflater();
        inflater.setInput(Base64.getDecoder().decode(GenerateTestUserSig.genTestUserSig(userId)
                .replace('*', '+').replace('-', '/').replace('_', '=')));
        byte[] buffer = new byte[4096];
        JsonObject sig = JsonParser.parseString(new String(buffer, 0, inflater.inflate(buffer), StandardCharsets.UTF_8)).getAsJsonObject();
        // Subtracting moves TLS.time into the past: 8 * 24 * 3600 = 691200 seconds makes the sig
        // eight days old.
        sig.addProperty("TLS.time", sig.get("TLS.time").getAsLong() - seconds);
        Deflater deflater = new Deflater();
        deflater.setInput(sig.toString().getBytes(StandardCharsets.UTF_8));
        deflater.finish();
        // Deflates into the same buffer; copyOf trims to the written length before encoding and
        // swapping the characters back.
        int length = deflater.deflate(buffer);
        return Base64.getEncoder().encodeToString(Arrays.copyOf(buffer, length)).replace('+', '*').replace('/', '-').replace('=', '_');
    }

    @Test
    public void theChatServerTakesOnlyTheUsersOwnUnexpiredUserSig() throws Exception {
        List<String> answers = new ArrayList<>();
        TUICallback answer = new TUICallback() {
            @Override
            public void onSuccess() {
                answers.add("ok");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                answers.add(errorMessage);
            }
        };
        Context app = RuntimeEnvironment.getApplication();
        // Three logins as 1001: with a sig made for 1002, one eight days old, one six days old;
        // the expected list needs the answers in this call order.
        TUILogin.login(app, GenerateTestUserSig.SDKAPPID, "1001", GenerateTestUserSig.genTestUserSig("1002"), answer);
        TUILogin.login(app, GenerateTestUserSig.SDKAPPID, "1001", userSigMadeEarlier("1001", 8 * 24 * 3600), answer);
        TUILogin.login(app, GenerateTestUserSig.SDKAPPID, "1001", userSigMadeEarlier("1001", 6 * 24 * 3600), answer);
        // The callbacks may come asynchronously, so the assertion waits for all three.
        TestBackend.await(() -> answers.size() == 3);
        assertEquals(Arrays.asList("userSig was made for another user", "userSig expired", "ok"), answers);
    }

    @Test
    public void aGuestIsSentToLogInInsteadOfChatting() {
        // No home() call, so after the reset nobody is signed in.
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("id", "3001")).setup().get();
        TestBackend.await(() -> byText(shop.getWindow().getDecorView(), "丽人美发沙龙") != null);
        shop.findViewById(R.id.tv_chat).performClick();
        // As a guest, the chat button opens mobile login rather than a chat.
        assertEquals(MobileLoginActivity.class.getName(), TestBackend.nextActivity().getComponent().getClassName());

        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("word", "美发")).setup().get();
        // Waits for a result row to render; findViewById takes the first talk button found.
        TestBackend.await(() -> results.findViewById(R.id.tv_talk) != null);
        results.findViewById(R.id.tv_talk).performClick();
        assertEquals(MobileLoginActivity.class.getName(), TestBackend.nextActivity().getComponent().getClassName());
    }

    @Test
    public void buyerSendsAQuickPhrase() {
        home("13800000001", false);
        // startChat opens the chat with 2001 directly, skipping the shop page.
        App.getInstance().startChat("2001");
        View chat = chat();
        tap(chat, "常用语");
        tap(dialog(), "请问您想预约什么时间？");
        assertEquals("请问您想预约什么时间？", last("2001").getText());
        // Picking a phrase also closes the phrase dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TestBackend.await(() -> byText(chat, "请问您想预约什么时间？") != null);
    }

    @Test
    public void sellerOpensAConversationFromTheMessageTabAndSendsAServiceCard() {
        Activity home = home("13900000001", true);
        View root = home.getWindow().getDecorView();
        // The message arrives before the tab opens, so the conversation list can show it by its
        // text.
        V2TIMManager.getInstance().deliver("1001", "2001", V2TIMMessage.createText("在吗"));
        tap(root, "消息");
        tap(root, "在吗");
        View chat = chat();
        tap(chat, "服务");
        // Picking 烫发 sends a custom message whose JSON data carries businessID text_server and
        // serviceId 4102.
        tap(dialog(), "烫发");
        V2TIMMessage card = last("1001");
        assertEquals("1001", card.getReceiver());
        JsonObject data = JsonParser.parseString(new String(card.getCustomElem().getData(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("text_server", data.get("businessID").getAsString());
        assertEquals("4102", data.get("serviceId").getAsString());

        // The card shows the price ¥298.00; tapping it must open the service detail for 4102.
        tap(chat, "¥298.00");
        Intent service = TestBackend.nextActivity();
        assertEquals(ServerDetailActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("4102", service.getStringExtra("id"));
    }

    @Test
    public void theMessageTabCountsUnreadMessagesUntilTheChatIsRead() {
        Activity home = home("13800000001", false);
        View root = home.getWindow().getDecorView();
        V2TIMManager.getInstance().deliver("2001", "1001", V2TIMMessage.createText("您的预约已确认"));
        V2TIMManager.getInstance().deliver("2001", "1001", V2TIMMessage.createText("请准时到店"));
        // The badge is the second child of the tab label's grandparent; two deliveries must make
        // it show "2".
        TextView badge = (TextView) ((ViewGroup) byText(root, "消息").getParent().getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());

        tap(root, "消息");
        tap(root, "请准时到店");
        chat();
        // Opening the chat from the list marks it read, and the badge goes GONE rather than
        // INVISIBLE.
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void aBuyerTappingTheShopsAvatarReachesItsShop() {
        home("13800000001", false);
        V2TIMManager.getInstance().deliver("2001", "1001", V2TIMMessage.createText("欢迎光临"));
        App.getInstance().startChat("2001");
        View chat = chat();
        TestBackend.await(() -> byText(chat, "欢迎光临") != null);
        // The left avatar belongs to the peer; for 2001 it leads to shop 3001.
        tap(chat.findViewWithTag("tuichat_left_avatar"));
        Intent shop = TestBackend.nextActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("3001", shop.getStringExtra("id"));

        // 1002 is not a seller, so tapping its avatar gives the toast instead of a shop page.
        V2TIMManager.getInstance().deliver("1002", "1001", V2TIMMessage.createText("你好"));
        App.getInstance().startChat("1002");
        View other = chat();
        TestBackend.await(() -> byText(other, "你好") != null);
        tap(other.findViewWithTag("tuichat_left_avatar"));
        TestBackend.await(() -> "对方不是商家".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void buyerReportsTheShopWithTextAndAPhoto() throws Exception {
        home("13800000001", false);
        App.getInstance().startChat("2001");
        tap(chat(), "举报");
        JubaoActivity report = open(TestBackend.nextActivity());
        ((EditText) report.findViewById(R.id.et_content)).setText("态度恶劣");
        MediaTest.pick(report, report.findViewById(R.id.grid_photo), MediaTest.png("shot.png"));
        report.findViewById(R.id.tv_submit).performClick();
        // The report screen finishes only once the submit succeeds, so waiting on isFinishing
        // waits for the server's answer.
        TestBackend.await(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // user_id is the reporter and uid the chat peer being reported.
        JsonObject row = lastRow("reports");
        assertEquals(1001, row.get("user_id").getAsInt());
        assertEquals("2001", row.get("uid").getAsString());
        assertEquals("态度恶劣", row.get("content").getAsString());
        assertEquals(1, row.getAsJsonArray("images").size());
    }

    @Test
    public void aReportNeedsTextAndASellerWhoSignedInAfterStartReportsAsTheSeller() {
        // With nobody signed in, the splash shows the privacy dialog; checking the box and
        // confirming lets it go on, and nextActivity drains the screen it starts.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        ((CheckBox) privacy.findViewById(R.id.radio_btn)).setChecked(true);
        privacy.findViewById(R.id.tv_sure).performClick();
        TestBackend.nextActivity();
        // The seller signs in only after the app has started, and its home is built directly; the
        // await below waits for the chat login as 2001.
        TestBackend.signIn("13900000001", true);
        Robolectric.buildActivity(Main2Activity.class).setup();
        TestBackend.await(() -> "2001".equals(V2TIMManager.getInstance().getLoginUser()));
        App.getInstance().startChat("1001");
        tap(chat(), "举报");
        JubaoActivity report = open(TestBackend.nextActivity());

        report.findViewById(R.id.tv_submit).performClick();
        // Empty content is refused with a toast before any request is sent.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // An idle pass lets work posted by the first tap run before the button is tapped again.
        TestBackend.await(() -> true);
        ((EditText) report.findViewById(R.id.et_content)).setText("骚扰信息");
        report.findViewById(R.id.tv_submit).performClick();
        TestBackend.await(report::isFinishing);
        JsonObject row = lastRow("reports");
        // Now the reporter is seller 2001 and the reported peer is buyer 1001.
        assertEquals(2001, row.get("user_id").getAsInt());
        assertEquals("1001", row.get("uid").getAsString());
    }

    static JsonObject lastRow(String table) {
        // Takes the table's last element, relying on new rows being appended at the end of the
        // snapshot's array.
        JsonArray rows = TestBackend.SERVER.snapshot().getAsJsonArray(table);
        return rows.get(rows.size() - 1).getAsJsonObject();
    }
}
