package com.bralevio.v2.adapter;

import android.view.View;

import com.bralevio.v2.R;
import com.bralevio.v2.model.HistoryEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The watch history row: the media's name, and the episode when it has one.
 */
public class MediaHistoryRvAdapter extends BaseQuickAdapter<HistoryEntity, BaseViewHolder> {

    public MediaHistoryRvAdapter() {
        super(R.layout.item_media_history);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        // Each item gets its own id, so an entry's next-focus-down points at one item.
        viewHolder.itemView.setId(View.generateViewId());
    }

    @Override
    protected void convert(BaseViewHolder holder, HistoryEntity item) {
        holder.setText(R.id.tv_name, item.name);
        boolean hasEpisode = item.play != null && item.playIndex >= 0 && item.playIndex < item.play.size();
        holder.setGone(R.id.tv_episode, !hasEpisode);
        if (hasEpisode) {
            holder.setText(R.id.tv_episode, item.play.get(item.playIndex).text);
        }
    }
}
