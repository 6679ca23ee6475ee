/*
 * Image loader for the EasyPhotos picker, built on Glide. Photos and animated GIFs fade in,
 * loadGifAsBitmap shows a GIF as a still bitmap, and getCacheBitmap fetches a sized bitmap
 * synchronously. One lazily created instance serves all callers.
 */
package com.zz.mallapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.FutureTarget;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class GlideEngine2 implements ImageEngine {

    private static GlideEngine2 instance;
    private GlideEngine2() {
    }

    /**
     * The instance is created on first use, and the lock stops two threads that arrive together
     * from each creating one.
     */
    public static GlideEngine2 getInstance() {
        if (instance == null) {
            synchronized (GlideEngine2.class) {
                if (instance == null) {
                    instance = new GlideEngine2();
                }
            }
        }
        return instance;
    }
    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        Glide.with(context)
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadGifAsBitmap(Context context, Uri gifUri, ImageView imageView) {
        // asBitmap decodes only a still image, so the GIF does not animate in this view.
        Glide.with(context)
                .asBitmap()
                .load(gifUri)
                .into(imageView);
    }

    @Override
    public void loadGif(Context context, Uri gifUri, ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(gifUri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public Bitmap getCacheBitmap(Context context, Uri uri, int maxWidth, int maxHeight) throws Exception {
        // target.get() blocks until Glide finishes, so this must be called off the main thread. A
        // failed load comes back as the thrown exception, and the bitmap is sized to
        // maxWidth×maxHeight.
        FutureTarget<Bitmap> target = Glide.with(context)
                .asBitmap()
                .load(uri)
                .submit(maxWidth, maxHeight);
        return target.get();
    }
}
