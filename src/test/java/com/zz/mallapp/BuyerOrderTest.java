/*
 * Robolectric tests drive the buyer's booking and order screens against TestBackend, which is
 * reset before every test. Orders are mostly set up without the UI: BuyerScreens.book returns a
 * new order id, arrive moves an order on, and reviews and cancellations go through
 * RetrofitEngine's API with blockingFirst. Each screen under test then loads orders that already
 * exist. UI steps tap rows, turn the wheels of the booking-time dialog and confirm dialogs.
 * TestBackend.await polls for asynchronous replies. Assertions compare the server's JSON snapshot
 * with the text and visibility of list rows.
 */
package com.zz.mallapp;

import static com.zz.mallapp.BuyerScreens.arrive;
import static com.zz.mallapp.BuyerScreens.book;
import static com.zz.mallapp.BuyerScreens.day;
import static com.zz.mallapp.BuyerScreens.mineTab;
import static com.zz.mallapp.BuyerScreens.order;
import static com.zz.mallapp.BuyerScreens.pickPhoto;
import static com.zz.mallapp.BuyerScreens.rows;
import static com.zz.mallapp.BuyerScreens.shown;
import static com.zz.mallapp.BuyerScreens.tap;
import static com.zz.mallapp.BuyerScreens.tapOpens;
import static com.zz.mallapp.BuyerScreens.text;
import static com.zz.mallapp.BuyerScreens.toast;
import static com.zz.mallapp.BuyerScreens.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.google.gson.JsonObject;
import com.willy.ratingbar.ScaleRatingBar;
import com.zz.mallapp.dialog.YuyueTimeDialog;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.user.MainActivity;
import com.zz.mallapp.user.classify.ShopDetailActivity;
import com.zz.mallapp.user.login.MobileLoginActivity;
import com.zz.mallapp.user.mine.MyOrderActivity;
import com.zz.mallapp.user.mine.OrderFragment;
import com.zz.mallapp.user.mine.OrderResultActivity;
import com.zz.mallapp.user.mine.PingjiaActivity;
import com.zz.mallapp.user.mine.PingjiaDetailActivity;
import com.zz.mallapp.user.mine.SearchDataActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The buyer's bookings and orders: book, list by state, change, cancel, arrive, review, search. */
@RunWith(RobolectricTestRunner.class)
public class BuyerOrderTest {

