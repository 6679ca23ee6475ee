/*
 * Framework-neutral image loading contract. Its overloads show a drawable resource or a URL as-is,
 * cropped to a circle (optionally bordered), or with rounded corners, each with optional loading
 * and error placeholders. The type parameter ties setBuilder to the framework's request type so
 * shared request options can be injected, and both cache calls take a Context.
 */
package com.callenix.baselibrary.image;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * 图片加载接口；T为具体框架的请求类型
 **/

public interface ImageLoader<T> {
    void display(ImageView view, @DrawableRes int resId);

    void display(ImageView view, String url);

    void display(ImageView view, String url, @DrawableRes int loadingId, @DrawableRes int errorId);

    void displayCircleImg(ImageView view, @DrawableRes int resId);

    void displayCircleImg(ImageView view, String url);

    void displayCircleImg(ImageView view, String url, @DrawableRes int loadingId, @DrawableRes int errorId);

    void displayCircleImgBorder(ImageView view, String url, int borderWidth, int borderColor);

    void displayRoundImg(ImageView view, @DrawableRes int resId);

    void displayRoundImg(ImageView view, @DrawableRes int resId, int round);

    void displayRoundImg(ImageView view, String url);

    void displayRoundImg(ImageView view, String url, int round);

    void displayRoundImg(ImageView view, String url, @DrawableRes int loadingId, @DrawableRes int errorId);

    void displayRoundImg(ImageView view, String url, int round, @DrawableRes int loadingId, @DrawableRes int errorId);

    void setloadingId(@DrawableRes int loadingId);

    void setErrorId(@DrawableRes int errorId);

    /**
     * T must match the request type of the implementation the builder is given to.
     */
    void setBuilder(IRequestBuilder<T> builder);

    void clearMemoryCache(Context context);

    void clearDiskCache(Context context);
}
