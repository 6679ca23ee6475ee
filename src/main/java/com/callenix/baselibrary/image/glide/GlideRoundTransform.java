/*
 * Glide BitmapTransformation that center-crops to the target size and then rounds the corners with
 * a fixed radius. The radius is given in dp and converted to whole pixels once, at construction.
 * The class name plus that pixel radius makes the disk cache key, and hashCode is derived from the
 * same radius.
 */
package com.callenix.baselibrary.image.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 居中裁剪后切圆角；圆角半径单位为dp
 **/

public class GlideRoundTransform extends BitmapTransformation {
    private final int radius;

    public GlideRoundTransform(Context context, int radius) {
        // The radius is rounded to whole pixels: 5 dp at density 2.75 is 13.75, stored as 14.
        this.radius = Math.round(radius * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Crops here because a later bitmapTransform replaces an earlier centerCrop option.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    private String getId() {
        return getClass().getName() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getId().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // Compares the pixel radius directly, which agrees with hashCode because the id it hashes
        // is built from the same radius.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
