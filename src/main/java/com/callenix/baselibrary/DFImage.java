/*
 * Eagerly created singleton that hands image requests to one GlideImageLoader shared by all
 * callers; this class exposes only the URL overload and keeps no state beyond that loader.
 */
package com.callenix.baselibrary;

import android.widget.ImageView;

import com.callenix.baselibrary.image.ImageLoader;
import com.callenix.baselibrary.image.glide.GlideImageLoader;

/**
 * 图片加载入口，委托给Glide实现
 **/

public class DFImage {
    private static final DFImage instance = new DFImage();
    private final ImageLoader loader = new GlideImageLoader();

    public static DFImage getInstance() {
        return instance;
    }

    /**
     * Shows preload_default while loading and when the url fails.
     */
    public void display(ImageView view, String url) {
        loader.display(view, url);
    }
}
