/*
 * Binds JifenListBean.LogBean entries to item_jifen_detail rows. Each row shows either a user's
 * nickname and avatar or the entry's memo, then the creation time and a signed amount coloured by
 * its direction.
 */
package com.zz.mallapp.adapter;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenix.baselibrary.DFImage;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.JifenListBean;

public class JifenListAdapter extends BaseQuickAdapter<JifenListBean.LogBean, BaseViewHolder> implements LoadMoreModule {
    public JifenListAdapter(){
        super(R.layout.item_jifen_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, JifenListBean.LogBean data) {
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        // Without a user, avatar or nickname, the memo takes the name slot and the avatar is
        // hidden; visibility is set in both branches because holders are reused.
        if(data.getUser() == null || data.getUser().getAvatar() == null || data.getUser().getNickname() == null){
            holder.setText(R.id.tv_nick,data.getMemo());
            ivAvatar.setVisibility(View.GONE);
        }else{
            ivAvatar.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_nick,data.getUser().getNickname());
            DFImage.getInstance().display((ImageView) holder.getView(R.id.iv_avatar),data.getUser().getAvatar());
        }
        holder.setText(R.id.tv_time,data.getCreatetime());
        // Type 1 is shown as a gain in the theme colour, so money 5 gives "+5"; every other type
        // gets a minus sign in red, giving "-5".
        if(data.getType() == 1){
            holder.setText(R.id.tv_money,"+"+data.getMoney());
            holder.setTextColor(R.id.tv_money, ColorUtils.getColor(R.color.colorTheme));
        }else{
            holder.setText(R.id.tv_money,"-"+data.getMoney());
            holder.setTextColor(R.id.tv_money, ColorUtils.getColor(R.color.red));
        }
    }
}
