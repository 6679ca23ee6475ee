package com.zz.mallapp.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.google.gson.JsonObject;
import com.zz.mallapp.R;
import com.zz.mallapp.TestBackend;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.seller.home.SellerDataActivity;
import com.zz.mallapp.seller.home.SellerOrderActivity;
import com.zz.mallapp.seller.home.SellerOrderFragment;
import com.zz.mallapp.seller.home.SystemMessagSellerActivity;
import com.zz.mallapp.user.home.NoticeListActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The seller's home (Main2Activity's first tab) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SellerHomeTest {

    /**
     * Calling the empty start method loads TestBackend, and its static initializer starts the
     * server and sets the app's backend properties before any test touches the app.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Before
    public void newInstall() {
        // Runs before every test, so no booking, login or cache carries over from an earlier test.
        TestBackend.reset();
    }

    /** A buyer books the seeded shop 3001 for tomorrow 10:00; returns the order's id. */
    static int book(String buyer) {
        // Booking signs in as the buyer and replaces any current login, so callers must sign in
        // the seller afterwards, as home does.
        TestBackend.signIn(buyer, false);
        Map<String, String> m = new HashMap<>();
        m.put("id", "3001");
        // LocalDate prints as yyyy-MM-dd, so the time is tomorrow's date followed by " 10:00".
        m.put("time", LocalDate.now().plusDays(1) + " 10:00");
        assertEquals(1, RetrofitEngine.getInstence().API().yuyue(m).blockingFirst().code);
        // The id of the last entry in the orders array is taken as the new booking; with no orders
        // it stays 0.
        int id = 0;
        for (var o : TestBackend.SERVER.snapshot().getAsJsonArray("orders")) id = o.getAsJsonObject().get("id").getAsInt();
        return id;
    }

    /**
     * The first entry of the snapshot's shops array, which these tests read as the signed-in
     * seller's shop.
     */
    static JsonObject shop() {
        return TestBackend.SERVER.snapshot().getAsJsonArray("shops").get(0).getAsJsonObject();
    }

    /**
     * Returns null when no order has this id.
     */
    static JsonObject order(int id) {
        for (var o : TestBackend.SERVER.snapshot().getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("id").getAsInt() == id) return o.getAsJsonObject();
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Signs in the seeded seller with role 2, then waits until the shop name is filled, which
     * shows the home's shop request has answered.
     */
    static Main2Activity home() {
        TestBackend.signIn("13900000001", true);
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        TestBackend.await(() -> text(home, R.id.tv_shop_name).equals("丽人美发沙龙"));
        return home;
    }

    /**
     * Waits for the next started intent and checks its target class, then builds that activity
     * from the intent so its extras reach it; any other activity started first fails the
     * assertion.
     */
    static <T extends Activity> T open(Class<T> type) {
        Intent next = TestBackend.nextActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Taps the dialog's submit once the tap that opened it has been let go (ButterKnife's debounce). */
    static void submit(Dialog d) {
        shadowOf(Looper.getMainLooper()).idle();
        d.findViewById(R.id.tv_submit).performClick();
        // Idling after the click runs the posted work, so a toast or dismissal is visible to the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsTheShopItsHoursAndBookings() {
        // The booking is made before the home loads, so the counts it fetches include it.
        book("13800000001");
        Main2Activity home = home();
        assertEquals("营业时间：09:00~21:00", text(home, R.id.tv_yingyeshij));
        assertEquals("信用分:100", text(home, R.id.tv_xinyong));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_vip).getVisibility());
        // The unread badge fills in after the shop name, so it needs its own wait.
        TestBackend.await(() -> home.findViewById(R.id.tv_order_yiyuyue).findViewById(R.id.tv_unread).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_order_yiyuyue).findViewById(R.id.tv_unread)).getText().toString());
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.recycler_notice)).getAdapter().getItemCount());

        home.findViewById(R.id.tv_notice_more).performClick();
        Intent notices = TestBackend.nextActivity();
        assertEquals(NoticeListActivity.class.getName(), notices.getComponent().getClassName());
        assertEquals("2", notices.getStringExtra("type"));
    }

    /**
     * The start wheel is set to 10:30 and the end wheel keeps 21:00, giving 10:30~21:00.
     */
    @Test
    public void businessHoursAndRestDatesAreSet() {
        Main2Activity home = home();
        home.findViewById(R.id.iv_edit_time).performClick();
        Dialog hours = ShadowDialog.getLatestDialog();
        TimeEntity ten = new TimeEntity();
        ten.setHour(10);
        ten.setMinute(30);
        ((TimeWheelLayout) hours.findViewById(R.id.wheel_first)).setDefaultValue(ten);
        submit(hours);
        TestBackend.await(() -> text(home, R.id.tv_yingyeshij).equals("营业时间：10:30~21:00"));
        assertEquals("10:30", shop().get("stime").getAsString());

        home.findViewById(R.id.iv_edit_rest).performClick();
        // The rest dialog is submitted untouched, and both wheels default to today, so the range
        // is today~today and the shop shows as resting.
        submit(ShadowDialog.getLatestDialog());
        String today = LocalDate.now().toString();
        TestBackend.await(() -> text(home, R.id.tv_rest_time).equals("休息时间：" + today + "~" + today));
        assertEquals("休息中", text(home, R.id.tv_shop_status));
        assertEquals(today, shop().get("xx_etime").getAsString());
    }

    @Test
    public void restDatesEndingBeforeTheyStartAreRefused() {
        Main2Activity home = home();
        home.findViewById(R.id.iv_edit_rest).performClick();
        Dialog rest = ShadowDialog.getLatestDialog();
        // The end wheel's first child is taken as its year picker; one year back puts the end
        // before the start.
        NumberPicker endYear = (NumberPicker) ((ViewGroup) rest.findViewById(R.id.wheel_second)).getChildAt(0);
        endYear.setValue(endYear.getValue() - 1);
        submit(rest);
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
        assertTrue(rest.isShowing());
        // The start date stays empty, showing the refused range never reached the server.
        assertEquals("", shop().get("xx_stime").getAsString());
    }

    @Test
    public void bookingsAreMarkedArrivedOrNotArrived() {
        int first = book("13800000001");
        int second = book("13800000002");
        home().findViewById(R.id.tv_order_yiyuyue).performClick();
        SellerOrderActivity orders = open(SellerOrderActivity.class);
        RecyclerView list = booked(orders);
        TestBackend.await(() -> rows(list) == 2);

        // Row 0 holds the later booking, since it is second whose status becomes 2; a marked row
        // then leaves the 已预约 tab.
        mark(list, R.id.tv_yidaodian, "确定用户已到店?");
        TestBackend.await(() -> order(second).get("status").getAsInt() == 2);
        TestBackend.await(() -> rows(list) == 1);
        assertEquals("已确认到店", ShadowToast.getTextOfLatestToast());

        mark(list, R.id.tv_weidaodian, "确定用户未到店?");
        // A not-arrived mark stores status -3.
        TestBackend.await(() -> order(first).get("status").getAsInt() == -3);
        // Checks the rendered rows rather than the adapter's data.
        TestBackend.await(() -> noRows(list));
    }

    @Test
    public void aFailedSecondPageOfBookingsLoadsOnRetryAndAMarkReloadsTheFirst() {
        // One booking plus 11 clones gives 12 orders; page 1 holds 10 and page 2 the other 2.
        TestBackend.SERVER.repeat("orders", book("13800000001"), 11);
        home().findViewById(R.id.tv_order_yiyuyue).performClick();
        RecyclerView list = booked(open(SellerOrderActivity.class));
        TestBackend.await(() -> rows(list) == 10);
        assertEquals("2", TestBackend.retriedPage((BaseQuickAdapter<?, ?>) list.getAdapter(), "api/sindex/order_list"));
        TestBackend.await(() -> rows(list) == 12);

        mark(list, R.id.tv_yidaodian, "确定用户已到店?");
        // A mark reloads the list from page 1, so the rows drop back to 10.
        TestBackend.await(() -> "1".equals(TestBackend.SERVER.lastParam("api/sindex/order_list", "page")) && rows(list) == 10);
    }

    static int rows(RecyclerView list) {
        // Counts the adapter's data, including rows not yet laid out.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** No order row is on screen, as when the tab's last booking is settled. */
    static boolean noRows(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_order_id) != null) return false;
        }
        return true;
    }

    /** The 已预约 tab's list. */
    static RecyclerView booked(FragmentActivity orders) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // The 已预约 tab is the SellerOrderFragment whose type argument is 1.
            if (f instanceof SellerOrderFragment && f.getArguments().getInt("type") == 1) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no 已预约 tab");
    }

    static void mark(RecyclerView list, int button, String question) {
        // Idling first lays out the list, so row 0 has a view holder to click.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        // The right button confirms; the question text is checked first so the wrong action fails
        // loudly.
        confirm.findViewById(R.id.tv_right).performClick();
    }

    @Test
    public void shopDataCountsTodaysBooking() {
        book("13800000001");
        home().findViewById(R.id.tv_dianpushuju).performClick();
        SellerDataActivity data = open(SellerDataActivity.class);
        // With one booking made in this test, the totals read 1 overall, 0 yesterday and 1 today.
        TestBackend.await(() -> text(data, R.id.tv_order).equals("订单量\n总计 1　昨日 0　今日 1"));
    }

    @Test
    public void unreadSystemMessagesAreOfferedThenRead() {
        book("13800000001");
        home();
        // Advancing the clock one second lets the delayed unread-message prompt show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog ask = TestBackend.shownDialog(R.id.tv_content);
        assertEquals("您有未读的系统消息，请及时查看", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        // Confirming the prompt opens the seller's system messages.
        ask.findViewById(R.id.tv_right).performClick();

        SystemMessagSellerActivity messages = open(SystemMessagSellerActivity.class);
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        TestBackend.await(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_content) != null);
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString().startsWith("您有新的预约订单"));
        // After the messages are viewed, the first message's status on the server is 1.
        assertEquals(1, TestBackend.SERVER.snapshot().getAsJsonArray("xiaoxi").get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void aFailedSecondPageOfSystemMessagesLoadsOnRetry() {
        book("13800000001");
        for (var m : TestBackend.SERVER.snapshot().getAsJsonArray("xiaoxi")) {
            // Each message for user 2001 is cloned 11 times, so the list runs past one ten-row
            // page.
            if (m.getAsJsonObject().get("user_id").getAsInt() == 2001) TestBackend.SERVER.repeat("xiaoxi", m.getAsJsonObject().get("id").getAsInt(), 11);
        }
        // The seller signs in again because book left the buyer signed in.
        TestBackend.signIn("13900000001", true);
        RecyclerView list = Robolectric.buildActivity(SystemMessagSellerActivity.class).setup().get().findViewById(R.id.recycler_view);
        TestBackend.await(() -> rows(list) == 10);
        assertEquals("2", TestBackend.retriedPage((BaseQuickAdapter<?, ?>) list.getAdapter(), "api/sindex/xiaoxi"));
        TestBackend.await(() -> rows(list) == 12);
    }
}
