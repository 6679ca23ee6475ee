/*
 * Robolectric tests that drive the buyer's browsing screens against TestBackend's HTTP server.
 * Each test builds MainActivity or another screen, finds views by their visible text and taps
 * them, then follows each started intent into the next activity with next(). The screen helpers
 * walk the view tree depth-first to collect or locate visible TextViews, and tap climbs to the
 * nearest ancestor with a click listener. waitFor and until poll through TestBackend.await and, on
 * timeout, rethrow with the screen text and the latest toast. The server starts once per class and
 * is reset and signed in before every test; the helpers at the end add extra data through real API
 * calls.
 */
package com.zz.mallapp.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zz.mallapp.R;
import com.zz.mallapp.TestBackend;
import com.zz.mallapp.bean.AreaBean;
import com.zz.mallapp.user.classify.ShopDetailActivity;
import com.zz.mallapp.user.classify.ShopListActivity;
import com.zz.mallapp.user.home.AreaActivity;
import com.zz.mallapp.user.home.SearchActivity;
import com.zz.mallapp.user.home.SearchResultActivity;

import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The buyer finds shops: area, home, location prompt, categories, shop lists and search, from MainActivity's tabs. */
@RunWith(RobolectricTestRunner.class)
public class BuyerBrowseTest {

    @BeforeClass
    public static void backend() {
        // Started once for the whole class; isolation between tests comes from the reset in
        // buyer().
        TestBackend.start();
    }

    @Before
    public void buyer() {
        // Reset comes first so that the sign-in, and any data a test adds, start from the same
        // server state in every test.
        TestBackend.reset();
        TestBackend.signIn("13800000001", false);
    }

    // ---------------------------------------------------------------- screen helpers

    /** Visible texts under root, one a line. */
    static String shown(View root) {
        StringBuilder out = new StringBuilder();
        // Depth-first order means texts come out in view-tree order, which the indexOf comparisons
        // in the tests below rely on to check on-screen order.
        texts(root, out);
        return out.toString();
    }

    static void texts(View v, StringBuilder out) {
        // A view that is INVISIBLE or GONE prunes its whole subtree, so text inside a hidden
        // section never counts as shown.
        if (v.getVisibility() != View.VISIBLE) return;
        // Buttons and EditTexts are TextViews too, so their labels and typed text count; empty
        // texts are skipped so no blank lines appear.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    static String shown(Activity a) {
        return shown(a.getWindow().getDecorView());
    }

