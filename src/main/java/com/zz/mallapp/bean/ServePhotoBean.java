/*
 * Wraps a goods record that carries only two string lists, images and video. Either list is null
 * when absent.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

import java.util.List;

public class ServePhotoBean extends BaseBean {

    private GoodsBean goods;

    public GoodsBean getGoods() {
        return goods;
    }

    public static class GoodsBean extends BaseBean {

        private List<String> images;
        private List<String> video;

        public List<String> getImages() {
            return images;
        }

        public List<String> getVideo() {
            return video;
        }
    }
}
