/*
 * Opens the preview library on a single image. It records the view's on-screen bounds in a
 * PreImageBean, wraps that bean in a one-element list, and starts GPreviewBuilder from the top
 * activity at index 0 with dragging turned off.
 */
package com.zz.mallapp.util;

import android.graphics.Rect;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.previewlibrary.GPreviewBuilder;
import com.zz.mallapp.bean.PreImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 单张图片预览，做法同 ShopDetailActivity.startImagePre：图片在屏幕上的位置作为放大动画的起点
 */
public class ImagePreUtils {

    public static void startImagePre(String imagePath, View imageView) {
        Rect rect = new Rect();
        // With a null view the bounds stay an all-zero Rect.
        if (imageView != null) {
            imageView.getGlobalVisibleRect(rect);//转换绝对坐标
        }
        PreImageBean preImageBean = new PreImageBean(imagePath);
        preImageBean.setBounds(rect);

        List<PreImageBean> urls = new ArrayList<>();
        urls.add(preImageBean);

        // Uses the topmost activity rather than the view's context, so a caller needs no Activity
        // of its own.
        GPreviewBuilder.from(ActivityUtils.getTopActivity())
                .setData(urls)
                .setCurrentIndex(0)
                .setSingleFling(true)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)//小圆点指示器
                .start();
    }
}
