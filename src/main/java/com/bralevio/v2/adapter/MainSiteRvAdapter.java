/*
 * Binds each SourceConfig to one item_main_site cell, setting the name text and loading the cover
 * image with Glide.
 */
package com.bralevio.v2.adapter;

import android.widget.ImageView;

import com.bralevio.v2.R;
import com.bralevio.v2.model.SourceConfig;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Site grid of the home tab in style 0: cover and name.
 */
public class MainSiteRvAdapter extends BaseQuickAdapter<SourceConfig, BaseViewHolder> {

    public MainSiteRvAdapter() {
        super(R.layout.item_main_site);
    }

    @Override
    protected void convert(BaseViewHolder holder, SourceConfig item) {
        holder.setText(R.id.tv_name, item.name);
        // Glide loads in the background and fills the ImageView when the image is ready. Calling
        // into() again on a recycled cell replaces its earlier request.
        Glide.with(getContext()).load(item.cover).into((ImageView) holder.getView(R.id.iv_cover));
    }
}
