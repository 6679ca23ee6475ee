/*
 * Lists map search results. Each PoiItem's title is shown above an address made by joining the
 * province, city, ad name and snippet with no separators in between.
 */
package com.zz.mallapp.adapter;

import android.view.View;
import android.widget.ImageView;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zz.mallapp.R;

public class PoiAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> implements LoadMoreModule {
    public PoiAdapter() {
        // The null data argument starts the adapter empty until results are set.
        super(R.layout.item_text, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, PoiItem item) {
        holder.setText(R.id.tv, item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet());
        holder.setText(R.id.tv_title, item.getTitle());
        ImageView imageView = holder.getView(R.id.icon_check);
        // Only the row at position 0 shows the check icon, so the first result stays marked
        // whatever the user taps.
        if (holder.getPosition() == 0) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
