// Stand-in for ZoomPreviewPicture's IZoomMediaLoader (com.previewlibrary), which no registry here
// serves: the image loader the app installs for the preview screen.
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public interface IZoomMediaLoader {
    void displayImage(Fragment context, String url, ImageView imageView, MySimpleTarget simpleTarget);

    void displayGifImage(Fragment context, String url, ImageView imageView, MySimpleTarget simpleTarget);

    /** The preview's pictures are no longer on screen. */
    void onStop(Fragment context);

    /** The preview has closed. */
    void clearMemory(Context c);
}
