/*
 * An ImageSpan whose drawing centres the drawable on the vertical middle of the text's glyphs
 * instead of using the alignment given to the constructors, which only forward to ImageSpan.
 */
package com.zz.mallapp.widget.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

public class HtmlImageSpan extends ImageSpan {

    public HtmlImageSpan(Bitmap b) {
        super(b);
    }

    public HtmlImageSpan(Bitmap b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public HtmlImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public HtmlImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public HtmlImageSpan(Drawable d) {
        super(d);
    }

    public HtmlImageSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    public HtmlImageSpan(Drawable d, String source) {
        super(d, source);
    }

    public HtmlImageSpan(Drawable d, String source, int verticalAlignment) {
        super(d, source, verticalAlignment);
    }

    public HtmlImageSpan(Context context, Uri uri) {
        super(context, uri);
    }

    public HtmlImageSpan(Context context, Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    public HtmlImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public HtmlImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    // 重写图片居中显示
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The midpoint of the glyphs is (2y + descent + ascent) / 2, since ascent is negative;
        // half of the drawable's bounds.bottom is then subtracted, treating bottom as its height,
        // so the bounds are expected to start at 0. Example: y=100, ascent=-30, descent=8,
        // bottom=40 gives 89 - 20 = 69.
        int transY = (y + y + fm.descent + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        // Saved and restored around the translate so the offset does not shift whatever the canvas
        // draws next.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
