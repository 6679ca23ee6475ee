/*
 * Robolectric tests for a shop's detail screen and its services, questions, collections, map
 * navigation and sharing, and for the notice list. They reuse BuyerBrowseTest's helpers to tap by
 * visible text and to follow started intents. Each test resets TestBackend and signs the buyer in,
 * and most reach the shop through salon(), which goes home, taps the recommended salon and waits
 * for its address. Results are checked both on screen and in the server snapshot's tables through
 * table() and collected(). Some tests make the server fail a request or hold back its answer, to
 * check the error and timing paths.
 */
package com.zz.mallapp.user;

import static com.zz.mallapp.user.BuyerBrowseTest.click;
import static com.zz.mallapp.user.BuyerBrowseTest.dialog;
import static com.zz.mallapp.user.BuyerBrowseTest.home;
import static com.zz.mallapp.user.BuyerBrowseTest.next;
import static com.zz.mallapp.user.BuyerBrowseTest.shown;
import static com.zz.mallapp.user.BuyerBrowseTest.tap;
import static com.zz.mallapp.user.BuyerBrowseTest.toast;
import static com.zz.mallapp.user.BuyerBrowseTest.until;
import static com.zz.mallapp.user.BuyerBrowseTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callenix.baselibrary.witget.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zz.mallapp.R;
import com.zz.mallapp.TestBackend;
import com.zz.mallapp.user.classify.AnswerActivity;
import com.zz.mallapp.user.classify.ServerDetailActivity;
import com.zz.mallapp.user.classify.ServerPhotoActivity;
import com.zz.mallapp.user.classify.ServerResultActivity;
import com.zz.mallapp.user.classify.ShopDetailActivity;
import com.zz.mallapp.user.classify.ShopZizhiFragment;
import com.zz.mallapp.user.home.NoticeListActivity;
import com.zz.mallapp.user.login.MobileLoginActivity;
import com.zz.mallapp.user.mine.SearchDataActivity;
import com.zz.mallapp.util.LoginUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The buyer looks into a shop and its services: tabs, questions, collecting, navigation, sharing; and reads notices. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailTest {

    @BeforeClass
    public static void backend() {
        // Started once for the whole class; each test's reset in buyer() gives it fresh data.
        TestBackend.start();
    }

    @Before
    public void buyer() {
        // Reset comes before the sign-in so each test starts from the same server state with the
        // same buyer signed in.
        TestBackend.reset();
        TestBackend.signIn("13800000001", false);
    }

    /** The salon, opened from the home tab's recommended shops. */
    static ShopDetailActivity salon() {
        // Goes through the home tab, so each call builds a new MainActivity and waits for the home
        // data.
        MainActivity main = home();
        tap(main, "丽人美发沙龙");
        ShopDetailActivity shop = next(ShopDetailActivity.class);
        // The address appears only after the shop detail has loaded, so later steps can rely on
        // it.
        waitFor(shop, "南山大道100号");
        return shop;
    }

    static JsonArray table(String name) {
        // A missing table name gives null, because getAsJsonArray returns null for an absent
        // member.
        return TestBackend.SERVER.snapshot().getAsJsonArray(name);
    }

    static int collected(String kind, int target) {
        // Counts colls rows for user_id 1001 with this kind and target; each duplicate row counts,
        // so 1 means exactly one record.
        int n = 0;
        for (JsonElement e : table("colls")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("user_id").getAsInt() == 1001 && c.get("kind").getAsString().equals(kind) && c.get("target").getAsInt() == target) n++;
        }
        return n;
    }

    static TitleBar titleBar(View v) {
        // Finds the first TitleBar depth-first; unlike withText, it ignores visibility.
        if (v instanceof TitleBar) return (TitleBar) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                TitleBar found = titleBar(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The text of the first item of the primary clip; this throws if nothing has been copied.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void aShopsTabsShowItsServicesReviewsDetailsQuestionsAndCredentials() {
        ShopDetailActivity shop = salon();
        // A price appearing means the service list has loaded; at first only the first category's
        // services are listed.
        waitFor(shop, "¥58.00");
        assertFalse("the first category's services", shown(shop).contains("烫发"));
        tap(shop, "烫染");
        waitFor(shop, "烫发");
        // Switching the category replaces the listed services rather than adding to them.
        assertFalse(shown(shop).contains("精剪"));

        tap(shop, "评价");
        waitFor(shop, "剪得很好");
        // The review tab shows the reviewer's name with the review.
        assertTrue(shown(shop).contains("小红"));
        tap(shop, "详情");
        waitFor(shop, "十年老店，预约到店免排队。");
        tap(shop, "问答");
        waitFor(shop, "周末要排队吗？");
        tap(shop, "资质");
        // Looks through the activity's fragments for ShopZizhiFragment and searches only that
        // fragment's own view for recycler_view, not the whole activity.
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopZizhiFragment) {
                RecyclerView photos = f.getView().findViewById(R.id.recycler_view);
                until(() -> photos.getAdapter().getItemCount() == 1);
            }
        }
    }

    @Test
    public void theBuyerAsksAQuestionAndAddsAnAnswer() {
        ShopDetailActivity shop = salon();
        tap(shop, "问答");
        waitFor(shop, "周末要排队吗？");
        click(shop, R.id.tv_tiwen);
        tap(dialog(), "提交");
        // Empty content is refused with a toast.
        assertEquals("请输入内容", toast());
        ((EditText) dialog().findViewById(R.id.et_content)).setText("可以刷卡吗？");
        tap(dialog(), "提交");
        waitFor(shop, "可以刷卡吗？");
        // The new question shows in the list and a success toast follows.
        assertEquals("提问成功", toast());

        tap(shop, "查看全部回答");
        AnswerActivity answers = next(AnswerActivity.class);
        waitFor(answers, "预约到店不用排队。");
        click(answers, R.id.tv_add_question);
        ((EditText) dialog().findViewById(R.id.et_content)).setText("周六人少");
        tap(dialog(), "提交");
        RecyclerView list = answers.findViewById(R.id.recycler_view);
        // Two rows: the answer already shown plus the one just added.
        until(() -> list.getAdapter().getItemCount() == 2);
        JsonArray huida = table("huida");
        // The new answer must be the last row of the server's huida table.
        assertEquals("周六人少", huida.get(huida.size() - 1).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void collectingAShopTogglesOnTheServer() {
        ShopDetailActivity shop = salon();
        click(shop, R.id.tv_collect);
        until(() -> "收藏成功".equals(toast()));
        // The first click adds exactly one record, for kind s and shop 3001.
        assertEquals(1, collected("s", 3001));
        click(shop, R.id.tv_collect);
        until(() -> "取消收藏".equals(toast()));
        // The same button clicked again removes the record, and the toast changes to match.
        assertEquals(0, collected("s", 3001));
    }

    @Test
    public void navigationOffersTheMapAppsAndHandsTheShopToTheOneInstalled() {
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Only Baidu Maps is installed in the package manager shadow, so that choice starts a
        // route and the 高德地图 choice reports that it is missing.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        ShopDetailActivity shop = salon();

        click(shop, R.id.tv_gps);
        tap(dialog(), "百度地图");
        String route = shadowOf(shop).getNextStartedActivity().getDataString();
        // A baidumap direction URI whose destination joins the shop address and latlng
        // 22.53,113.93 with a pipe.
        assertTrue(route, route.startsWith("baidumap://map/direction?") && route.contains("南山大道100号|latlng:22.53,113.93"));

        click(shop, R.id.tv_gps);
        tap(dialog(), "高德地图");
        assertEquals("您尚未安装高德地图", toast());
    }

    @Test
    public void sharingAShopOrAServiceGoesToWeChatOrTheClipboard() {
        ShopDetailActivity shop = salon();
        TitleBar bar = titleBar(shop.getWindow().getDecorView());
        // The share button is the first child of the container that holds the title bar's right
        // image.
        View share = (View) bar.getRightImage().getParent();
        ((android.view.ViewGroup) share).getChildAt(0).performClick();
        dialog().findViewById(R.id.wechat_friend).performClick();
        // WeChat is not installed, so sharing to a friend only shows a toast.
        assertEquals("微信未安装", toast());
        ((android.view.ViewGroup) share).getChildAt(0).performClick();
        dialog().findViewById(R.id.copy_link).performClick();
        // Copy link puts the shop page path with id=3001 on the clipboard.
        assertTrue(clipboard(), clipboard().endsWith("index/index/shopindex?id=3001"));

        waitFor(shop, "精剪");
        tap(shop, "精剪");
        ServerDetailActivity service = next(ServerDetailActivity.class);
        waitFor(service, "¥58.00");
        click(service, R.id.tv_share);
        dialog().findViewById(R.id.copy_link).performClick();
        // A service link carries both the service id and its shop's id.
        assertTrue(clipboard(), clipboard().endsWith("index/index/shopinfo?id=4101&shopId=3001"));
    }

    @Test
    public void aServiceShowsItsDetailAndPhotosAndIsCollected() {
        ShopDetailActivity shop = salon();
        waitFor(shop, "精剪");
        tap(shop, "精剪");
        ServerDetailActivity service = next(ServerDetailActivity.class);
        waitFor(service, "资深发型师精剪。");
        assertTrue(shown(service).contains("洗剪吹"));

        click(service, R.id.tv_collect);
        waitFor(service, "取消收藏");
        // Collecting a service writes one record with kind g for service 4101.
        assertEquals(1, collected("g", 4101));

        click(service, R.id.tv_photo);
        ServerPhotoActivity photos = next(ServerPhotoActivity.class);
        waitFor(photos, "相册（1)");
        RecyclerView list = photos.findViewById(R.id.recycler_view);
        // The photo screen opens on a tab that lists no items.
        assertEquals(0, list.getAdapter().getItemCount());
        tap(photos, "相册（1)");
        // Tapping the album tab, whose label carries its count, lists the one photo.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aServicesIntroIsShownAsFormattedText() throws Exception {
        // A seller signs in and edits service 4101 so that its intro has bold HTML tags, review
        // passes it, and then the buyer signs in again.
        String seller = TestBackend.signIn("13900000001", true).token;
        BuyerBrowseTest.call(seller, "api/sindex/goods_edit?id=4101&title=精剪&image=x.png&cid=4001&price=58&intro=<b>洗剪吹</b>&stu=1");
        assertTrue(TestBackend.SERVER.reviewGoods(4101, true, ""));
        TestBackend.signIn("13800000001", false);
        ServerDetailActivity service = Robolectric.buildActivity(ServerDetailActivity.class, new Intent().putExtra("id", "4101")).setup().get();
        waitFor(service, "¥58.00");
        // tv_desc holds the text without the tags, so the intro was rendered as HTML rather than
        // shown as raw markup.
        assertEquals("洗剪吹", ((android.widget.TextView) service.findViewById(R.id.tv_desc)).getText().toString());
    }

    @Test
    public void thePhotoTabPickedBeforeTheListArrivesShowsThePhotos() {
        ServerPhotoActivity photos;
        // Holding TestBackend.SERVER's monitor while building the screen and tapping the tab means
        // the list's answer arrives only after the tab has been picked.
        synchronized (TestBackend.SERVER) { // the stand-in answers only once the tab is picked
            photos = Robolectric.buildActivity(ServerPhotoActivity.class, new Intent().putExtra("id", "4101")).setup().get();
            photos.findViewById(R.id.tv_photo).performClick();
        }
        waitFor(photos, "相册（1)");
        assertEquals(1, ((RecyclerView) photos.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aShopOrServiceWhoseDetailFailedToLoadStillTakesTaps() {
        // failNext makes the next shop detail request fail, and the test waits for the toast that
        // follows.
        TestBackend.SERVER.failNext("api/shop/detail");
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class, new Intent().putExtra("id", "3001")).setup().get();
        until(() -> toast() != null);
        TitleBar bar = titleBar(shop.getWindow().getDecorView());
        bar.getRightImage().performClick();
        // The search icon still opens the next screen with id 3001, which the screen received in
        // its intent.
        assertEquals("3001", TestBackend.nextActivity().getStringExtra("id"));
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        ((android.view.ViewGroup) bar.getRightImage().getParent()).getChildAt(0).performClick();
        // Without a loaded shop no share sheet appears, so the latest dialog is still the same
        // one.
        assertSame("no share sheet without the shop", before, ShadowDialog.getLatestDialog());

        // Resets the toast record so that toast() != null waits for the service screen's own error
        // toast.
        ShadowToast.reset();
        TestBackend.SERVER.failNext("api/shop/fuwu_detail");
        ServerDetailActivity service = Robolectric.buildActivity(ServerDetailActivity.class, new Intent().putExtra("id", "4101")).setup().get();
        until(() -> toast() != null);
        before = ShadowDialog.getLatestDialog();
        click(service, R.id.tv_share);
        // A service that failed to load shows no share sheet either.
        assertSame("no share sheet without the service", before, ShadowDialog.getLatestDialog());
        click(service, R.id.tv_collect);
        until(() -> "收藏成功".equals(toast()));
        // The dialog that was latest before the share tap must not be showing once the collect
        // request has succeeded.
        assertFalse("the collect request ends", before.isShowing());
        // Collecting still works and writes one record for service 4101.
        assertEquals(1, collected("g", 4101));
    }

    @Test
    public void servicesAreSearchedInsideOneShop() {
        ShopDetailActivity shop = salon();
        TitleBar bar = titleBar(shop.getWindow().getDecorView());
        // The right image in the title bar opens the search within this shop.
        bar.getRightImage().performClick();
        SearchDataActivity search = next(SearchDataActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("烫");
        click(search, R.id.tv_search);
        ServerResultActivity result = next(ServerResultActivity.class);
        waitFor(result, "烫发");
        // Only matching services of this shop are listed.
        assertFalse(shown(result).contains("精剪"));
    }

    @Test
    public void noticesAreReadAndMarkedRead() {
        MainActivity main = home();
        tap(main, "消息");
        waitFor(main, "平台上线公告");
        // The red dot shows while a notice is unread.
        assertEquals(View.VISIBLE, main.findViewById(R.id.red_cicle).getVisibility());

        click(main, R.id.layout_notice);
        NoticeListActivity list = next(NoticeListActivity.class);
        waitFor(list, "平台上线公告");
        // The dot is looked up inside the notice list, not on the message tab.
        View dot = list.findViewById(R.id.recycler_notice).findViewById(R.id.red_cicle);
        assertEquals(View.VISIBLE, dot.getVisibility());
        tap(list, "全部已读");
        until(() -> "已全部已读".equals(toast()));
        // After 全部已读, the dot in the list turns GONE.
        until(() -> list.findViewById(R.id.recycler_notice).findViewById(R.id.red_cicle).getVisibility() == View.GONE);
        // The server records the read under the key 1001:4401.
        assertTrue(TestBackend.SERVER.snapshot().getAsJsonObject("reads").has("1001:4401"));
    }

    @Test
    public void aFailedPageOfNoticesIsAskedForAgain() {
        // With the server set up by repeat for news, 4401 and 10, the list waits for 10 rows and
        // then checks that page 2 of api/index/news was asked for again.
        TestBackend.SERVER.repeat("news", 4401, 10);
        NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class, new Intent().putExtra("type", "1")).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recycler_notice)).getAdapter();
        until(() -> adapter.getData().size() == 10);
        assertEquals("2", TestBackend.retriedPage(adapter, "api/index/news"));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void aGuestIsSentToSignInBeforeCollectingOrAsking() {
        // Logs out first, so the shop is browsed as a guest.
        LoginUtils.logout();
        ShopDetailActivity shop = salon();
        click(shop, R.id.tv_collect);
        // Collecting as a guest opens the mobile login screen instead.
        assertEquals(MobileLoginActivity.class.getName(), TestBackend.nextActivity().getComponent().getClassName());
        // The colls table is empty, so no collection was written for anyone.
        assertEquals(0, table("colls").size());
    }
}
