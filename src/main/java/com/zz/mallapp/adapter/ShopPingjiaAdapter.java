/*
 * Binds shop reviews showing the reviewer's name, time, HTML-formatted text, avatar and star
 * score, plus a three-column grid of the review's photos. Each bind builds a new
 * PingjiaPhotoAdapter for that grid. Tapping a photo opens the ImagePreUtils preview with that
 * photo's URL and its image view.
 */
package com.zz.mallapp.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenix.baselibrary.DFImage;
import com.willy.ratingbar.ScaleRatingBar;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.CommentBean;
import com.zz.mallapp.util.ImagePreUtils;

public class ShopPingjiaAdapter extends BaseQuickAdapter<CommentBean.CommentsBean, BaseViewHolder> implements LoadMoreModule {
    public ShopPingjiaAdapter() {
        super(R.layout.item_pingjia);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentBean.CommentsBean item) {

        holder.setText(R.id.tv_name, item.getNickname());
        holder.setText(R.id.tv_time, item.getCreatetime());
        // The content is parsed as HTML, so any tags in it render as formatting rather than
        // showing as text.
        holder.setText(R.id.tv_content, Html.fromHtml(item.getContent()));
        DFImage.getInstance().display((ImageView) holder.getView(R.id.iv_avatar), item.getAvatar());
        ScaleRatingBar ratingBar = holder.getView(R.id.ratingBar);
        ratingBar.setRating(item.getPingfen());

        RecyclerView recyclerView = holder.getView(R.id.recycler_photo);
        // A new layout manager and adapter are set on every bind, replacing the ones from the
        // holder's previous review.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        PingjiaPhotoAdapter photoAdapter=new PingjiaPhotoAdapter();
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setNewInstance(item.getImages());

        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // getViewByPosition returns the tapped photo's ImageView, which is passed to the
                // preview together with the URL.
                ImagePreUtils.startImagePre(photoAdapter.getItem(position), photoAdapter.getViewByPosition(position, R.id.iv_pic));
            }
        });
    }
}
