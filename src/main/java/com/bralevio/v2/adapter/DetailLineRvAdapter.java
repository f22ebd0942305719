package com.bralevio.v2.adapter;

import com.bralevio.v2.model.MediaDetailEntity;

/**
 * Line row of the episode dialog.
 */
public class DetailLineRvAdapter extends SelectRvAdapter<MediaDetailEntity.PlayListEntity> {

    @Override
    public String text(MediaDetailEntity.PlayListEntity item) {
        return item.name;
    }
}
