/*
 * Shows the answers under one question, each with the answerer's nickname, time, text and an
 * avatar loaded through DFImage. ShopQuestionAdapter creates one of these for each question row
 * and fills it with that question's answers.
 */
package com.zz.mallapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenix.baselibrary.DFImage;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.QuestionBean;

public class ShopAnswerAdapter extends BaseQuickAdapter<QuestionBean.WendaBean.HuidaBean, BaseViewHolder> implements LoadMoreModule {
    public ShopAnswerAdapter() {
        super(R.layout.item_answer);
    }

    @Override
    protected void convert(BaseViewHolder holder, QuestionBean.WendaBean.HuidaBean item) {
        holder.setText(R.id.tv_nick_answer, item.getNickname());
        holder.setText(R.id.tv_time_answer, item.getCreatetime());
        holder.setText(R.id.tv_content_answer, item.getContent());
        DFImage.getInstance().display((ImageView) holder.getView(R.id.iv_avatar_answer), item.getAvatar());
    }
}
