/*
 * Inflates util_permission_window, writes the message into its tv_content, and shows it as a
 * full-width popup at the top of the activity's decor view. It returns the window so the caller
 * can close it.
 */
package com.zz.mallapp.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.zz.mallapp.R;

/**
 * 申请权限时在屏幕顶部说明权限用途，调用方在授权结果回来后 dissmiss()
 */
public class PermissionWindowUtils {

    public static CustomPopWindow showWindow(Context context, String message) {
        // A context that is not an Activity falls back to the topmost activity, because the popup
        // needs an activity window to attach to.
        Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        View contentView = LayoutInflater.from(activity).inflate(R.layout.util_permission_window, null);
        ((TextView) contentView.findViewById(R.id.tv_content)).setText(message);
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableOutsideTouchableDissmiss(false)
                .create();
        // Anchored to the decor view with Gravity.TOP and zero offsets, so it sits at the very top
        // of the screen.
        popWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        return popWindow;
    }
}
