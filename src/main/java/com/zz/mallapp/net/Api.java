/*
 * Holds the backend base address and the full URLs of the API endpoints and H5 pages the app uses,
 * each built once at class load by appending a path to the base.
 */
package com.zz.mallapp.net;

import com.zz.mallapp.App;

public class Api {
    public static final int HTTP_TIME = 10; //网络超时时间
    /**
     * Read once when the class loads, so the "mallapp.backend" system property must be set before
     * Api is first used.
     */
    public static final String FINAL_IP = System.getProperty("mallapp.backend", App.isDebug ? "http://app.shop-backend.example" : "http://app.shop-backend.example");
    public static final String DEFALT_FINAL_IP = "http://app.shop-backend.example";
    private static final String TEST_IP = "http://app.shop-backend.example";
    public static final String IP = App.isDebug ? TEST_IP : "http://app.shop-backend.example";
    /**
     * Paths below are appended to this value, so JIAFEN_RELEASE becomes FINAL_IP +
     * "/index/addPluses".
     */
    public static final String BASE_URL = FINAL_IP + "/";
    public static final String JIAFEN_RELEASE = BASE_URL + "index/addPluses";
    public static final String UPLOAD_IMAGE = BASE_URL + "index/ajaxUpload";
    public static final String URL_BAIL = BASE_URL + "api/article/index/id/4";
    public static final String URL_SHOP_EX = BASE_URL + "api/article/index/id/6";
    public static final String URL_SHOPINFO_EX = BASE_URL + "api/article/index/id/5";
    public static final String URL_LOGOUT = BASE_URL + "api/article/index/id/3";
    public static final String URL_YONGHU = BASE_URL + "api/article/index/id/1";
    public static final String URL_YINSI = BASE_URL + "api/article/index/id/2";
    /**
     * Ends at "id/", so callers append the notice id.
     */
    public static final String URL_NOTICE = BASE_URL + "api/article/news/id/";
    public static final String URL_UPLOAD_FILE = FINAL_IP+"/api/upload/uploadImg"; //上传文件
    /**
     * Built on DEFALT_FINAL_IP, so the system property override does not change where the version
     * file is fetched.
     */
    public static final String UPLOAD_URL = DEFALT_FINAL_IP+"/AppVersion.txt"; //升级url


    //h5相关
    public static final String H5_YINSI = FINAL_IP+"/api/login/info1";
    public static final String H5_AGREEMENT = FINAL_IP+"/api/login/info2";
    public static final String H5_ABOUT = FINAL_IP+"/api/login/about";
}
