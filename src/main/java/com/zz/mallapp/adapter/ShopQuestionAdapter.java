/*
 * Binds shop questions showing the asker's nickname, time, text and avatar, with a nested vertical
 * list of that question's answers under each one. Each bind creates a new ShopAnswerAdapter filled
 * from the question's answer list. ShopQuestionNoAdapter uses the same layout but leaves this list
 * empty.
 */
package com.zz.mallapp.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenix.baselibrary.DFImage;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.QuestionBean;

public class ShopQuestionAdapter extends BaseQuickAdapter<QuestionBean.WendaBean, BaseViewHolder> implements LoadMoreModule {
    public ShopQuestionAdapter() {
        super(R.layout.item_wenda);
    }

    @Override
    protected void convert(BaseViewHolder holder, QuestionBean.WendaBean item) {
        holder.setText(R.id.tv_nick_question, item.getNickname());
        holder.setText(R.id.tv_time_question, item.getCreatetime());
        holder.setText(R.id.tv_content_question, item.getContent());
        DFImage.getInstance().display((ImageView) holder.getView(R.id.iv_avatar_question), item.getAvatar());

        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        // Nested scrolling is off so the answers do not scroll separately inside the outer
        // question list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ShopAnswerAdapter shopAnswerAdapter = new ShopAnswerAdapter();
        recyclerView.setAdapter(shopAnswerAdapter);
        shopAnswerAdapter.setNewInstance(item.getHuida());
    }
}
