// Stand-in for XUpdate's OnFileDownloadListener (com.xuexiang.xupdate), which no registry here
// serves: the package download's progress, seen by the prompter.
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {
    void onStart();

    /** progress runs from 0 to 1; total is the size in bytes. */
    void onProgress(float progress, long total);

    /** Answers true to have the downloaded package installed. */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