    static View withText(View v, String text) {
        // Returns the first visible TextView, in depth-first order, whose whole text equals text
        // exactly; a label that only contains text does not match, and an invisible ancestor hides
        // its children.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the visible text, as a finger would: the nearest view that takes the click gets it. */
    static void tap(View root, String text) {
        View v = withText(root, text);
        // A missing label fails with the full screen text, so the failure shows what was on screen
        // instead.
        assertNotNull("no \"" + text + "\" in\n" + shown(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // As in click, an always-true condition is passed only so that queued main-looper work can
        // run before the next step.
        TestBackend.await(() -> true);
    }

    /** Clicks the view with this id, then lets the main looper run, as between two taps. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        TestBackend.await(() -> true);
    }

    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    static void waitFor(Activity a, String text) {
        try {
            // A substring check, unlike withText: the text may be part of a longer label anywhere
            // on the screen.
            TestBackend.await(() -> shown(a).contains(text));
        } catch (AssertionError e) {
            // Rethrows with the screen text and the last toast, so a timeout shows both what was
            // displayed and what the app reported.
            throw new AssertionError("no \"" + text + "\" in\n" + shown(a) + "toast: " + toast());
        }
    }

    static void until(BooleanSupplier done) {
        try {
            TestBackend.await(done);
        } catch (AssertionError e) {
            // The top activity is dumped rather than a passed one, because the condition may
            // concern any screen.
            throw new AssertionError("timed out; toast: " + toast() + "; screen:\n"
                    + shown(com.blankj.utilcode.util.ActivityUtils.getTopActivity()));
        }
    }

    static View dialog() {
        // Only the most recently shown dialog is searched, so a test must open a dialog right
        // before it uses it.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static View popup() {
        // The content of the latest PopupWindow, as recorded by Robolectric's shadow of the
        // application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Builds the screen the app asked for, with the intent it sent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent, Class<T> expected) {
        // The intent's target is checked before building, so wrong navigation fails here instead
        // of building an unrelated screen; setup() takes the activity through create, start,
        // resume and visible.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static <T extends Activity> T next(Class<T> expected) {
        // Builds whatever activity TestBackend reports as started next, so the order of next()
        // calls must follow the order of the app's navigation.
        return open(TestBackend.nextActivity(), expected);
    }

    /** The buyer's main screen, its home tab loaded. */
    static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tests treat the salon's name on screen as the sign that the home tab's data has
        // arrived.
        waitFor(main, "丽人美发沙龙");
        return main;
    }

    static String toast() {
        // Null when no toast has been shown, which the tests use to wait for a first error toast.
        return ShadowToast.getTextOfLatestToast();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void choosingAnAreaRelabelsHomeAndShowsThatAreasShops() {
        MainActivity main = home();
        // The area label on the home screen opens the area picker.
        click(main, R.id.tv_area);
        AreaActivity area = next(AreaActivity.class);
        waitFor(area, "浙江省");
        tap(area, "浙江省");
        tap(area, "杭州市");
        tap(area, "西湖区");

        // Picking a district closes the picker.
        assertTrue(area.isFinishing());
        // The salon disappearing is the signal that the home data has reloaded for the new
        // district.
        until(() -> !shown(main).contains("丽人美发沙龙"));
        assertEquals("西湖区", ((TextView) main.findViewById(R.id.tv_area)).getText().toString());
        // The chosen district is also cached on disk under diqu3, and it must carry id 211.
        assertEquals(211, ((AreaBean.DiquBean.DiquBeanChild.DiquSonBean) CacheDiskUtils.getInstance().getSerializable("diqu3")).getId());

        click(main, R.id.tv_area);
        area = next(AreaActivity.class);
        waitFor(area, "广东省");
        tap(area, "广东省");
        // Picking 全市 under a province brings back shops from both categories and labels the area
        // with the province name.
        tap(area, "全市");
        until(() -> shown(main).contains("丽人美发沙龙") && shown(main).contains("洁家保洁"));
        assertEquals("广东省", ((TextView) main.findViewById(R.id.tv_area)).getText().toString());
    }

    @Test
    public void homeShowsCategoriesAndRecommendedShopsAndOpensThem() {
        MainActivity main = home();
        String home = shown(main);
        // The home text must hold the area label, the categories and the recommended shops.
        assertTrue(home, home.contains("深圳市") && home.contains("美甲") && home.contains("足疗按摩") && home.contains("洁家保洁"));
        // Because of the depth-first dump, a smaller indexOf means the shop appears higher on
        // screen.
        assertTrue("best rated first", home.indexOf("洁家保洁") < home.indexOf("丽人美发沙龙"));

        tap(main, "保洁");
        ShopListActivity list = next(ShopListActivity.class);
        waitFor(list, "洁家保洁");
        // Only the tapped category's shops are listed.
        assertFalse(shown(list).contains("丽人美发沙龙"));

        // main is still usable after the list is built, because Robolectric builds each activity
        // on its own; the detail intent is only inspected, not built.
        tap(main, "丽人美发沙龙");
        Intent detail = TestBackend.nextActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The shop id travels as a String extra named id.
        assertEquals("3001", detail.getStringExtra("id"));
    }

    @Test
    public void theLocationPromptAsksOnceForTheLocation() {
        MainActivity main = home();
        tap(main, "开启定位，查看附近的店铺");
        // The prompt hides as soon as it is tapped, and the next assertion shows the stored flag
        // that keeps it hidden.
        assertFalse(shown(main).contains("开启定位，查看附近的店铺"));
        // The default of true makes the check fail if the key was never written.
        assertFalse(SPUtils.getInstance().getBoolean("is_first_location_alert", true));

        tap(dialog(), "开启定位");
        // The permission request surfaces as a started intent with the platform's
        // REQUEST_PERMISSIONS action.
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        // The first permission asked for must be fine location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);

        // A freshly built MainActivity reads the stored flag, so the prompt must not come back.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(shown(again).contains("开启定位，查看附近的店铺"));
    }

    @Test
    public void theCategoryTabListsChildCategoriesWithTheirShops() {
        MainActivity main = home();
        tap(main, "分类");
        // The category tab loads its data after the tap, so the test waits for it.
        waitFor(main, "家政服务");
        assertTrue(shown(main).contains("美甲"));
        tap(main, "家政服务");
        waitFor(main, "家电维修");
        // After the other parent is picked, its children replace 美甲 in the child list.
        assertFalse(shown(main).contains("美甲"));

        tap(main, "保洁");
        Intent list = TestBackend.nextActivity();
        assertEquals(ShopListActivity.class.getName(), list.getComponent().getClassName());
        // Child category id 201 is passed to the shop list as a String extra.
        assertEquals("201", list.getStringExtra("id"));
    }

    @Test
    public void aShopListSortsAndPagesThroughEveryShop() throws Exception {
        // Adds 23 shops with mobiles 13700000000 to 13700000022; together with the salon, the hair
        // list should hold the 24 rows checked below.
        for (int i = 0; i < 23; i++) settleShop("1370000" + String.format("%04d", i), "新店" + i);
        JsonObject last = shopTitled("新店22");
        // Only the last new shop is collected, so sorting by collections must put it at the top.
        collect(last.get("id").getAsString());

        MainActivity main = home();
        tap(main, "美发");
        ShopListActivity list = next(ShopListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(list, "丽人美发沙龙");

        click(list, R.id.tv_filter);
        // The sort choices are in a popup, not in the activity's view tree.
        tap(popup(), "收藏优先");
        // startsWith checks the first row, because the dump follows row order.
        until(() -> shown(rows).startsWith("新店22"));
        // The filter label takes the chosen sort's name.
        assertEquals("收藏优先", ((TextView) list.findViewById(R.id.tv_filter)).getText().toString());

        // Each poll scrolls to the last row so that further pages are requested, and stops once at
        // least 24 rows have arrived.
        until(() -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return rows.getAdapter().getItemCount() >= 24;
        });
        java.util.List<com.zz.mallapp.bean.ShopBean> all = ((com.zz.mallapp.adapter.ShopListAdapter) rows.getAdapter()).getData();
        // Exactly 24 rows means no page was loaded twice and none was skipped.
        assertEquals(24, all.size());
        // The last row pins the order of the shops that were not collected under this sort.
        assertEquals("新店21", all.get(23).getTitle());
    }

    @Test
    public void searchingByKeywordUsesHotWordsAndKeepsHistory() {
        MainActivity main = home();
        tap(main, "搜索店铺");
        SearchActivity search = next(SearchActivity.class);
        waitFor(search, "足疗");
        String words = shown(search);
        // Hot words must appear in this order: 美发, then 保洁, then 足疗.
        assertTrue(words, words.indexOf("美发") < words.indexOf("保洁") && words.indexOf("保洁") < words.indexOf("足疗"));

        click(search, R.id.tv_search);
        // An empty search box shows a toast and opens nothing.
        assertEquals("请输入搜索内容", toast());

        ((EditText) search.findViewById(R.id.et_search)).setText("保洁");
        click(search, R.id.tv_search);
        SearchResultActivity result = next(SearchResultActivity.class);
        waitFor(result, "洁家保洁");
        assertFalse(shown(result).contains("丽人美发沙龙"));
        // After this one search, the server's hot count for 保洁 must be 4.
        assertEquals(4, TestBackend.SERVER.snapshot().getAsJsonObject("hot").get("保洁").getAsInt());

        // Tapping a hot word searches at once and passes it as the word extra.
        tap(search.findViewById(R.id.tag_recommend), "美发");
        assertEquals("美发", TestBackend.nextActivity().getStringExtra("word"));
        // History is cached as one comma-joined string with the newest search first.
        assertEquals("美发,保洁", CacheDiskUtils.getInstance().getString("search"));
        TextView first = (TextView) ((ViewGroup) search.findViewById(R.id.tag_history)).getChildAt(0);
        assertEquals("美发", first.getText().toString());
        // The same text is searched twice, yet the history below holds it once, at the front,
        // ahead of the older words.
        for (int i = 0; i < 2; i++) {
            ((EditText) search.findViewById(R.id.et_search)).setText("足疗,按摩");
            click(search, R.id.tv_search);
        }
        assertEquals("足疗,按摩,美发,保洁", CacheDiskUtils.getInstance().getString("search"));

        // Clearing the history asks for confirmation, and tv_right in that dialog confirms it.
        click(search, R.id.iv_delete_history);
        dialog().findViewById(R.id.tv_right).performClick();
        // Once cleared, the history tag view has no children left.
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.tag_history)).getChildCount());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void aFailedPageOfSearchResultsIsAskedForAgain() {
        // With the server set up by repeat for shops, 3002 and 10, the list waits for exactly 10
        // rows and then checks that api/shop/index saw page 2 asked for again.
        TestBackend.SERVER.repeat("shops", 3002, 10);
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, new Intent().putExtra("word", "保洁")).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) result.findViewById(R.id.recycler_view)).getAdapter();
        until(() -> adapter.getData().size() == 10);
        assertEquals("2", TestBackend.retriedPage(adapter, "api/shop/index"));
    }

    @Test
    public void theCategoryTabReportsAnUnreachableServerPlainly() throws Exception {
        MainActivity main = home();
        tap(main, "分类");
        waitFor(main, "家政服务");
        int port = TestBackend.SERVER.port();
        // With the server stopped, reopening the category tab must fail and show the plain
        // network-failure toast.
        TestBackend.SERVER.stop();
        try {
            tap(main, "首页");
            // Leaving the tab and returning to it makes the app fetch the categories again, this
            // time with no server.
            tap(main, "分类");
            until(() -> "网络连接失败".equals(toast()));
        } finally {
            // The server restarts on the same port so that later tests, which share it, still
            // reach it.
            TestBackend.SERVER.start(port);
        }
    }

    // ---------------------------------------------------------------- the stand-in's data, made as its users make it

    static final OkHttpClient HTTP = new OkHttpClient();

    static JsonObject call(String token, String pathAndQuery) throws Exception {
        // A GET request to the server; the usertoken header is sent only when token is non-null.
        Request.Builder r = new Request.Builder().url(TestBackend.SERVER.baseUrl() + pathAndQuery);
        if (token != null) r.header("usertoken", token);
        // try-with-resources closes the response after its body is read.
        try (okhttp3.Response res = HTTP.newCall(r.build()).execute()) {
            JsonObject env = JsonParser.parseString(res.body().string()).getAsJsonObject();
            // Any envelope whose code is not 1 fails the test, and the message holds the whole
            // JSON.
            assertEquals(env.toString(), 1, env.get("code").getAsInt());
            // Data that is not a JSON object, such as an array, comes back as an empty JsonObject.
            return env.get("data").isJsonObject() ? env.getAsJsonObject("data") : new JsonObject();
        }
    }

    /** A seller registers and settles a hair salon in 深圳 南山, and the platform passes it. */
    static void settleShop(String mobile, String title) throws Exception {
        // Order matters: the SMS code from lastCode is needed to register, the token to verify the
        // seller and get a key, and the key to submit the shop.
        call(null, "api/slogin/sms?type=2&mobile=" + mobile);
        String token = call(null, "api/slogin/zhuce?password=123456&mobile=" + mobile + "&code=" + TestBackend.SERVER.lastCode(mobile))
                .get("token").getAsString();
        String key = call(token, "api/slogin/ruzhu_yz?type=1&name=W&card_no=440305199001011234").get("key").getAsString();
        call(token, "api/slogin/ruzhu_add?key=" + key + "&title=" + title + "&image=x.png&cid[]=101&diqu_id=1&diqu_id2=11&diqu_id3=111&address=A");
        // The shop is approved with an empty note, and review must report success.
        assertTrue(TestBackend.SERVER.reviewSettle(mobile, true, ""));
    }

    static JsonObject shopTitled(String title) {
        // Scans the server snapshot's shops and returns the first with this exact title; if none
        // has it, the test fails with the title.
        for (JsonElement e : TestBackend.SERVER.snapshot().getAsJsonArray("shops")) {
            if (e.getAsJsonObject().get("title").getAsString().equals(title)) return e.getAsJsonObject();
        }
        throw new AssertionError(title);
    }

    static void collect(String shopId) throws Exception {
        // Uses the app's current login token, so the collection belongs to whichever user is
        // signed in at the time.
        call(com.zz.mallapp.util.LoginUtils.getToken(), "api/shop/shop_coll?id=" + shopId);
    }
}
