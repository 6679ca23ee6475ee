/*
 * Inserts a new JPEG row into MediaStore's external images table, then streams the bitmap into the
 * returned uri at quality 100. A failed insert returns false, and an exception while writing
 * deletes the row that was just made.
 */
package com.zz.mallapp.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.OutputStream;

/**
 * 把图片存进系统相册（Pictures 目录），成功返回 true
 */
public class SaveUtils {

    public static boolean saveBitmapToAlbum(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // The time-stamped name keeps repeated saves distinct.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from Android 10 (Q) on, so older versions leave the location
        // to MediaStore's default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // Returns false when no stream could be opened or compress fails.
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            // Removes the inserted entry so no empty image is left in the album.
            context.getContentResolver().delete(uri, null, null);
            return false;
        }
    }
}
