package com.zz.mallapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.user.MainActivity;
import com.zz.mallapp.user.mine.MineFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the buyer's page tests share: the mine tab, the next screen, list rows, a picked photo, orders. */
final class BuyerScreens {
    private BuyerScreens() {
    }

    /** The buyer's home with the "我的" tab tapped: that tab's view. */
    static View mineTab() {
        return mineTab(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** The "我的" tab of an open buyer's home, tapped: that tab's view. */
    static View mineTab(MainActivity main) {
        ((View) text(main.getWindow().getDecorView(), "我的").getParent().getParent()).performClick();
        TestBackend.await(() -> true);
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MineFragment) {
                return tab.getView();
            }
        }
        throw new AssertionError("no mine tab");
    }

    /**
     * Taps the view between idle passes: ButterKnife lets one tap through until its posted re-enable
     * runs, and one left pending at a test's end would block every later test's taps.
     */
    static void tap(View view) {
        TestBackend.await(() -> true);
        view.performClick();
        TestBackend.await(() -> true);
    }

    /** Taps the view and builds the screen the app starts from it, checking which it is. */
    static <T extends Activity> T tapOpens(View view, Class<T> screen) {
        tap(view);
        Intent next = TestBackend.nextActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The visible TextView showing exactly this text, or null. */
    static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list's row views, laid out as on a phone screen. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)).getItemViewType() < 0x10000000) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    static String shown(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static boolean visible(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Answers the photo picker the screen opened with one PNG file, as the platform picker would. */
    static void pickPhoto(Activity screen) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13});
        }
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    static String day(int fromToday) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
    }

    /** Books the shop through the app's API as the signed-in buyer; the new order's id. */
    static int book(int shop, String time) {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + shop);
        params.put("time", time);
        RetrofitEngine.getInstence().API().yuyue(params).blockingFirst();
        JsonArray orders = TestBackend.SERVER.snapshot().getAsJsonArray("orders");
        return orders.get(orders.size() - 1).getAsJsonObject().get("id").getAsInt();
    }

    /** Confirms arrival through the app's API, so the order waits for its review. */
    static void arrive(int order) {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + order);
        params.put("status", "1");
        RetrofitEngine.getInstence().API().yidaodianAndWeidaodian(params).blockingFirst();
    }

    static JsonObject order(int id) {
        for (com.google.gson.JsonElement o : TestBackend.SERVER.snapshot().getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("id").getAsInt() == id) {
                return o.getAsJsonObject();
            }
        }
        return null;
    }
}
