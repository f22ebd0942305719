package com.bralevio.v2.adapter;

import android.view.View;
import android.widget.TextView;

import com.bralevio.v2.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * A text row of the player dialogs. The item at selectedPosition is shown selected and kept as
 * selectedView.
 */
public abstract class SelectRvAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public int selectedPosition;
    public View selectedView;

    public SelectRvAdapter() {
        super(R.layout.item_player_dialog);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public abstract String text(T item);

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        // Each item gets its own id, so next-focus ids point at one item.
        viewHolder.itemView.setId(View.generateViewId());
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        ((TextView) holder.itemView).setText(text(item));
        boolean selected = holder.getLayoutPosition() == selectedPosition;
        holder.itemView.setSelected(selected);
        if (selected) {
            selectedView = holder.itemView;
        }
    }
}
