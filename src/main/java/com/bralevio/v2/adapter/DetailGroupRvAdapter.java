package com.bralevio.v2.adapter;

/**
 * Group row of the episode dialog: labels of 20-episode ranges.
 */
public class DetailGroupRvAdapter extends SelectRvAdapter<String> {

    @Override
    public String text(String item) {
        return item;
    }
}
