/*
 * Html.ImageGetter contract plus the scheme prefixes a source string can start with: drawable,
 * assets, file, HTTP and HTTPS.
 */
package com.zz.mallapp.widget.interfase;

import android.text.Html;

public interface IHtmlImageGetter extends Html.ImageGetter {

    String MODEL_DRAWABLE = "drawable://";
    String MODEL_ASSETS = "assets://";
    String MODEL_FILE = "file://";
    String MODEL_HTTP = "http://";
    String MODEL_HTTPS = "https://";
}
