/*
 * Glide-backed ImageLoader that turns a view plus a URL or drawable resource into a Glide request.
 * It resolves the owning Activity from the view's context, sets placeholder and error drawables,
 * runs an optional IRequestBuilder hook, then adds circle or rounded-corner transforms before
 * loading into the view. Each display method, directly or through the overload it delegates to,
 * returns early when the resolved context is null and prints any exception from building the
 * request. Most overloads use preload_default for both drawables; an id of zero leaves that
 * drawable unset.
 */
package com.callenix.baselibrary.image.glide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.callenix.baselibrary.R;
import com.callenix.baselibrary.image.IRequestBuilder;
import com.callenix.baselibrary.image.ImageLoader;

public class GlideImageLoader implements ImageLoader<RequestBuilder> {
    /**
     * Optional hook applied in applyBuilder; when null the request is used as built.
     */
    private IRequestBuilder<RequestBuilder> builder;
    /**
     * Read only by displayRoundImg(view, url, round); it defaults to 0, so that overload shows no
     * placeholder or error image until the setters are called.
     */
    private int loadingId;
    private int errorId;


    /**
     * Walks the ContextWrapper chain via getBaseContext until it finds an Activity; if none is
     * found it returns the innermost non-wrapper context. A view inflated with a theme wrapper
     * around an Activity unwraps once and yields that Activity.
     */
    public static Context getContextByActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    public GlideImageLoader() {
    }

    private RequestBuilder applyBuilder(RequestBuilder requestBuilder, @DrawableRes int loadingId, @DrawableRes int errorId) {
        if (loadingId != 0) {
            requestBuilder.placeholder(loadingId);
        }

        if (errorId != 0) {
            requestBuilder.error(errorId);
        }

        // The hook receives the request with placeholder and error already set; whatever it
        // returns is used, so it can replace them.
        if (builder != null) {
            return builder.applyBuilder(requestBuilder);
        } else {
            return requestBuilder;
        }
    }

    private RequestBuilder loadImage(Context context, String url, @DrawableRes int loadingId, @DrawableRes int errorId) {
        return this.applyBuilder(Glide.with(context).load(url), loadingId, errorId);
    }

    private RequestBuilder loadImage(Context context, @DrawableRes int resource, @DrawableRes int loadingId, @DrawableRes int errorId) {
        return this.applyBuilder(Glide.with(context).load(resource), loadingId, errorId);
    }

    @Override
    public void display(ImageView view, @DrawableRes int resId) {

        Context context = getContextByActivity(view);
        if (context == null) {
            return;
        }
        try {
            this.loadImage(getContextByActivity(view), resId, R.drawable.preload_default, R.drawable.preload_default).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void display(ImageView view, String url) {
        this.display(view, url, R.drawable.preload_default, R.drawable.preload_default);
    }

    @Override
    public void display(ImageView view, String url, @DrawableRes int loadingId, @DrawableRes int errorId) {
        if (getContextByActivity(view) == null) {
            return;
        }
        try {
            this.loadImage(getContextByActivity(view), url, loadingId, errorId).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void displayCircleImg(ImageView view, @DrawableRes int resId) {
        if (getContextByActivity(view) == null) {
            return;
        }
        Context context = getContextByActivity(view);
        try {
            // The circle transform is applied after the hook has run.
            this.loadImage(context, resId, R.drawable.preload_default, R.drawable.preload_default).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(context))).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void displayCircleImg(ImageView view, String url) {
        this.displayCircleImg(view, url, R.drawable.preload_default, R.drawable.preload_default);
    }

    /**
     * true uses preload_default for both drawables; false passes 0 and 0, so neither is set.
     */
    public void displayCircleImg(ImageView view, String url, boolean isDefault) {
        if (isDefault) {
            displayCircleImg(view, url);
        } else {
            displayCircleImg(view, url, 0, 0);
        }

    }

    @Override
    public void displayCircleImg(ImageView view, String url, @DrawableRes int loadingId, @DrawableRes int errorId) {
        if (getContextByActivity(view) == null) {
            return;
        }
        Context context = getContextByActivity(view);
        try {
            // skipMemoryCacheOf(false) keeps the memory cache in use for these circle loads.
            this.loadImage(context, url, loadingId, errorId).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(context))).apply(RequestOptions.skipMemoryCacheOf(false)).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void displayCircleImgBorder(ImageView view, String url, int borderWidth, int borderColor) {
        if (getContextByActivity(view) == null) {
            return;
        }
        Context context = getContextByActivity(view);
        try {
            // Passes 0 and 0, so bordered circles get no placeholder or error image.
            this.loadImage(context, url, 0, 0).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(context, borderWidth, borderColor))).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void displayRoundImg(ImageView view, @DrawableRes int resId) {
        // Uses a default round value of 4.
        displayRoundImg(view, resId, 4);
    }

    @Override
    public void displayRoundImg(ImageView view, @DrawableRes int resId, int round) {
        if (getContextByActivity(view) == null) {
            return;
        }
        Context context = getContextByActivity(view);
        try {
            this.loadImage(context, resId, R.drawable.preload_default, R.drawable.preload_default).apply(RequestOptions.centerCropTransform()).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, round))).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void displayRoundImg(ImageView view, String url) {
        displayRoundImg(view, url, 4);
    }

    @Override
    public void displayRoundImg(ImageView view, String url, int round) {
        // Takes the drawables from the setLoadingId and setErrorId fields, not preload_default
        // like the other overloads.
        displayRoundImg(view, url, round, loadingId, errorId);
    }

    @Override
    public void displayRoundImg(ImageView view, String url, @DrawableRes int loadingId, @DrawableRes int errorId) {
        displayRoundImg(view, url, 4, loadingId, errorId);
    }

    @Override
    public void displayRoundImg(ImageView view, String url, int round, @DrawableRes int loadingId, @DrawableRes int errorId) {
        if (getContextByActivity(view) == null) {
            return;
        }
        Context context = getContextByActivity(view);
        try {
            this.loadImage(context, url, loadingId, errorId).apply(RequestOptions.centerCropTransform()).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, round))).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setloadingId(@DrawableRes int loadingId) {
        this.loadingId = loadingId;
    }

    @Override
    public void setErrorId(@DrawableRes int errorId) {
        this.errorId = errorId;
    }

    @Override
    public void setBuilder(IRequestBuilder<RequestBuilder> builder) {
        this.builder = builder;
    }

    // Glide要求内存缓存在主线程清理
    @Override
    public void clearMemoryCache(Context context) {
        // Calls from any other thread are ignored without notice.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        }
    }

    // Glide要求磁盘缓存在子线程清理
    @Override
    public void clearDiskCache(Context context) {
        // Calls from the main thread are ignored without notice.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Glide.get(context).clearDiskCache();
        }

    }


}
