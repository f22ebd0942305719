/*
 * Lists MediaDetailEntity items in item_media cells, showing only each name. Clicks and focus are
 * left to whoever owns the adapter.
 */
package com.bralevio.v2.adapter;

import com.bralevio.v2.R;
import com.bralevio.v2.model.MediaDetailEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The media of the media screen, by name.
 */
public class MediaListRvAdapter extends BaseQuickAdapter<MediaDetailEntity, BaseViewHolder> {

    public MediaListRvAdapter() {
        super(R.layout.item_media);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaDetailEntity item) {
        holder.setText(R.id.tv_name, item.name);
    }
}
