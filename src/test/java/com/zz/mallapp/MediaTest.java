/*
 * Robolectric tests that drive the media grids (GridSelectView) on the buyer's advice form and the
 * seller's service form. pick grants storage and taps the add cell, which sits at the index equal
 * to the grid's current data size. It then hands answer the captured GET_CONTENT request and waits
 * until the grid's list has grown by the number of files. The tests check several things on top of
 * those helpers: uploaded urls, an edit that replaces one slot in place, video playback for seller
 * and buyer, the permission-refusal paths, a refused empty upload, and a one-item logo grid.
 */
package com.zz.mallapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.hjq.permissions.XXPermissions;
import com.zz.mallapp.seller.server.AddServerActivity;
import com.zz.mallapp.user.classify.ServerPhotoActivity;
import com.zz.mallapp.user.classify.VideoActivity;
import com.zz.mallapp.user.mine.AdviceActivity;
import com.zz.mallapp.widget.GridSelectView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** Picking images and videos into a form's grid, uploading, editing and playing them. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * Both storage permissions. pick grants them up front, and answerStorage passes them as the
     * permissions array, so its grant-result array needs one entry per element here.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Runs once for the class, while newInstall resets TestBackend before every test, so each test
     * starts from its own sign-in.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Before
    public void newInstall() {
        TestBackend.reset();
    }

    /** A photo in the phone's storage, as a camera app leaves it. */
    static File png(String name) throws Exception {
        // Written into the app's external cache directory, like the video and empty files below. A
        // fresh BufferedImage is all zero, so this is an 80x40 black PNG, and an existing file of
        // the same name is overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        ImageIO.write(new BufferedImage(80, 40, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** The grid's cell at position, once the grid has laid it out. */
    static View cell(View grid, int position) {
        GridView cells = ChatTest.find(grid, GridView.class);
        // The grid may lay out its cells after its data changes, so this waits for more than
        // position children. That makes cell(grid, data.size()) reach the add cell that follows
        // the data cells.
        TestBackend.await(() -> cells.getChildCount() > position);
        return cells.getChildAt(position);
    }

    /** Taps the grid's add cell and answers the picker with files, as the platform's picker would. */
    static void pick(Activity activity, View grid, File... files) {
        // Granting before the click lets the grid skip its permission request and start the picker
        // at once. storageIsAskedForBeforeThePickerAndARefusalPicksNothing covers the ungranted
        // path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The wait at the end only ends if getData returns the list the grid keeps updating; the
        // first test copies it for exactly that reason.
        List<String> data = ((GridSelectView) grid).getData();
        int before = data.size();
        cell(grid, before).performClick();
        // For example, picking two files into an empty grid clicks cell 0 and then waits for a
        // size of 2.
        answer(activity, files);
        TestBackend.await(() -> data.size() == before + files.length);
    }

    static void answer(Activity activity, File... files) {
        // Robolectric records a startActivityForResult both here and in the plain started-activity
        // queue. The next line checks the action and also drains that second entry, so a later
        // TestBackend.nextActivity call does not return the picker.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivity().getAction());
        Intent result = new Intent();
        // One file comes back as the result's data Uri. Several come back as ClipData whose first
        // item is the first file and the rest are added in order, which is how a multi-select
        // picker answers.
        if (files.length == 1) {
            result.setData(Uri.fromFile(files[0]));
        } else {
            ClipData clip = ClipData.newRawUri(null, Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) {
                clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            }
            result.setClipData(clip);
        }
        // receiveResult takes the requesting intent, so the activity's onActivityResult gets the
        // request code it used.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result);
    }

    @Test
    public void picksPhotosUploadsThemAndEditsOneIntoItsSlot() throws Exception {
        TestBackend.signIn("13800000001", false);
        AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        View grid = advice.findViewById(R.id.grid_photo);
        pick(advice, grid, png("a.png"), png("b.png"));
        // Copied so the pre-edit urls survive the in-place change awaited below.
        List<String> photos = new ArrayList<>(((GridSelectView) grid).getData());
        // The grid holds server urls under baseUrl + "uploads/", not the local file paths, so an
        // upload has already happened.
        assertTrue(photos.get(0).startsWith(TestBackend.SERVER.baseUrl() + "uploads/"));

        // Tapping a filled cell, rather than the add cell, opens the editor. Tapping "1:1" and
        // then the finish label there sends an edited image back to slot 0.
        cell(grid, 0).performClick();
        Intent editor = TestBackend.nextActivity();
        Activity edit = ChatTest.open(editor);
        ChatTest.tap(edit.getWindow().getDecorView(), "1:1");
        ChatTest.tap(edit.getWindow().getDecorView(), "完成");
        List<String> now = ((GridSelectView) grid).getData();
        // Only slot 0 is awaited to change. The next two asserts prove the edit replaced it in
        // place rather than appending, with slot 1 untouched.
        TestBackend.await(() -> !now.get(0).equals(photos.get(0)));
        assertEquals(2, now.size());
        assertEquals(photos.get(1), now.get(1));
    }

    @Test
    public void picksAVideoAndPlaysIt() throws Exception {
        TestBackend.signIn("13900000001", true);
        AddServerActivity form = Robolectric.buildActivity(AddServerActivity.class).setup().get();
        View grid = form.findViewById(R.id.grid_video);
        File video = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "clip.mp4");
        // Any small file will do; the url check below only needs the .mp4 ending to survive the
        // upload.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        pick(form, grid, video);
        String url = ((GridSelectView) grid).getData().get(0);
        assertTrue(url.endsWith(".mp4"));

        // For a video, a tapped cell starts VideoActivity with the url as its "url" extra. Its
        // VideoView is handed that same uri and started.
        cell(grid, 0).performClick();
        Intent play = TestBackend.nextActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(url, play.getStringExtra("url"));
        VideoActivity player = ChatTest.open(play);
        ShadowVideoView shadow = shadowOf(ChatTest.find(player.getWindow().getDecorView(), android.widget.VideoView.class));
        assertEquals(url, shadow.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        // The service it belongs to, once published, shows the video to buyers.
        ((EditText) form.findViewById(R.id.et_name)).setText("染发");
        ((EditText) form.findViewById(R.id.et_price)).setText("168");
        // Fills the rest of what the form submits. That means a logo picked into its own grid and
        // a category returned from the category screen as id "4002" with its label. The checkbox
        // is ticked before tv_submit.
        pick(form, form.findViewById(R.id.grid_logo), png("logo.png"));
        form.findViewById(R.id.t_cate).performClick();
        // The category screen is read from the plain queue and answered through receiveResult with
        // that same intent.
        Intent cate = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(cate, Activity.RESULT_OK, new Intent().putExtra("id", "4002").putExtra("content", "烫染"));
        ((CheckBox) form.findViewById(R.id.radio_shenhe)).setChecked(true);
        TestBackend.await(() -> true);
        form.findViewById(R.id.tv_submit).performClick();
        // The form finishes once the service is saved, which is why this wait follows the submit.
        TestBackend.await(form::isFinishing);
        JsonArray goods = TestBackend.SERVER.snapshot().getAsJsonArray("goods");
        // The new goods is the last element of the snapshot's "goods" array. reviewGoods approves
        // it with an empty note so buyers can see it.
        int id = goods.get(goods.size() - 1).getAsJsonObject().get("id").getAsInt();
        assertTrue(TestBackend.SERVER.reviewGoods(id, true, ""));

        TestBackend.signIn("13800000001", false);
        // The id extra is passed as a string, which is why the int id is joined with "".
        Activity photos = Robolectric.buildActivity(ServerPhotoActivity.class, new Intent().putExtra("id", id + "")).setup().get();
        RecyclerView list = photos.findViewById(R.id.recycler_view);
        // The single video uploaded above is the list's only row; tapping it must open the same
        // url for the buyer.
        TestBackend.await(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        Intent buyerPlay = TestBackend.nextActivity();
        assertEquals(VideoActivity.class.getName(), buyerPlay.getComponent().getClassName());
        assertEquals(url, buyerPlay.getStringExtra("url"));
    }

    /** The text of the latest toast, one the utility library shows in its own view too. */
    static String toast() {
        // Waits for any toast. If it carries a custom view, the text comes from the first TextView
        // inside it; otherwise the shadow's plain text is used.
        TestBackend.await(() -> ShadowToast.getLatestToast() != null);
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : ChatTest.find(view, TextView.class).getText().toString();
    }

    /** The platform answers the storage request the grid made. */
    static void answerStorage(Activity activity, int result) {
        // XXPermissions adds its request fragment under its own class name as the tag, and that
        // fragment receives the result.
        android.app.Fragment request = activity.getFragmentManager().findFragmentByTag(XXPermissions.RequestFragment.class.getName());
        // Pops the platform's permission request from the for-result queue. The next line drains
        // its copy from the plain queue, so the following assertNull and getNextStartedActivity
        // see only later starts.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        shadowOf(activity).getNextStartedActivity();
        // Request code 1024 is passed as given, with the same result for both storage permissions.
        request.onRequestPermissionsResult(1024, STORAGE, new int[]{result, result});
    }

    @Test
    public void storageIsAskedForBeforeThePickerAndARefusalPicksNothing() throws Exception {
        TestBackend.signIn("13800000001", false);
        AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        View grid = advice.findViewById(R.id.grid_photo);
        // The two refusal rounds differ only in this rationale flag. With it true, a denial shows
        // one toast and starts nothing; with it false, a different toast appears and the
        // app-details settings screen is opened.
        for (String permission : STORAGE) {
            shadowOf(advice.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        cell(grid, 0).performClick();
        answerStorage(advice, PackageManager.PERMISSION_DENIED);
        assertEquals("获取权限失败", toast());
        assertNull(shadowOf(advice).getNextStartedActivityForResult());

        for (String permission : STORAGE) {
            shadowOf(advice.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        }
        cell(grid, 0).performClick();
        answerStorage(advice, PackageManager.PERMISSION_DENIED);
        assertEquals("请手动授予权限", toast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(advice).getNextStartedActivity().getAction());

        cell(grid, 0).performClick();
        // Granted before the GRANTED answer so a later permission check agrees with the delivered
        // result, letting the picker start and be answered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        answerStorage(advice, PackageManager.PERMISSION_GRANTED);
        answer(advice, png("c.png"));
        TestBackend.await(() -> ((GridSelectView) grid).getData().size() == 1);
    }

    @Test
    public void aRefusedUploadLeavesTheGridAndAFullGridTakesNoMore() throws Exception {
        TestBackend.signIn("13900000001", true);
        AddServerActivity form = Robolectric.buildActivity(AddServerActivity.class).setup().get();
        View grid = form.findViewById(R.id.grid_logo);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // answer is called directly instead of pick, because pick would wait for a size change
        // that a refused upload never brings.
        cell(grid, 0).performClick();
        File empty = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "empty.png");
        empty.createNewFile();
        answer(form, empty);
        TestBackend.await(() -> "文件为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((GridSelectView) grid).getData().isEmpty());

        pick(form, grid, png("logo.png"));
        GridView cells = ChatTest.find(grid, GridView.class);
        // One logo leaves one cell and no add cell, so this grid holds at most one item.
        assertEquals(1, cells.getAdapter().getCount());
        cell(grid, 0).findViewById(R.id.iv_delete).performClick();
        assertTrue(((GridSelectView) grid).getData().isEmpty());
        // Deleting empties the data but the count stays 1, because the add cell comes back in its
        // place.
        assertEquals(1, cells.getAdapter().getCount());
    }
}
