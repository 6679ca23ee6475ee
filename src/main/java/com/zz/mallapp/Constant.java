/*
 * Holds the WeChat app ID and secret as shared string constants.
 */
package com.zz.mallapp;

public class Constant {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
}
