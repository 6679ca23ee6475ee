// Stand-in for XUpdate's IUpdateProxy (com.xuexiang.xupdate), which no registry here serves: what a
// prompter may do with the offered version.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

public interface IUpdateProxy {
    /** Downloads the package, then installs it if the listener's onCompleted answers true. */
    void startDownload(UpdateEntity updateEntity, OnFileDownloadListener downloadListener);
}
