package com.zz.mallapp.widget.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zz.mallapp.widget.interfase.IHtmlImageGetter;

/**
 * 富文本里的图片：先返回空的占位图，图片（网络、文件、assets、drawable）由 Glide 异步加载后
 * 缩放到不超过 TextView 的宽度放进占位图，再刷新文字让排版重算
 */
public class HtmlGetter implements IHtmlImageGetter {

    private final TextView textView;

    public HtmlGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final HolderDrawable holder = new HolderDrawable();
        Object model = source;
        if (source.startsWith(MODEL_ASSETS)) {
            model = "file:///android_asset/" + source.substring(MODEL_ASSETS.length());
        } else if (source.startsWith(MODEL_DRAWABLE)) {
            model = textView.getResources().getIdentifier(source.substring(MODEL_DRAWABLE.length()),
                    "drawable", textView.getContext().getPackageName());
        }
        Glide.with(textView).asBitmap().load(model).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (maxWidth <= 0) {
                    maxWidth = textView.getResources().getDisplayMetrics().widthPixels;
                }
                Bitmap bitmap = resource;
                if (bitmap.getWidth() > maxWidth) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, bitmap.getHeight() * maxWidth / bitmap.getWidth(), true);
                }
                holder.drawable = new HtmlDrawable(textView.getResources(), bitmap);
                holder.drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                holder.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }

    private static class HolderDrawable extends Drawable {
        Drawable drawable;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
