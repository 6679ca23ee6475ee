/*
 * Exercises the seller's service management end to end under Robolectric. Each test signs a seller
 * in, opens Main2Activity, taps views and types into fields, then checks both the screens and the
 * TestBackend server's snapshot. The static helpers find shown views, build the next started
 * activity, force a fixed-size layout so that recycler rows get bound, and wait on conditions
 * through TestBackend.await; SellerPaymentsTest imports them. Order matters: an activity is built
 * only after the tap that starts it, and rows are read only after a layout pass.
 */
package com.zz.mallapp.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zz.mallapp.R;
import com.zz.mallapp.TestBackend;
import com.zz.mallapp.adapter.GridSelectAdapter;
import com.zz.mallapp.seller.home.AnswerSellerActivity;
import com.zz.mallapp.seller.home.EvaluateActivity;
import com.zz.mallapp.seller.home.QuestionActivity;
import com.zz.mallapp.seller.home.ServerCateActivity;
import com.zz.mallapp.seller.server.AddServerActivity;
import com.zz.mallapp.seller.server.ServerEditActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The seller's services, their categories, reviews and questions, from Main2Activity's tabs. */
@RunWith(RobolectricTestRunner.class)
public class SellerServicesTest {

    /**
     * Starts the backend once per class; each test still resets it before running.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Before
    public void newInstall() {
        TestBackend.reset();
    }

    @After
    public void idle() {
        TestBackend.await(() -> true);
    }

    // ---------------------------------------------------------------- helpers (shared with SellerPaymentsTest)

    /** Signs the seeded seller in and opens the seller's home, as the splash screen does. */
    static Main2Activity home(String mobile) {
        // Signs in first, so the home screen is created after the seller's state is set; the wait
        // then lets its first loads settle.
        TestBackend.signIn(mobile, true);
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        TestBackend.await(() -> true);
        return main;
    }

    /** Taps the bottom tab with this title. */
    static void tab(Activity a, String title) {
        // The title label sits two levels below the tappable tab item, so the tap goes to its
        // grandparent. When no shown view carries the title, find returns null and the getParent
        // call throws.
        tap(((View) find(a.getWindow().getDecorView(), title).getParent().getParent()));
        // Lays the screen out after switching, so the newly shown tab's recycler rows get bound.
        layout(a);
    }

    /** Builds the screen the app started last, as the system would. */
    static <T extends Activity> T open(Class<T> type) {
        // Checks that the next started intent targets the expected class, so a wrong navigation
        // fails here instead of at a later lookup.
        Intent next = TestBackend.nextActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Robolectric's setup creates, starts and resumes the activity; the wait then lets its
        // first requests finish.
        T a = Robolectric.buildActivity(type, next).setup().get();
        TestBackend.await(() -> true);
        return a;
    }

