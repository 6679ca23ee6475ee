package com.zz.mallapp.signature;

/**
 * 聊天登录用的 UserSig。这里的聊天服务是本机的替身，不校验签名；项目没有 SDKAppID 的密钥，
 * 所以不在客户端计算任何密钥签名，只返回一个不含密钥的明文标识。
 */
public class GenerateTestUserSig {

    public static String genTestUserSig(String userId) {
        return "unsigned:" + userId;
    }
}
