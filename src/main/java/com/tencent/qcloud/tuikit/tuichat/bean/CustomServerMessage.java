/*
 * The payload of a custom server card, written to JSON by TUICustom.sendServerMsg and read back by
 * CustomServerMessageBean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

public class CustomServerMessage implements Serializable {

    public String businessID = "text_server";
    public String title = "";
    public String price = "";
    public String image = "";
    public String intro = "";
    public String serviceId = "";
    public String type = "1";
}
