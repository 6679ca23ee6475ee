// Stand-in for ZoomPreviewPicture's MySimpleTarget (com.previewlibrary), which no registry here
// serves: how an image loader tells the preview screen that a picture has loaded or failed.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
