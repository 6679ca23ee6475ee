/*
 * Takes a seller through settling a shop in: logging in, filling the identity and shop forms with
 * uploaded pictures, and choosing category, area and map location through pickers. It then checks
 * the shop record on the TestBackend server and the review status screen. Other tests apply
 * through the Retrofit API directly, let the server refuse or approve the application, and edit an
 * approved shop, whose changes land under a pending object while the live title stays. Helpers
 * build each next screen from the intent the previous one started and answer pickers by hand.
 */
package com.zz.mallapp.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zz.mallapp.R;
import com.zz.mallapp.TestBackend;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.seller.home.MySettlectivity;
import com.zz.mallapp.seller.home.ShopInfoActivity;
import com.zz.mallapp.seller.login.SelectTypeActivity;
import com.zz.mallapp.seller.login.SellerLoginActivity;
import com.zz.mallapp.seller.settle.MapActivity;
import com.zz.mallapp.seller.settle.SettleAreaActivity;
import com.zz.mallapp.seller.settle.SettleCateActivity;
import com.zz.mallapp.seller.settle.SettleInfoActivity;
import com.zz.mallapp.seller.settle.SettleReSubmitActivity;
import com.zz.mallapp.seller.settle.SettleStatusActivity;
import com.zz.mallapp.seller.settle.ShopPerfectActivity;
import com.zz.mallapp.util.LoginUtils;
import com.zz.mallapp.widget.GridSelectView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** A seller settles a shop in, is reviewed, resubmits, and later edits the shop's records. */
@RunWith(RobolectricTestRunner.class)
public class SettleInTest {
    /**
     * The mobile the tests use for seller 2003, whose shop row is looked up by that user id.
     */
    static final String NEW_SELLER = "13900000003";

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Before
    public void newInstall() {
        TestBackend.reset();
        // Storage and location permissions are granted before every test, so picture and map
        // pickers open without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Logs in on the seller's password screen; returns the screen the login routes to. */
    static Intent login(String mobile) {
        // Ticks the agreement box, then logs in with the fixed password. The result is whatever
        // screen the login started next, so callers check its target through start.
        SellerLoginActivity login = Robolectric.buildActivity(SellerLoginActivity.class).setup().get();
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_password, "123456");
        login.findViewById(R.id.rb_xieyi).performClick();
        login.findViewById(R.id.tv_login).performClick();
        return TestBackend.nextActivity();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Checks the intent's target class before building, so a wrong route fails here.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Returns the first shop whose user_id matches, read from a fresh snapshot, or null.
     */
    static JsonObject shopOf(int userId) {
        for (var s : TestBackend.SERVER.snapshot().getAsJsonArray("shops")) {
            if (s.getAsJsonObject().get("user_id").getAsInt() == userId) return s.getAsJsonObject();
        }
        return null;
    }

    /** Taps the grid's add cell and answers the platform picker with a picture file, as it would. */
    static void pickImage(Activity a, int gridId) throws Exception {
        GridSelectView grid = a.findViewById(gridId);
        GridView cells = grid.findViewById(R.id.grid_view);
        // The picture count before the pick names the file and sets the wait for exactly one more
        // picture.
        int before = grid.getData().size();
        // Idles the looper so the grid's cells exist before the last one, the add cell, is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        cells.getChildAt(cells.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // Also pops the start from the application's list, so it is not left there for later
        // checks of started activities.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Each pick writes its own small file in the cache directory as the picker's answer.
        File file = new File(a.getCacheDir(), "photo" + before + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        TestBackend.await(() -> grid.getData().size() == before + 1);
        // The new entry is the server's uploads address, so the grid keeps the uploaded URL rather
        // than the local file.
        assertTrue(grid.getData().get(before).startsWith(TestBackend.SERVER.baseUrl() + "uploads/"));
    }

    /** Opens the picker the view starts for a result, lets pick() choose there, and hands its answer back. */
    static void picker(Activity form, int viewId, Class<? extends Activity> type, Consumer<Activity> pick) {
        // Clicks the form's view and builds the picker it started. pick acts on the picker, and
        // the helper waits until it finishes, then feeds its result code and intent back to the
        // form.
        form.findViewById(viewId).performClick();
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity picker = start(type, started.intent);
        pick.accept(picker);
        TestBackend.await(picker::isFinishing);
        shadowOf(form).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Waits until the list has laid-out children, then clicks the first one.
     */
    static void firstRow(Activity a, int recyclerId) {
        RecyclerView list = a.findViewById(recyclerId);
        TestBackend.await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
    }

    @Test
    public void newSellerSettlesAShopIn() throws Exception {
        SelectTypeActivity select = start(SelectTypeActivity.class, login(NEW_SELLER));
        // Choosing the company type is what stores type 2 on the shop.
        select.findViewById(R.id.btn_company).performClick();
        SettleInfoActivity info = start(SettleInfoActivity.class, TestBackend.nextActivity());
        type(info, R.id.et_name, "王芳");
        type(info, R.id.et_idcard, "110101199003071234");
        pickImage(info, R.id.grid_license);
        // The license picture becomes yy_image, and the second grid's single picture makes
        // jn_images hold 1 entry.
        pickImage(info, R.id.grid_select);
        info.findViewById(R.id.tv_submit).performClick();

        ShopPerfectActivity shop = start(ShopPerfectActivity.class, TestBackend.nextActivity());
        type(shop, R.id.et_name, "芳芳美甲");
        pickImage(shop, R.id.grid_logo);
        // The first row of the second list gives the shop the categories [101].
        picker(shop, R.id.tv_select_cate, SettleCateActivity.class, p -> firstRow(p, R.id.recycler_view2));
        picker(shop, R.id.tv_select_area, SettleAreaActivity.class, p -> {
            // Waits for the third-level area list before submitting, which stores diqu_id3 as 111.
            TestBackend.await(() -> ((RecyclerView) p.findViewById(R.id.recycler_view3)).getChildCount() > 0);
            p.findViewById(R.id.tv_submit).performClick();
        });
        // Sets a last known GPS location on the shadow LocationManager before the map picker
        // opens; its latitude of 22.54 is checked on the stored record.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(113.95);
        here.setTime(1);
        shadowOf((LocationManager) shop.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        picker(shop, R.id.tv_location, MapActivity.class, p -> firstRow(p, R.id.recycler_view));
        type(shop, R.id.et_address, "科技园1号");
        type(shop, R.id.et_phone, "13912345678");
        shop.findViewById(R.id.tv_submit).performClick();

        SettleStatusActivity status = start(SettleStatusActivity.class, TestBackend.nextActivity());
        TestBackend.await(() -> status.<TextView>findViewById(R.id.tv_status).getText().toString().equals("审核中"));
        // Submitting closes both forms, and the stored shop has status 1 while the status screen
        // shows review in progress.
        assertTrue(info.isFinishing() && shop.isFinishing());
        JsonObject held = shopOf(2003);
        assertEquals("芳芳美甲", held.get("title").getAsString());
        assertEquals("王芳", held.get("name").getAsString());
        assertEquals(2, held.get("type").getAsInt());
        assertTrue(held.get("yy_image").getAsString().startsWith(TestBackend.SERVER.baseUrl() + "uploads/"));
        assertEquals(1, held.getAsJsonArray("jn_images").size());
        assertEquals("[101]", held.getAsJsonArray("cids").toString());
        assertEquals(111, held.get("diqu_id3").getAsInt());
        assertEquals(22.54, held.get("lat").getAsDouble(), 1e-6);
        assertEquals(1, held.get("status").getAsInt());
    }

    /** Seller 2003 applies through the API (a person shop), then the platform refuses it. */
    static void appliedAndRefused(String cause) {
        // Identity is posted as type 1 with no pictures, and the key it returns ties the shop
        // submission to it. The shop is submitted with category 102 and three area levels, and the
        // server then refuses it with the given cause.
        TestBackend.signIn(NEW_SELLER, true);
        Map<String, String> id = new HashMap<>();
        id.put("type", "1");
        id.put("name", "王芳");
        id.put("card_no", "110101199003071234");
        String key = RetrofitEngine.getInstence().API().settleInfo(id, Arrays.asList()).blockingFirst().data.key;
        Map<String, String> shop = new HashMap<>();
        shop.put("key", key);
        shop.put("title", "芳芳美甲");
        shop.put("image", TestBackend.SERVER.baseUrl() + "img/logo.png");
        shop.put("diqu_id", "1");
        shop.put("diqu_id2", "11");
        shop.put("diqu_id3", "111");
        shop.put("address", "科技园1号");
        assertEquals(1, RetrofitEngine.getInstence().API().settleSubmit(shop, Arrays.asList("102")).blockingFirst().code);
        assertTrue(TestBackend.SERVER.reviewSettle(NEW_SELLER, false, cause));
        // Clears the stored preferences, so the next login starts from a signed-out app.
        SPUtils.getInstance().clear();
    }

    @Test
    public void refusedSettleInShowsItsCauseAndIsResubmitted() {
        appliedAndRefused("门店照片不清晰");
        Intent toStatus = login(NEW_SELLER);
        SettleStatusActivity status = start(SettleStatusActivity.class, toStatus);
        // The status text is a fixed prefix followed by the cause the server gave.
        TestBackend.await(() -> status.<TextView>findViewById(R.id.tv_status).getText().toString().equals("审核失败：门店照片不清晰"));
        status.findViewById(R.id.tv_submit).performClick();

        SettleReSubmitActivity again = start(SettleReSubmitActivity.class, TestBackend.nextActivity());
        // The resubmit form is filled from the stored application, so the test waits for the shop
        // name before editing it.
        TestBackend.await(() -> ((EditText) again.findViewById(R.id.et_shop_name)).getText().toString().equals("芳芳美甲"));
        type(again, R.id.et_shop_name, "芳芳美甲美睫");
        again.findViewById(R.id.tv_submit).performClick();
        TestBackend.await(again::isFinishing);
        JsonObject held = shopOf(2003);
        assertEquals("芳芳美甲美睫", held.get("title").getAsString());
        // Resubmitting keeps the categories at [102] and returns the status to 1.
        assertEquals("[102]", held.getAsJsonArray("cids").toString());
        assertEquals(1, held.get("status").getAsInt());

        // After approval, the same status intent routes to Main2Activity and the app counts the
        // user as a seller.
        assertTrue(TestBackend.SERVER.reviewSettle(NEW_SELLER, true, ""));
        start(SettleStatusActivity.class, toStatus);
        assertEquals(Main2Activity.class.getName(), TestBackend.nextActivity().getComponent().getClassName());
        assertTrue(LoginUtils.isSeller());
    }

    @Test
    public void settleInFormsStopAtAMissingOrWrongField() {
        // Built directly with type 2 and the login bean that signIn returns, skipping the login
        // screens.
        SettleInfoActivity company = start(SettleInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettleInfoActivity.class)
                .putExtra("type", 2).putExtra("loginbean", TestBackend.signIn(NEW_SELLER, true)));
        type(company, R.id.et_name, "王芳");
        type(company, R.id.et_idcard, "110101");
        company.findViewById(R.id.tv_submit).performClick();
        // The license is checked before the ID number, so the short number goes unreported while
        // the license is missing.
        assertEquals("请选择营业执照", ShadowToast.getTextOfLatestToast());

        // Sets the license picture directly instead of going through the picker.
        company.<GridSelectView>findViewById(R.id.grid_license).setData(TestBackend.SERVER.baseUrl() + "img/licence.png");
        shadowOf(Looper.getMainLooper()).idle();
        company.findViewById(R.id.tv_submit).performClick();
        // The ID-number toast is awaited, because it shows only once the form gets past the
        // license check.
        TestBackend.await(() -> "身份证号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        // No screen was started, so the form stopped at the check.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void approvedSellerEditsTheSettleInRecord() {
        SellerHomeTest.home().findViewById(R.id.tv_ruzhuxinxi).performClick();
        MySettlectivity record = start(MySettlectivity.class, TestBackend.nextActivity());
        TestBackend.await(() -> ((EditText) record.findViewById(R.id.et_shop_name)).getText().toString().equals("丽人美发沙龙"));
        type(record, R.id.et_shop_name, "丽人美发");
        RecyclerView cates = record.findViewById(R.id.recycler_cate);
        shadowOf(Looper.getMainLooper()).idle();
        // Deletes the second category, which leaves [101].
        cates.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        record.findViewById(R.id.tv_submit).performClick();
        TestBackend.await(record::isFinishing);

        // The edit is stored under pending, keeping the existing license picture, while the live
        // title is unchanged.
        JsonObject pending = shopOf(2001).getAsJsonObject("pending");
        assertEquals("丽人美发", pending.get("title").getAsString());
        assertEquals("[101]", pending.getAsJsonArray("cids").toString());
        assertEquals(TestBackend.SERVER.baseUrl() + "img/y3001.png", pending.get("yy_image").getAsString());
        assertEquals("丽人美发沙龙", shopOf(2001).get("title").getAsString());
    }

    @Test
    public void shopIntroDetailsAndImagesAreEdited() throws Exception {
        SellerHomeTest.home().findViewById(R.id.tv_dianpuxinxi).performClick();
        ShopInfoActivity info = start(ShopInfoActivity.class, TestBackend.nextActivity());
        TestBackend.await(() -> ((EditText) info.findViewById(R.id.et_desc)).getText().toString().equals("专业剪发烫染"));
        type(info, R.id.et_desc, "");
        // An empty intro is refused with a toast, and the screen stays open.
        info.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入店铺简介", ShadowToast.getTextOfLatestToast());

        type(info, R.id.et_desc, "剪发烫染护理");
        // Adds one skill picture to the existing one, so pending jn_images holds 2 entries.
        pickImage(info, R.id.grid_skill);
        shadowOf(Looper.getMainLooper()).idle();
        info.findViewById(R.id.tv_submit).performClick();
        TestBackend.await(info::isFinishing);
        JsonObject pending = shopOf(2001).getAsJsonObject("pending");
        assertEquals("剪发烫染护理", pending.get("intro").getAsString());
        JsonArray images = pending.getAsJsonArray("jn_images");
        assertEquals(2, images.size());
        // The added entry must be a plain address string, not a bracketed list.
        assertFalse(images.get(1).getAsString().contains("["));
    }
}
