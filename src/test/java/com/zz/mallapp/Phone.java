/*
 * Prints what a launch shows instead of asserting anything. It builds the launcher activity from
 * the package manager's launch intent and prints the visible texts of its window. If a dialog is
 * showing, it prints that, ticks its checkbox and taps its confirm. Then it waits for the next
 * started activity, builds it by class name and prints that screen too.
 */
package com.zz.mallapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: the backend stand-in, then the launcher activity as a phone starts it, printing
 * what each screen shows. Run with: mvn -q test -Dtest=Phone
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** The activity, its title and the texts of its visible views. */
    static String describe(String name, View root) {
        // Output is a "== name" header line, then each non-empty text indented by two spaces, one
        // per line.
        StringBuilder out = new StringBuilder("== " + name + "\n");
        texts(root, out);
        return out.toString();
    }

    static void texts(View view, StringBuilder out) {
        // An invisible or gone view ends the walk for its whole subtree, so children of a hidden
        // parent are skipped even if they report VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Subclasses such as Button, EditText and CheckBox are TextViews too, so their labels and
        // input are printed; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so the lines follow the layout's order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        // The same intent a launcher sends, so the splash starts with the launcher's action and
        // category.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("backend stand-in: " + TestBackend.SERVER.baseUrl());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        System.out.println(describe(splash.getClass().getName() + " \"" + splash.getTitle() + "\"", splash.getWindow().getDecorView()));
        // The latest dialog may be null, or one that is no longer showing, so both are checked
        // before touching it.
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            System.out.println(describe("dialog", privacy.getWindow().getDecorView()));
            ((CheckBox) privacy.findViewById(R.id.radio_btn)).setChecked(true);
            privacy.findViewById(R.id.tv_sure).performClick();
            System.out.println("(consent given)");
        }
        // A one-element array lets the lambda store the intent. Each poll pops the next started
        // activity until one appears.
        Intent[] next = {null};
        TestBackend.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        // Robolectric builds by class, so loadActivity resolves the component's class name.
        Activity screen = Robolectric.buildActivity(loadActivity(next[0]), next[0]).setup().get();
        TestBackend.await(() -> true);
        System.out.println(describe(screen.getClass().getName() + " \"" + screen.getTitle() + "\"", screen.getWindow().getDecorView()));
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> loadActivity(Intent intent) {
        try {
            // A missing class becomes an unchecked IllegalStateException, so callers need no
            // throws clause.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
