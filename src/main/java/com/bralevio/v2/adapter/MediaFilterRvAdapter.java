/*
 * Draws one filter row and tracks which item is picked. reset clears the pick and redraws the row.
 */
package com.bralevio.v2.adapter;

import android.view.View;

import com.bralevio.v2.R;
import com.bralevio.v2.model.MediaFilterEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * One filter row. The item at selectedPosition is shown selected and kept as selectedView; -1 is
 * no pick.
 */
public class MediaFilterRvAdapter extends BaseQuickAdapter<MediaFilterEntity.FilterItemEntity, BaseViewHolder> {

    /**
     * Starts at -1, so no item shows as selected until a caller sets a position.
     */
    public int selectedPosition = -1;
    public View selectedView;

    public MediaFilterRvAdapter() {
        super(R.layout.item_media_filter);
    }

    public void reset() {
        selectedPosition = -1;
        // Cleared along with the position so that it does not point at an item that is no longer
        // picked.
        selectedView = null;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaFilterEntity.FilterItemEntity item) {
        holder.setText(R.id.tv_name, item.name);
        boolean selected = holder.getLayoutPosition() == selectedPosition;
        holder.itemView.setSelected(selected);
        if (selected) {
            // Updated only when the picked position is bound, so it holds the view from that
            // item's latest bind.
            selectedView = holder.itemView;
        }
    }
}
