/*
 * Draws its bitmap stretched to fill the current bounds with the drawable's own paint, and draws
 * nothing when the bitmap is null or recycled; all constructors just forward to BitmapDrawable.
 */
package com.zz.mallapp.widget.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import java.io.InputStream;

public class HtmlDrawable extends BitmapDrawable {

    public HtmlDrawable(Bitmap bitmap) {
        super(bitmap);
    }

    public HtmlDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public HtmlDrawable(String filepath) {
        super(filepath);
    }

    public HtmlDrawable(Resources res, String filepath) {
        super(res, filepath);
    }

    public HtmlDrawable(InputStream is) {
        super(is);
    }

    public HtmlDrawable(Resources res, InputStream is) {
        super(res, is);
    }

    @Override
    public void draw(Canvas canvas) {
        final Bitmap b = getBitmap();
        if (null != b && !b.isRecycled()) {
            final Paint paint = getPaint();
            // A null source rect takes the whole bitmap, so it is scaled into getBounds() whatever
            // its own pixel size.
            canvas.drawBitmap(b, null, getBounds(), paint);
        }
    }
}
