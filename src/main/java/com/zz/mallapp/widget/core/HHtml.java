package com.zz.mallapp.widget.core;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * Html.fromHtml，图片换成与文字居中对齐的 HtmlImageSpan
 */
public class HHtml {

    public static Spanned fromHtml(String source, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        SpannableStringBuilder builder = new SpannableStringBuilder(
                Html.fromHtml(source == null ? "" : source, Html.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler));
        for (ImageSpan span : builder.getSpans(0, builder.length(), ImageSpan.class)) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            int flags = builder.getSpanFlags(span);
            builder.removeSpan(span);
            builder.setSpan(new HtmlImageSpan(span.getDrawable(), span.getSource()), start, end, flags);
        }
        return builder;
    }
}