    /**
     * Forces a fixed 1080 by 4000 layout on the window. The tall height lets a RecyclerView bind
     * every row a test reads, and findViewHolderForAdapterPosition returns null for rows that are
     * not laid out.
     */
    static void layout(Activity a) {
        // Pending work runs first, so the layout reflects the latest data.
        TestBackend.await(() -> true);
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    /** The shown view with this id. */
    @SuppressWarnings("unchecked")
    static <T extends View> T shown(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }

    /**
     * Starts the same search at the activity's decor view.
     */
    static <T extends View> T shown(Activity a, int id) {
        return shown(a.getWindow().getDecorView(), id);
    }

    /** The shown text view that says text. */
    static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The row at position must be bound by a layout pass first, or the holder is null and this
     * throws. An id of 0 returns the whole item view, which tests use to tap the row itself.
     */
    static View row(RecyclerView list, int position, int id) {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    /** Taps the view and lets the main looper run, as ButterKnife's click debouncing needs. */
    static void tap(View v) {
        v.performClick();
        TestBackend.await(() -> true);
    }

    /**
     * Counts the adapter's data rather than the laid-out children, so the count shows loaded items
     * before any layout. The adapter must be a BaseQuickAdapter.
     */
    static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Compares only the most recent toast, so a toast shown after the expected one keeps the wait
     * from matching.
     */
    static void awaitToast(String text) {
        TestBackend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Scans a fresh snapshot of the table for this id. It returns null once the row is gone, which
     * the tests use to check deletions.
     */
    static JsonObject row(String table, int id) {
        for (JsonElement e : TestBackend.SERVER.snapshot().getAsJsonArray(table)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Returns the first goods row whose title matches exactly, or null.
     */
    static JsonObject goods(String title) {
        for (JsonElement e : TestBackend.SERVER.snapshot().getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("title").getAsString().equals(title)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The services list on the 服务 tab, loaded. */
    static RecyclerView services(Main2Activity main, int count) {
        tab(main, "服务");
        RecyclerView list = shown(main, R.id.recycler_view);
        TestBackend.await(() -> rows(list) == count);
        layout(main);
        return list;
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void listSearchUnlistAndDeleteInBulk() {
        Main2Activity main = home("13900000001");
        RecyclerView list = services(main, 2);

        ((EditText) shown(main, R.id.et_search)).setText("烫");
        tap(shown(main, R.id.tv_search));
        TestBackend.await(() -> rows(list) == 1);
        layout(main);
        assertEquals("烫发", text(row(list, 0, R.id.tv_name)));
        // Unlisting shows a toast, changes the row's status text, and sets goods 4102's status to
        // 2.
        tap(row(list, 0, R.id.tv_xiajia));
        awaitToast("下架成功");
        // The layout runs inside the condition because the changed row is only rebound by a layout
        // pass.
        TestBackend.await(() -> {
            layout(main);
            return text(row(list, 0, R.id.tv_status)).equals("已下架");
        });
        assertEquals(2, row("goods", 4102).get("status").getAsInt());

        ((EditText) shown(main, R.id.et_search)).setText("");
        tap(shown(main, R.id.tv_search));
        TestBackend.await(() -> rows(list) == 2);
        layout(main);
        // Selects both rows for bulk deletion, with a layout in between so the second row's holder
        // is current.
        tap(row(list, 0, R.id.iv_select));
        layout(main);
        tap(row(list, 1, R.id.iv_select));
        tap(shown(main, R.id.tv_delete));
        awaitToast("删除成功");
        TestBackend.await(() -> rows(list) == 0);
        // Deleting every row hides the edit bar. Goods 4103, which is not in this seller's list,
        // survives, so the deletion reaches only the selected rows.
        assertEquals(View.GONE, main.findViewById(R.id.layout_edit).getVisibility());
        assertTrue(row("goods", 4101) == null && row("goods", 4102) == null);
        assertNotNull(row("goods", 4103));
    }

    @Test
    public void theServicesTabWorksAfterItsViewIsMadeAgain() {
        Main2Activity main = home("13900000001");
        services(main, 2);
        FragmentManager fm = main.getSupportFragmentManager();
        // The tag is the one the navigation library gives the services tab.
        Fragment tab = fm.findFragmentByTag("easy_navigation_2");
        // Detaching and attaching destroys and recreates the fragment's view, so the fresh
        // recycler view must load its two rows again.
        fm.beginTransaction().detach(tab).commitNow();
        fm.beginTransaction().attach(tab).commitNow();
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        TestBackend.await(() -> rows(list) == 2);
    }

    @Test
    public void aFailedSecondPageOfServicesLoadsOnRetry() {
        // Adds ten copies of goods 4101 to the two existing rows, making 12, and fails the next
        // page-2 request. The first page then fills with 10 rows and loading more fails.
        TestBackend.SERVER.repeat("goods", 4101, 10);
        TestBackend.SERVER.failNext("api/sindex/goods_list?page=2");
        RecyclerView list = services(home("13900000001"), 10);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        TestBackend.await(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        // The retry asks for page 2 again, and its success brings the list to all 12 rows.
        assertEquals("2", TestBackend.retriedPage(adapter, "api/sindex/goods_list"));
        TestBackend.await(() -> rows(list) == 12);
    }

    @Test
    public void addServiceWithPickedThumbnailAndCategory() throws Exception {
        Main2Activity main = home("13900000001");
        RecyclerView list = services(main, 2);
        tap(shown(main, R.id.tv_add));
        AddServerActivity add = open(AddServerActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("造型");
        ((EditText) add.findViewById(R.id.et_price)).setText("88");

        // Picks the thumbnail first, then opens the category picker from the form.
        pickPhoto(add, R.id.grid_logo);
        tap(add.findViewById(R.id.t_cate));
        pickCategory(add, "烫染");
        assertEquals("烫染", text(add.findViewById(R.id.t_cate)));

        tap(add.findViewById(R.id.tv_submit));
        awaitToast("发布成功，等待审核");
        assertTrue(add.isFinishing());
        JsonObject g = goods("造型");
        // The stored service has category 4002 for the picked title, a price of 88 saved as 88.00,
        // an uploaded image path, and the same status value an edited service gets.
        assertEquals(4002, g.get("cid").getAsInt());
        assertEquals("88.00", g.get("price").getAsString());
        assertTrue(g.get("image").getAsString().contains("uploads/"));
        assertEquals(3, g.get("status").getAsInt());
        TestBackend.await(() -> rows(list) == 3);
    }

    /** Picks a photo file for the grid through the system picker and waits for its upload. */
    static void pickPhoto(Activity a, int grid) throws Exception {
        // Grants the storage permissions first, so the tap goes straight to the picker without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        layout(a);
        GridView cells = a.findViewById(grid).findViewById(R.id.grid_view);
        // The last grid cell is the add cell.
        tap(cells.getChildAt(cells.getChildCount() - 1));
        TestBackend.await(() -> true);
        ShadowActivity shadow = shadowOf(a);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // An 8 by 8 bitmap compressed into the cache directory gives the picker result a real file
        // to upload.
        File photo = new File(a.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        GridSelectAdapter adapter = (GridSelectAdapter) cells.getAdapter();
        // The adapter gains its one picture only after the upload, so this wait covers the upload.
        TestBackend.await(() -> adapter.getData().size() == 1);
    }

    /** Picks the category with this title in ServerCateActivity (type 2), started for a result. */
    static void pickCategory(Activity a, String title) {
        // A missing type extra reads as 0 and fails the check for 2.
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(2, started.getIntExtra("type", 0));
        ServerCateActivity cates = Robolectric.buildActivity(ServerCateActivity.class, started).setup().get();
        RecyclerView list = cates.findViewById(R.id.recycler_view);
        TestBackend.await(() -> rows(list) == 2);
        layout(cates);
        // Of the two category rows, row 0 is picked if its label matches title and row 1
        // otherwise, so a title that is in neither row still picks row 1.
        tap(row(list, text(row(list, 0, R.id.tv_content)).equals(title) ? 0 : 1, 0));
        assertTrue(cates.isFinishing());
        // Hands the picker's result code and intent back to the form, as the system would once the
        // picker finishes.
        shadowOf(a).receiveResult(started, shadowOf(cates).getResultCode(), shadowOf(cates).getResultIntent());
    }

    @Test
    public void editThenDeleteService() {
        Main2Activity main = home("13900000001");
        RecyclerView list = services(main, 2);
        // Finds which of the two rows shows this service, rather than assuming the row order.
        int row = text(row(list, 0, R.id.tv_name)).equals("精剪") ? 0 : 1;
        tap(row(list, row, 0));
        ServerEditActivity edit = open(ServerEditActivity.class);
        assertEquals("精剪", text(edit.findViewById(R.id.et_name)));
        assertEquals("剪发", text(edit.findViewById(R.id.t_cate)));
        ((EditText) edit.findViewById(R.id.et_price)).setText("68");
        tap(edit.findViewById(R.id.tv_submit));
        awaitToast("修改成功，等待审核");
        // The edit screen sets RESULT_OK. Goods 4101 stores the new price as 68.00, with the same
        // status value a new service gets.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("68.00", row("goods", 4101).get("price").getAsString());
        assertEquals(3, row("goods", 4101).get("status").getAsInt());

        // A fresh edit screen is built directly with id 4101 passed as a string extra. It must
        // finish loading the name before the delete is tapped.
        ServerEditActivity again = Robolectric.buildActivity(ServerEditActivity.class,
                new Intent(main, ServerEditActivity.class).putExtra("id", "4101")).setup().get();
        TestBackend.await(() -> text(again.findViewById(R.id.et_name)).equals("精剪"));
        tap(find(again.getWindow().getDecorView(), "删除"));
        // Confirms the deletion in the dialog; the row disappears from the server and the list
        // drops to one.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        awaitToast("删除成功");
        assertTrue(again.isFinishing());
        assertEquals(null, row("goods", 4101));
        TestBackend.await(() -> rows(list) == 1);
    }

    @Test
    public void manageCategoriesAndTheirOrder() {
        Main2Activity main = home("13900000001");
        tap(main.findViewById(R.id.tv_fuwufenlei));
        ServerCateActivity cates = open(ServerCateActivity.class);
        RecyclerView list = cates.findViewById(R.id.recycler_view);
        TestBackend.await(() -> rows(list) == 2);

        tap(cates.findViewById(R.id.tv_add));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("造型");
        tap(dialog.findViewById(R.id.tv_right));
        awaitToast("添加成功");
        TestBackend.await(() -> rows(list) == 3);
        layout(cates);
        // The added category appears at position 0.
        assertEquals("造型", text(row(list, 0, R.id.tv_content)));

        tap(row(list, 0, R.id.tv_edit));
        Dialog rename = ShadowDialog.getLatestDialog();
        assertEquals("造型", text(rename.findViewById(R.id.et_content)));
        ((EditText) rename.findViewById(R.id.et_content)).setText("造型设计");
        tap(rename.findViewById(R.id.tv_right));
        awaitToast("修改成功");

        // Moving the row at position 2 up turns the order [new, 剪发, 烫染] into [new, 烫染, 剪发]. The
        // wait polls position 1, and a layout then refreshes position 2.
        tap(row(list, 2, R.id.iv_up));
        awaitToast("排序成功");
        TestBackend.await(() -> text(row(list, 1, R.id.tv_content)).equals("烫染"));
        layout(cates);
        assertEquals("剪发", text(row(list, 2, R.id.tv_content)));
        assertEquals("造型设计", text(row(list, 0, R.id.tv_content)));

        // Deleting the added category brings the list back to its two seeded rows.
        tap(row(list, 0, R.id.tv_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        awaitToast("删除成功");
        TestBackend.await(() -> rows(list) == 2);
    }

    @Test
    public void readReviewsAndAnswerAQuestion() {
        Main2Activity main = home("13900000001");
        tap(main.findViewById(R.id.tv_pingjia));
        EvaluateActivity reviews = open(EvaluateActivity.class);
        RecyclerView list = reviews.findViewById(R.id.recycler_view);
        TestBackend.await(() -> rows(list) == 1);
        layout(reviews);
        assertEquals("4.5", text(reviews.findViewById(R.id.tv_score)));
        assertEquals("小红", text(row(list, 0, R.id.tv_name)));
        assertEquals("剪得很好", text(row(list, 0, R.id.tv_content)));

        // The question screen opens from the home screen still held in main; the reviews screen is
        // not closed first.
        tap(main.findViewById(R.id.tv_wenda));
        QuestionActivity questions = open(QuestionActivity.class);
        RecyclerView asked = questions.findViewById(R.id.recycler_view);
        TestBackend.await(() -> rows(asked) == 1);
        layout(questions);
        assertEquals("周末要排队吗？", text(row(asked, 0, R.id.tv_content_question)));
        tap(row(asked, 0, R.id.tv_all_answer));
        AnswerSellerActivity answers = open(AnswerSellerActivity.class);
        RecyclerView answered = answers.findViewById(R.id.recycler_view);
        TestBackend.await(() -> rows(answered) == 1);
        assertEquals("周末要排队吗？", text(answers.findViewById(R.id.tv_content_question)));

        tap(answers.findViewById(R.id.tv_add_question));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty answer is refused with a toast before anything is sent.
        tap(dialog.findViewById(R.id.tv_submit));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("周末也可预约");
        tap(dialog.findViewById(R.id.tv_submit));
        awaitToast("回答成功");
        TestBackend.await(() -> rows(answered) == 2);
        // The server's huida table holds 2 rows after the answer.
        assertEquals(2, TestBackend.SERVER.snapshot().getAsJsonArray("huida").size());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void addServiceRefusesAMissingNameOrThumbnail() {
        // The name is checked before the thumbnail, the form stays open, and the goods table keeps
        // its 3 rows.
        Main2Activity main = home("13900000001");
        services(main, 2);
        tap(shown(main, R.id.tv_add));
        AddServerActivity add = open(AddServerActivity.class);
        tap(add.findViewById(R.id.tv_submit));
        assertEquals("请输入服务名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("造型");
        tap(add.findViewById(R.id.tv_submit));
        assertEquals("请选择服务缩略图", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(3, TestBackend.SERVER.snapshot().getAsJsonArray("goods").size());
    }

    @Test
    public void categoryNeedsATitleAndOneInUseStays() {
        // An empty title is refused while the dialog stays open, and the left button then leaves
        // it.
        Main2Activity main = home("13900000001");
        tap(main.findViewById(R.id.tv_fuwufenlei));
        ServerCateActivity cates = open(ServerCateActivity.class);
        RecyclerView list = cates.findViewById(R.id.recycler_view);
        TestBackend.await(() -> rows(list) == 2);

        tap(cates.findViewById(R.id.tv_add));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.tv_right));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.tv_left));

        layout(cates);
        // Row 0 is category 4001, which services still use, so the server refuses the delete and
        // both rows remain.
        tap(row(list, 0, R.id.tv_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        awaitToast("该分类下还有服务，不能删除");
        assertNotNull(row("fcates", 4001));
        assertEquals(2, rows(list));
    }
}
