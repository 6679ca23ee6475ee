/*
 * verifyAppSignature reads the installed package's signing certificates, hashes each one with
 * SHA-256 through EncryptUtils, and returns true on the first hash that matches RELEASE_SHA256,
 * ignoring case. Otherwise, including when the package lookup fails, it shows a toast, finishes
 * the given activity and returns false. Callers should therefore stop using the activity on false.
 */
package com.zz.mallapp.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 防二次打包：安装包签名证书的 SHA-256 须与发布签名一致，否则同 root/模拟器检测一样提示并关闭页面。
 * 发布签名的摘要不在这份源码里，RELEASE_SHA256 为空，任何签名都不会通过。
 */
public class SignatureChecker {

    private static final String RELEASE_SHA256 = "";

    public static boolean verifyAppSignature(Activity activity) {
        try {
            Signature[] signatures = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null) {
                for (Signature signature : signatures) {
                    String sha256 = EncryptUtils.encryptSHA256ToString(signature.toByteArray());
                    // Checks every certificate in turn; one match is enough.
                    if (!RELEASE_SHA256.isEmpty() && RELEASE_SHA256.equalsIgnoreCase(sha256)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // A lookup failure also reaches this point instead of passing.
        ToastUtils.showShort("注意，应用签名校验失败，可能是被篡改的安装包，请从正规渠道下载");
        activity.finish();
        return false;
    }
}
