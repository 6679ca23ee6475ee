/*
 * Binds questions into the same item layout as ShopQuestionAdapter, setting nickname, time, text
 * and avatar. It never fills that layout's nested answer list, so each row shows the question
 * alone with no answers beneath it.
 */
package com.zz.mallapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenix.baselibrary.DFImage;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.QuestionBean;

public class ShopQuestionNoAdapter extends BaseQuickAdapter<QuestionBean.WendaBean, BaseViewHolder> implements LoadMoreModule {
    public ShopQuestionNoAdapter() {
        super(R.layout.item_wenda);
    }

    @Override
    protected void convert(BaseViewHolder holder, QuestionBean.WendaBean item) {
        holder.setText(R.id.tv_nick_question, item.getNickname());
        holder.setText(R.id.tv_time_question, item.getCreatetime());
        holder.setText(R.id.tv_content_question, item.getContent());
        DFImage.getInstance().display((ImageView) holder.getView(R.id.iv_avatar_question), item.getAvatar());
    }
}
