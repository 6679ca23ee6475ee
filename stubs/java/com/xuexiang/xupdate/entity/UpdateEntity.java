// Stand-in for XUpdate's UpdateEntity (com.xuexiang.xupdate), which no registry here serves: one
// version offered by the update record.
package com.xuexiang.xupdate.entity;

/**
 * Only the all-field constructor and getters here; XUpdate's entity also has setters and flags
 * such as isForce.
 */
public class UpdateEntity {
    boolean hasUpdate;
    int versionCode;
    String versionName;
    String updateContent;
    String downloadUrl;
    /** Size of the package in KB. */
    long size;
    String md5;

    public UpdateEntity(boolean hasUpdate, int versionCode, String versionName, String updateContent,
                        String downloadUrl, long size, String md5) {
        this.hasUpdate = hasUpdate;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.updateContent = updateContent;
        this.downloadUrl = downloadUrl;
        this.size = size;
        this.md5 = md5;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getSize() {
        return size;
    }

    public String getMd5() {
        return md5;
    }
}
