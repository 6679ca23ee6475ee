/*
 * Static helpers for an Activity window's status bar: a solid color, content drawn behind a
 * transparent bar, and light or dark icons. Each call changes only the flags it names and leaves
 * the other system UI bits as they were, so the helpers can be combined.
 */
package com.callenix.baselibrary.util.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色、沉浸和图标深浅
 **/

public class StatusBarCompat {

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The translucent flag makes the system keep its own tint and ignore setStatusBarColor,
        // and the color only shows while the window draws its system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Lays the content out under a transparent status bar, or undoes that.
     */
    public static void setTranslucent(Window window, boolean translucent) {
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lets the content extend under the status bar, and LAYOUT_STABLE keeps
        // the insets steady when bars show or hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (translucent) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Turning it off removes only the two layout flags; the transparent color set earlier
            // stays until setStatusBarColor is called.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~flags);
        }
    }

    /**
     * Dark status bar icons on a light background; available from Android 6.0.
     */
    public static void setLightStatusBar(Window window, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        // Starts from the current bits so that only the light-bar flag changes.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
