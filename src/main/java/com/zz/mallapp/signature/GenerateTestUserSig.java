/*
 * Builds a chat login signature for a user ID from the current time. Any exception makes
 * genTestUserSig return an empty string instead of throwing.
 */
package com.zz.mallapp.signature;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 聊天登录用的测试 UserSig，按聊天 SDK 文档的算法（TLS.ver 2.0）在客户端计算：对用户 ID、SDKAppID、
 * 签发时间和有效期做 HMAC-SHA256，与这些字段一起写成 JSON，压缩后做 URL 安全的 Base64。
 * SECRETKEY 换成控制台里该 SDKAppID 的密钥；正式发布时应由服务端计算 UserSig，密钥不放在客户端。
 */
public class GenerateTestUserSig {

    /** 与 MainActivity、Main2Activity 登录时传入的 SDKAppID 相同。 */
    public static final int SDKAPPID = 0;

    /** 签名有效期（秒）：7 天。 */
    private static final long EXPIRETIME = 604800;

    private static final String SECRETKEY = "YOUR_IM_SECRET_KEY";

    public static String genTestUserSig(String userId) {
        long time = System.currentTimeMillis() / 1000;
        // The signed text lists identifier, app ID, time and expiry, each as key:value ending in a
        // newline, in this fixed order. The verifier recomputes the same text, so the order and
        // format must not change.
        String content = "TLS.identifier:" + userId + "\n" + "TLS.sdkappid:" + SDKAPPID + "\n"
                + "TLS.time:" + time + "\n" + "TLS.expire:" + EXPIRETIME + "\n";
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRETKEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            JSONObject sig = new JSONObject();
            sig.put("TLS.ver", "2.0");
            sig.put("TLS.identifier", userId);
            sig.put("TLS.sdkappid", SDKAPPID);
            sig.put("TLS.expire", EXPIRETIME);
            sig.put("TLS.time", time);
            // The HMAC output is Base64 without line wrapping and is stored next to the fields it
            // covers.
            sig.put("TLS.sig", Base64.encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP));

            Deflater deflater = new Deflater();
            deflater.setInput(sig.toString().getBytes(StandardCharsets.UTF_8));
            deflater.finish();
            byte[] buffer = new byte[2048];
            // One deflate call writes the compressed JSON into the 2048-byte buffer, and length is
            // the number of bytes it produced.
            int length = deflater.deflate(buffer);
            deflater.end();
            // Standard Base64 is made URL-safe by character swaps, so a result such as "ab+/=="
            // becomes "ab*-__".
            return Base64.encodeToString(Arrays.copyOf(buffer, length), Base64.NO_WRAP)
                    .replace('+', '*').replace('/', '-').replace('=', '_');
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
