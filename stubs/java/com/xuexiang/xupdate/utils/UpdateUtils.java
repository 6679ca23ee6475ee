// Stand-in for XUpdate's UpdateUtils (com.xuexiang.xupdate), which no registry here serves.
package com.xuexiang.xupdate.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.xuexiang.xupdate.entity.UpdateEntity;

public final class UpdateUtils {

    private UpdateUtils() {
    }

    /** The installed app's versionCode, or -1 if it can't be read. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /** The offer as the user reads it: the new version, its size if known and what it changes. */
    public static String getDisplayUpdateInfo(Context context, UpdateEntity updateEntity) {
        StringBuilder info = new StringBuilder("发现新版本 ").append(updateEntity.getVersionName());
        if (updateEntity.getSize() > 0) {
            info.append("\n安装包大小：").append(Formatter.formatShortFileSize(context, updateEntity.getSize() * 1024));
        }
        if (!TextUtils.isEmpty(updateEntity.getUpdateContent())) {
            info.append("\n\n更新内容：\n").append(updateEntity.getUpdateContent());
        }
        return info.toString();
    }
}
