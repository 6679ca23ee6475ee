// Stand-in for ZoomPreviewPicture's IThumbViewInfo (com.previewlibrary), which no registry here
// serves: one picture handed to the preview screen.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    /** Where the thumbnail sits on screen. */
    Rect getBounds();

    String getVideoUrl();
}
