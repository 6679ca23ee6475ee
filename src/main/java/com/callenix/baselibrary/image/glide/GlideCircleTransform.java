/*
 * Glide BitmapTransformation that crops a bitmap to a centered circle and, when the border width
 * is above zero, strokes a ring of borderColor along its edge; the one-argument constructor means
 * no border. The width is converted from dp to pixels once, at construction. getId, built from the
 * pixel width and the color, feeds the disk cache key, equals and hashCode, so instances with the
 * same settings share cached results.
 */
package com.callenix.baselibrary.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 圆形裁剪，可带边框；边框宽度单位为dp
 **/

public class GlideCircleTransform extends BitmapTransformation {
    private final float borderWidth;
    private final int borderColor;

    public GlideCircleTransform(Context context) {
        this(context, 0, 0);
    }

    public GlideCircleTransform(Context context, int borderWidth, int borderColor) {
        // Converts dp to pixels with the display density: 2 dp at density 3.0 gives 6.0 px, while
        // 0 stays 0 and turns the border off.
        this.borderWidth = borderWidth * context.getResources().getDisplayMetrics().density;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        if (borderWidth > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            float size = Math.min(result.getWidth(), result.getHeight());
            // The stroke is centered on its path, so a radius of (size - width) / 2 puts the
            // ring's outer edge on the bitmap edge: size 300 and width 6 give radius 147 and a
            // stroke from 144 to 150.
            new Canvas(result).drawCircle(result.getWidth() / 2f, result.getHeight() / 2f, (size - borderWidth) / 2f, paint);
        }
        return result;
    }

    private String getId() {
        return getClass().getName() + borderWidth + "," + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Hashing the id as UTF-8 bytes gives each border width and color its own disk cache
        // entry.
        messageDigest.update(getId().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // Glide compares transformations with equals and hashCode for its memory cache, so both
        // use the same id.
        return o instanceof GlideCircleTransform && getId().equals(((GlideCircleTransform) o).getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
