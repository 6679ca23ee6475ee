/*
 * Lists a seller's goods with picture, title, price and a status label. It keeps a multi-select
 * set of row positions that the hosting screen toggles and reads. clickSelect adds or removes a
 * position and redraws that row, and convert draws the radio icon from the set. getSelect turns
 * the chosen positions into a comma-separated id string.
 */
package com.zz.mallapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenix.baselibrary.DFImage;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.SellerServerBean;

import java.util.ArrayList;
import java.util.List;

public class ServerSellerAdapter extends BaseQuickAdapter<SellerServerBean.GoodsBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Positions are stored as decimal strings, e.g. position 3 as "3". Because of that, remove
     * uses the object overload and matches by text instead of removing by index.
     */
    private List<String> list = new ArrayList<>();//获取选中的条目

    public ServerSellerAdapter() {
        super(R.layout.item_seller_server);
    }

    //选中
    public void clickSelect(int position) {
        // A second call with the same position restores the set to its earlier state; only the
        // toggled row is rebound.
        if (list.contains(position + "")) {
            list.remove(position + "");
        } else {
            list.add(position + "");

        }
        notifyItemChanged(position);
    }

    //获取是否有选中状态
    public Boolean isEdit() {
        // Returns true as soon as at least one position is chosen.
        if (list.size() == 0) {
            return false;
        } else {
            return true;
        }
    }


    //清空选择
    public void clearEdit() {
        list.clear();
        // Every row is rebound because any of them may still show the selected icon.
        notifyDataSetChanged();
    }

    //获取选择数据
    public String getSelect() {
        StringBuilder builder = new StringBuilder();
        for (String item : list) {
            // Positions are resolved against the current data in the order they were chosen.
            // Selecting row 2 (id 7) and then row 0 (id 5) gives "7,5", and an empty selection
            // gives "".
            String id = getData().get(Integer.parseInt(item)).getId() + "";
            if (builder.length() == 0) {
                builder.append(id);
            } else {
                builder.append("," + id);
            }
        }
        return builder.toString();
    }


    @Override
    protected void convert(BaseViewHolder holder, SellerServerBean.GoodsBean item) {

        ImageView iv_select = holder.getView(R.id.iv_select);

        // getItemPosition finds the item's index in the data so it can be compared with the stored
        // position strings.
        if (list.contains(getItemPosition(item) + "")) {
            iv_select.setImageResource(R.mipmap.icon_radio_select);
        } else {
            iv_select.setImageResource(R.mipmap.icon_radio_unselect);
        }

        DFImage.getInstance().display((ImageView) holder.getView(R.id.iv_pic), item.getImage());
        holder.setText(R.id.tv_name, item.getTitle());
        holder.setText(R.id.tv_price, "¥" + item.getPrice());

        TextView tv_shangjia = holder.getView(R.id.tv_shangjia);
        TextView tv_xiajia = holder.getView(R.id.tv_xiajia);
        // Both buttons are hidden before the switch so only the current status decides which one
        // shows.
        tv_shangjia.setVisibility(View.GONE);
        tv_xiajia.setVisibility(View.GONE);

        String status = "";

        // Status 2 and unlisted values keep the layout's text color; an unlisted value also shows an
        // empty status and no buttons.
        holder.setTextColor(R.id.tv_status, ColorUtils.getColor(R.color.black_content));
        switch (item.getStatus()) {
            case 1:
                holder.setTextColor(R.id.tv_status, ColorUtils.getColor(R.color.green));
                status = "已通过";
                // Status 1 offers tv_xiajia and status 2 offers tv_shangjia; statuses 3 and 4
                // offer neither.
                tv_xiajia.setVisibility(View.VISIBLE);
                break;
            case 2:
                status = "已下架";
                tv_shangjia.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.setTextColor(R.id.tv_status, ColorUtils.getColor(R.color.colorTheme));
                status = "审核中";
                break;
            case 4:
                holder.setTextColor(R.id.tv_status, ColorUtils.getColor(R.color.red));
                // Status 4 appends the cause in parentheses after the label.
                status = "未通过" + "(" + item.getCause() + ")";
                break;
        }
        holder.setText(R.id.tv_status, status);
    }


}
