/*
 * Carries one seller's shop record in flat form: identity and contact text, image fields, a
 * three-level region given both as names and as int ids, map coordinates and the chosen
 * categories. The categories reuse CateBean.CateDataBean.CateChildBean, so each entry also exposes
 * image and shop fields that may be null here. Only getters exist, so the record is read-only once
 * filled.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

import java.util.List;

/**
 * 商家入驻资料
 */
public class SellerShopBean extends BaseBean {

    private int id;
    // 0 新商家
    private int shop_id;
    // 1 审核中，2 通过，3 失败
    private int status;
    // 2 需营业执照
    private int type;
    /**
     * cause is held only as text; nothing in this class ties it to status.
     */
    private String cause;
    private String name;
    private String card_no;
    private String title;
    private String image;
    private String yy_image;
    /**
     * jn_images is the only image list; image and yy_image are single strings.
     */
    private List<String> jn_images;
    private String address;
    private String addr;
    private String lx_mobile;
    private String yq_name;
    private String yq_mobile;
    private String intro;
    private String content;
    /**
     * Region names and region ids are separate fields, and nothing here checks that they agree.
     */
    private String diqu;
    private String diqu2;
    private String diqu3;
    private int diqu_id;
    private int diqu_id2;
    private int diqu_id3;
    /**
     * Coordinates default to 0.0 when absent, which is a real point, so a missing location cannot
     * be told from one at 0,0.
     */
    private double lat;
    private double lng;
    private List<CateBean.CateDataBean.CateChildBean> cate;

    public int getId() {
        return id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getCause() {
        return cause;
    }

    public String getName() {
        return name;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getYy_image() {
        return yy_image;
    }

    public List<String> getJn_images() {
        return jn_images;
    }

    public String getAddress() {
        return address;
    }

    public String getAddr() {
        return addr;
    }

    public String getLx_mobile() {
        return lx_mobile;
    }

    public String getYq_name() {
        return yq_name;
    }

    public String getYq_mobile() {
        return yq_mobile;
    }

    public String getIntro() {
        return intro;
    }

    public String getContent() {
        return content;
    }

    public String getDiqu() {
        return diqu;
    }

    public String getDiqu2() {
        return diqu2;
    }

    public String getDiqu3() {
        return diqu3;
    }

    public int getDiqu_id() {
        return diqu_id;
    }

    public int getDiqu_id2() {
        return diqu_id2;
    }

    public int getDiqu_id3() {
        return diqu_id3;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public List<CateBean.CateDataBean.CateChildBean> getCate() {
        return cate;
    }
}
