/*
 * Shows a list of media URL strings, choosing for each row between a video placeholder layout and
 * an image loaded through DFImage, based on the URL's file extension.
 */
package com.zz.mallapp.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenix.baselibrary.DFImage;
import com.zz.mallapp.R;

public class ServerPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
    public ServerPhotoAdapter() {
        super(R.layout.item_server_photo);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

        FrameLayout frameLayout = holder.getView(R.id.layout_video);
        ImageView img = holder.getView(R.id.iv_pic);

        // Each bind makes exactly one of the two views visible, so a reused row never shows both.
        if (isUrlHasVideo(item)) {
            frameLayout.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
        } else {
            frameLayout.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            DFImage.getInstance().display((ImageView) holder.getView(R.id.iv_pic), item);
        }

    }
    /**
     * Matches the suffix case-insensitively and only at the very end: "clip.MP4" counts as video,
     * but "clip.mp4?x=1" does not. url must be non-null, since toLowerCase is called on it.
     */
    public boolean isUrlHasVideo(String url) {
        boolean isHasVideo = false;
        if (url.toLowerCase().endsWith(".mp4") || url.toLowerCase()
                .endsWith(".avi")) {//可以自己添加支持的播放类型
            isHasVideo = true;
        }
        return isHasVideo;
    }
}