    /**
     * Runs once before any test in the class; newInstall resets the backend before every test.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Before
    public void newInstall() {
        TestBackend.reset();
    }

    /** Turns a wheel to the item, as a finger does (the change is reported). */
    static void turn(WheelView wheel, int index) {
        // Calls NumberPicker's private setValueInternal on the wheel with its notify flag set to
        // true. This fires the value-change listener the dialog relies on, which a plain setValue
        // would not fire. Called this way, the wheel must be a NumberPicker.
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, wheel, "setValueInternal",
                ClassParameter.from(int.class, index), ClassParameter.from(boolean.class, true));
    }

    /** Picks the last day the booking dialog offers at its n-th hour, and submits. */
    static void pickTime(int hour) {
        // Acts on the latest dialog, so the booking-time dialog must be the newest one shown.
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView days = picker.findViewById(R.id.wheel_first);
        // The day wheel is turned to its last value, which these tests expect to be day(2).
        turn(days, days.getMaxValue());
        // The hour index counts from the shop's first slot. For shop 3001, index 0 gives 09:00 and
        // 3 gives 11:00. For shop 3002, with slots from 08:00 to 18:00, index 10 is the last of 11
        // slots.
        turn(picker.findViewById(R.id.wheel_second), hour);
        tap(picker.findViewById(R.id.tv_submit));
    }

    static void confirm() {
        // tv_right is the confirming button of the cancel and arrived dialogs.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
    }

    /** The list of the order tab the screen opened on. */
    static RecyclerView tab(MyOrderActivity screen, int position) {
        // Finds the attached OrderFragment whose "type" argument equals position. The tests use 0
        // for all, 1 for booked, 2 for awaiting review, 3 for reviewed and 5 for cancelled. An
        // AssertionError is thrown if no such tab is attached.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment && f.getArguments().getInt("type") == position) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no tab " + position);
    }

    static View onlyRow(RecyclerView list) {
        // Waits until the list holds exactly one row, so a leftover or missing row makes the wait
        // fail instead of returning the wrong row.
        TestBackend.await(() -> rows(list).size() == 1);
        return rows(list).get(0);
    }

    static void review(int order) {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + order);
        params.put("content", "很满意");
        params.put("pingfen", "4.0");
        // Posts a review with rating 4.0, the text "很满意" and no images, and blocks until the reply
        // arrives, which puts the order into the reviewed state without the review screen.
        RetrofitEngine.getInstence().API().pingjia(params, new ArrayList<>()).blockingFirst();
    }

    @Test
    public void bookAVisitFromTheShopScreen() {
        TestBackend.signIn("13800000001", false);
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("id", "3001")).setup().get();
        // The shop name appears only after the shop's details load, and booking needs them.
        TestBackend.await(() -> "丽人美发沙龙".equals(((TextView) shop.findViewById(R.id.tv_name)).getText().toString()));

        tap(shop.findViewById(R.id.tv_yuyue));
        pickTime(0);
        TestBackend.await(() -> "预约成功".equals(toast()));
        // The reset data holds no orders, so the new booking is first. It belongs to user 1001,
        // the one signed in here. Status 1 marks a new booking.
        JsonObject booked = TestBackend.SERVER.snapshot().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(1001, booked.get("user_id").getAsInt());
        assertEquals(3001, booked.get("shop_id").getAsInt());
        assertEquals(day(2) + " 09:00", booked.get("yytime").getAsString());
        assertEquals(1, booked.get("status").getAsInt());
    }

    @Test
    public void theClosingHourTheDialogOffersCanBeBooked() {
        TestBackend.signIn("13800000001", false);
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("id", "3002")).setup().get();
        TestBackend.await(() -> "洁家保洁".equals(((TextView) shop.findViewById(R.id.tv_name)).getText().toString()));

        tap(shop.findViewById(R.id.tv_yuyue));
        // This shop's 11 slots run from 08:00 to 18:00, so index 10 books its closing hour.
        pickTime(10); // the last of 08:00 to 18:00
        TestBackend.await(() -> "预约成功".equals(toast()));
        assertEquals(day(2) + " 18:00", TestBackend.SERVER.snapshot().getAsJsonArray("orders").get(0)
                .getAsJsonObject().get("yytime").getAsString());
    }

    @Test
    public void withoutOpeningHoursTheTimeDialogSubmitsNothing() {
        List<String> sent = new ArrayList<>();
        // Both time arguments are empty strings, so the dialog has no hours to offer and its
        // submit button sends nothing to the listener.
        YuyueTimeDialog dialog = new YuyueTimeDialog(Robolectric.buildActivity(Activity.class).setup().get(), "", "");
        dialog.setListener(sent::add);
        dialog.show();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        assertTrue(sent.isEmpty());
    }

    @Test
    public void aGuestIsSentToSignInBeforeBooking() {
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("id", "3001")).setup().get();
        TestBackend.await(() -> "丽人美发沙龙".equals(((TextView) shop.findViewById(R.id.tv_name)).getText().toString()));
        // Nobody is signed in, so booking opens the mobile login and no order is created.
        tapOpens(shop.findViewById(R.id.tv_yuyue), MobileLoginActivity.class);
        assertEquals(0, TestBackend.SERVER.snapshot().getAsJsonArray("orders").size());
    }

    @Test
    public void myOrdersByStateWithTheirCounts() {
        TestBackend.signIn("13800000001", false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        book(3001, day(2) + " 09:00");
        // One order stays booked and the other is marked arrived, so the booked and
        // awaiting-review counters each read "1".
        arrive(book(3002, day(2) + " 10:00"));
        View mine = mineTab(home);
        TextView waiting = mine.findViewById(R.id.layout_daipingjia).findViewById(R.id.tv_unread);
        TestBackend.await(() -> "1".equals(waiting.getText().toString()));
        assertEquals("1", ((TextView) mine.findViewById(R.id.layout_yiyuyue).findViewById(R.id.tv_unread)).getText().toString());

        MyOrderActivity orders = tapOpens(mine.findViewById(R.id.layout_daipingjia), MyOrderActivity.class);
        View row = onlyRow(tab(orders, 2));
        assertEquals("洁家保洁", shown(row, R.id.tv_name));
        assertEquals("待评价", shown(row, R.id.tv_status));
        View tabs = orders.findViewById(R.id.indicator_view);
        // Each tab's label sits beside its tv_unread badge, so the test finds the badge through
        // the label's parent.
        TestBackend.await(() -> ((View) text(tabs, "已预约").getParent()).findViewById(R.id.tv_unread).getVisibility() == View.VISIBLE);
        assertEquals("1", shown((View) text(tabs, "待评价").getParent(), R.id.tv_unread));
    }

    @Test
    public void changeThenCancelABooking() {
        TestBackend.signIn("13800000001", false);
        int id = book(3001, day(2) + " 09:00");
        MyOrderActivity orders = tapOpens(mineTab().findViewById(R.id.layout_yiyuyue), MyOrderActivity.class);
        RecyclerView booked = tab(orders, 1);

        tap(onlyRow(booked).findViewById(R.id.tv_genggaiyuyue));
        // Index 1 moves the 09:00 booking to 10:00. Both the server and the row must show the
        // change.
        pickTime(1);
        TestBackend.await(() -> "改约成功".equals(toast()));
        assertEquals(day(2) + " 10:00", order(id).get("yytime").getAsString());
        TestBackend.await(() -> shown(onlyRow(booked), R.id.tv_arrive_time).endsWith(day(2) + " 10:00"));

        tap(onlyRow(booked).findViewById(R.id.tv_quxiaoyuyue));
        confirm();
        TestBackend.await(() -> "取消成功".equals(toast()));
        // Status -1 marks a cancelled order, and the row leaves the booked tab.
        assertEquals(-1, order(id).get("status").getAsInt());
        TestBackend.await(() -> rows(booked).isEmpty());
    }

    @Test
    public void switchingOrderTabsThenCancellingKeepsEveryTabCurrent() {
        TestBackend.signIn("13800000001", false);
        book(3001, day(2) + " 09:00");
        book(3002, day(2) + " 10:00");
        MyOrderActivity orders = tapOpens(mineTab().findViewById(R.id.tv_order_all), MyOrderActivity.class);
        View tabs = orders.findViewById(R.id.indicator_view);
        // The test switches tabs back and forth before acting, so it checks that the booked tab
        // still reloads and answers after that switching.
        for (String name : new String[]{"已预约", "已超时", "全部", "已预约"}) {
            tap((View) text(tabs, name).getParent());
        }
        RecyclerView booked = tab(orders, 1);
        TestBackend.await(() -> rows(booked).size() == 2);

        tap(rows(booked).get(0).findViewById(R.id.tv_quxiaoyuyue));
        confirm();
        TestBackend.await(() -> "取消成功".equals(toast()));
        TestBackend.await(() -> rows(booked).size() == 1);
        tap((View) text(tabs, "已超时").getParent());
        // The cancelled tab, at position 5, must show the order cancelled from the booked tab once
        // it is selected.
        tap((View) text(tabs, "已取消").getParent());
        TestBackend.await(() -> rows(tab(orders, 5)).size() == 1);
    }

    @Test
    public void confirmArrivedAtTheShop() {
        TestBackend.signIn("13800000001", false);
        int id = book(3001, day(2) + " 09:00");
        MyOrderActivity orders = tapOpens(mineTab().findViewById(R.id.layout_yiyuyue), MyOrderActivity.class);
        RecyclerView booked = tab(orders, 1);

        tap(onlyRow(booked).findViewById(R.id.tv_yidaodian));
        // The arrival dialog's content text is checked before it is confirmed.
        assertEquals("确定您已到店?", shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        confirm();
        TestBackend.await(() -> "已确认到店".equals(toast()));
        // Status 2 marks an arrived order awaiting review, so it leaves the booked tab.
        assertEquals(2, order(id).get("status").getAsInt());
        TestBackend.await(() -> rows(booked).isEmpty());
    }

    @Test
    public void writeAReviewWithStarsTextAndAPhoto() throws Exception {
        TestBackend.signIn("13800000001", false);
        int id = book(3001, day(2) + " 09:00");
        arrive(id);
        MyOrderActivity orders = tapOpens(mineTab().findViewById(R.id.layout_daipingjia), MyOrderActivity.class);
        PingjiaActivity review = tapOpens(onlyRow(tab(orders, 2)).findViewById(R.id.tv_pingjia), PingjiaActivity.class);

        // Storage permissions are granted before the first grid cell is tapped, so the photo can
        // be picked without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GridView photos = review.findViewById(R.id.grid_view);
        tap(photos.getAdapter().getView(0, null, photos));
        pickPhoto(review);
        // A count of two means the grid holds the picked photo in cell 0 and one further cell.
        TestBackend.await(() -> photos.getAdapter().getCount() == 2);
        ((ScaleRatingBar) review.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) review.findViewById(R.id.et_content)).setText("剪得不错");
        tap(review.findViewById(R.id.tv_submit));

        TestBackend.await(review::isFinishing);
        assertEquals("评价成功", toast());
        // Status 3 marks a reviewed order.
        assertEquals(3, order(id).get("status").getAsInt());
        // The assertion reads index 1, so the reset data holds one comment before this review. The
        // stored image equals the grid's first item and lies under the server's uploads path, so
        // the grid holds the uploaded URL that the review sent.
        JsonObject written = TestBackend.SERVER.snapshot().getAsJsonArray("comments").get(1).getAsJsonObject();
        assertEquals("剪得不错", written.get("content").getAsString());
        assertEquals(4.0, written.get("pingfen").getAsDouble(), 0);
        assertEquals(photos.getAdapter().getItem(0), written.getAsJsonArray("images").get(0).getAsString());
        assertTrue(written.getAsJsonArray("images").get(0).getAsString().startsWith(TestBackend.SERVER.baseUrl() + "uploads/"));
    }

    @Test
    public void anEmptyReviewIsRefused() {
        TestBackend.signIn("13800000001", false);
        int id = book(3001, day(2) + " 09:00");
        arrive(id);
        // The order id is passed as a string in the "id" extra.
        PingjiaActivity review = Robolectric.buildActivity(PingjiaActivity.class,
                new Intent().putExtra("id", "" + id)).setup().get();
        tap(review.findViewById(R.id.tv_submit));
        assertEquals("请输入评价内容", toast());
        // The empty review is refused locally. The order stays at status 2 and the screen stays
        // open.
        assertEquals(2, order(id).get("status").getAsInt());
        assertFalse(review.isFinishing());
    }

    @Test
    public void viewMyReview() {
        TestBackend.signIn("13800000001", false);
        int id = book(3001, day(2) + " 09:00");
        arrive(id);
        review(id);
        MyOrderActivity orders = tapOpens(mineTab().findViewById(R.id.layout_yipingjia), MyOrderActivity.class);
        PingjiaDetailActivity mine = tapOpens(onlyRow(tab(orders, 3)).findViewById(R.id.tv_chakanpingjia),
                PingjiaDetailActivity.class);
        TestBackend.await(() -> "很满意".equals(shown(mine.getWindow().getDecorView(), R.id.tv_content)));
        // The detail screen shows the text and the 4.0 rating that review() posted.
        assertEquals(4.0f, ((ScaleRatingBar) mine.findViewById(R.id.ratingBar)).getRating(), 0);
    }

    @Test
    public void searchMyOrdersAndActOnAResult() {
        TestBackend.signIn("13800000001", false);
        book(3001, day(2) + " 09:00");
        int id = book(3002, day(2) + " 09:00");
        MyOrderActivity orders = tapOpens(mineTab().findViewById(R.id.tv_order_all), MyOrderActivity.class);
        RecyclerView all = tab(orders, 0);
        TestBackend.await(() -> rows(all).size() == 2);

        SearchDataActivity search = tapOpens(orders.mTitleBar.getRightImage(), SearchDataActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("洁家");
        OrderResultActivity found = tapOpens(search.findViewById(R.id.tv_search), OrderResultActivity.class);
        RecyclerView results = found.findViewById(R.id.recycler_view);
        assertEquals("洁家保洁", shown(onlyRow(results), R.id.tv_name));

        tap(onlyRow(results).findViewById(R.id.tv_genggaiyuyue));
        // Index 3 moves the booking from 09:00 to 11:00.
        pickTime(3);
        TestBackend.await(() -> "改约成功".equals(toast()));
        assertEquals(day(2) + " 11:00", order(id).get("yytime").getAsString());
        TestBackend.await(() -> shown(onlyRow(results), R.id.tv_arrive_time).endsWith("11:00"));

        tap(onlyRow(results).findViewById(R.id.tv_quxiaoyuyue));
        confirm();
        TestBackend.await(() -> "已取消".equals(shown(onlyRow(results), R.id.tv_status)));
        // the order screen beneath shows the change too
        TestBackend.await(() -> text(all, "已取消") != null && text(all, "预约到店时间：" + day(2) + " 11:00") != null);
    }

    @Test
    public void anOrdersStateDecidesWhichActionsItOffers() {
        TestBackend.signIn("13800000001", false);
        // Builds one order for each state on shop 3002: reviewed, awaiting review, and cancelled
        // through the API.
        int reviewed = book(3002, day(2) + " 09:00");
        arrive(reviewed);
        review(reviewed);
        arrive(book(3002, day(2) + " 10:00"));
        Map<String, String> cancel = new HashMap<>();
        cancel.put("id", "" + book(3002, day(2) + " 11:00"));
        RetrofitEngine.getInstence().API().cancelYuyue(cancel).blockingFirst();
        book(3001, day(2) + " 09:00");
        // Advancing the server clock turns the 09:00 booking on shop 3001 into a timed-out one.
        // The day(5) booking stays current.
        TestBackend.SERVER.advanceClock(3 * 24 * 60);
        book(3001, day(5) + " 09:00");

        MyOrderActivity orders = tapOpens(mineTab().findViewById(R.id.tv_order_all), MyOrderActivity.class);
        RecyclerView all = tab(orders, 0);
        TestBackend.await(() -> rows(all).size() == 5);
        Map<String, String> offered = new HashMap<>();
        int[] actions = {R.id.tv_quxiaoyuyue, R.id.tv_genggaiyuyue, R.id.tv_yidaodian, R.id.tv_weidaodian,
                R.id.tv_pingjia, R.id.tv_chakanpingjia};
        // Each row's six actions are written as x for visible and - for hidden, keyed by the row's
        // status text. For example, "xxxx--" means cancel, change, arrived and not-arrived are
        // offered. The five rows have five distinct statuses, so no key is overwritten.
        for (View row : rows(all)) {
            StringBuilder shownActions = new StringBuilder();
            for (int i = 0; i < actions.length; i++) {
                shownActions.append(visible(row, actions[i]) ? "x" : "-");
            }
            offered.put(shown(row, R.id.tv_status), shownActions.toString());
        }
        assertEquals("xxxx--", offered.get("已预约"));
        assertEquals("--xx--", offered.get("已超时"));
        assertEquals("----x-", offered.get("待评价"));
        assertEquals("-----x", offered.get("已评价"));
        assertEquals("------", offered.get("已取消"));
    }

    @Test
    public void aFailedSecondPageOfOrdersIsAskedForAgain() {
        TestBackend.signIn("13800000001", false);
        // Ten copies of a single order are made, enough for the all and booked tabs to fill their
        // first page of ten.
        TestBackend.SERVER.repeat("orders", book(3001, day(2) + " 09:00"), 10);
        MyOrderActivity orders = tapOpens(mineTab().findViewById(R.id.tv_order_all), MyOrderActivity.class);
        BaseQuickAdapter<?, ?> all = (BaseQuickAdapter<?, ?>) tab(orders, 0).getAdapter();
        TestBackend.await(() -> all.getData().size() == 10
                && ((BaseQuickAdapter<?, ?>) tab(orders, 1).getAdapter()).getData().size() == 10);
        // retriedPage reports the page asked for again, and "2" shows that the second page was
        // requested a second time.
        assertEquals("2", TestBackend.retriedPage(all, "api/user/order_list"));

        // The search results screen loads its list page by page as well, and its second page must
        // also be asked for again.
        OrderResultActivity found = Robolectric.buildActivity(OrderResultActivity.class,
                new Intent().putExtra("keyword", "丽人")).setup().get();
        BaseQuickAdapter<?, ?> results = (BaseQuickAdapter<?, ?>) ((RecyclerView) found.findViewById(R.id.recycler_view)).getAdapter();
        TestBackend.await(() -> results.getData().size() == 10);
        assertEquals("2", TestBackend.retriedPage(results, "api/user/order_list"));
    }
}
