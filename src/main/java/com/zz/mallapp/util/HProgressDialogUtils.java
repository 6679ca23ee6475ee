/*
 * Keeps one static ProgressDialog. Showing a new dialog first dismisses one that is still visible,
 * setProgress feeds values into it, and cancel closes it early. Both closing paths set the field
 * to null, so later setProgress calls are ignored.
 */
package com.zz.mallapp.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 版本更新下载时的横向进度框（0-100），下载到 100 或 cancel() 时关闭
 */
public class HProgressDialogUtils {

    private static ProgressDialog dialog;

    public static void showHorizontalProgressDialog(Context context, String title, boolean cancelable) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle(title);
        dialog.setMax(100);
        dialog.setCancelable(cancelable);
        // Touching outside never closes it; the back key does only when cancelable is true.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void cancel() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static void setProgress(int progress) {
        if (dialog == null) {
            return;
        }
        dialog.setProgress(progress);
        // Any value of 100 or more closes the dialog; for example, a final 100 dismisses and
        // clears it.
        if (progress >= 100) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
