/*
 * Each episode item shows its text field. Selection and item ids come from SelectRvAdapter.
 */
package com.bralevio.v2.adapter;

import com.bralevio.v2.model.MediaDetailEntity;

/**
 * Episode row of the episode dialog.
 */
public class DetailPlayRvAdapter extends SelectRvAdapter<MediaDetailEntity.PlayItemEntity> {

    @Override
    public String text(MediaDetailEntity.PlayItemEntity item) {
        return item.text;
    }
}
