package com.bralevio.v2.adapter;

import android.view.View;
import android.widget.TextView;

import com.bralevio.v2.R;
import com.bralevio.v2.model.MediaDetailEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Lines of the right-hand lines panel. The item at selectedPosition is shown selected and kept as
 * selectedView.
 */
public class MediaLinesRvAdapter extends BaseQuickAdapter<MediaDetailEntity.PlayListEntity, BaseViewHolder> {

    public int selectedPosition;
    public View selectedView;

    public MediaLinesRvAdapter() {
        super(R.layout.item_player_dialog);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        // Each item gets its own id, so next-focus ids point at one item.
        viewHolder.itemView.setId(View.generateViewId());
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaDetailEntity.PlayListEntity item) {
        ((TextView) holder.itemView).setText(item.name);
        boolean selected = holder.getLayoutPosition() == selectedPosition;
        holder.itemView.setSelected(selected);
        if (selected) {
            selectedView = holder.itemView;
        }
    }
}
