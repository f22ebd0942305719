package com.bralevio.v2.adapter;

/**
 * Lines of the right-hand lines panel, shown as the episode dialog's line row.
 */
public class MediaLinesRvAdapter extends DetailLineRvAdapter {
}
