// Stand-in for EasyPhotos' Photo (com.huantansheng.easyphotos), which no registry here serves: one
// picked item, kept as a local file.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {
    /** The local file holding the item. */
    public String path;
    /** Where the item was picked from. */
    public Uri uri;
    /** Its MIME type, e.g. image/jpeg or video/mp4. */
    public String type;

    public Photo(String path, Uri uri, String type) {
        this.path = path;
        this.uri = uri;
        this.type = type;
    }
}
