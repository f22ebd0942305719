package com.bralevio.v2.adapter;

import com.bralevio.v2.R;
import com.bralevio.v2.model.MainTabEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The bottom tabs: icon and name per tab, the selected one marked.
 */
public class MainTabRvAdapter extends BaseQuickAdapter<MainTabEntity, BaseViewHolder> {

    public int selectedPosition;

    public MainTabRvAdapter() {
        super(R.layout.item_main_tab);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, MainTabEntity item) {
        holder.setImageResource(R.id.iv_icon, item.iconRes);
        holder.setText(R.id.tv_name, item.name);
        // Selecting the item view also selects its icon and name, whose drawables and colours follow
        holder.itemView.setSelected(holder.getLayoutPosition() == selectedPosition);
    }
}
