/*
 * Modal progress dialog with a spinner above a message, built in code on the first show and reused
 * afterwards. loadingShow builds the dialog if needed, updates the text and shows it when hidden,
 * and loadingHide dismisses it.
 */
package com.callenix.baselibrary.witget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中的模态进度框
 **/

public class LoadingProgressBar {
    private final Context context;
    private Dialog dialog;
    private TextView msgView;

    public LoadingProgressBar(Context context) {
        this.context = context;
    }

    private void create() {
        float density = context.getResources().getDisplayMetrics().density;
        // Padding in pixels from 20 dp: at density 3.0 it is 60 px, and the text's top gap, half
        // of that, is 30 px.
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // A semi-transparent black panel with 8 dp corners, shown inside the dialog's transparent
        // window.
        background.setColor(0xcc000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        msgView = new TextView(context);
        msgView.setTextColor(Color.WHITE);
        msgView.setPadding(0, padding / 2, 0, 0);
        layout.addView(msgView);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Touches outside do not close it, but the back key still can, because setCancelable is
        // left at its default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void loadingShow() {
        loadingShow("加载中...");
    }

    public void loadingShow(String msg) {
        // A finishing activity can no longer add a window.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // The first call builds the views; later calls reuse the same dialog and text view.
        if (dialog == null) {
            create();
        }
        // Setting the text while the dialog is already showing just changes the message without
        // showing it again.
        msgView.setText(msg);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void loadingHide() {
        // Before any show the dialog is null, so hiding does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
