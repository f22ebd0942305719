package com.bralevio.v2.model;

/**
 * A played media item: the detail's fields (copied by name through Gson) with the episode index
 * and the source's display name.
 */
public class HistoryEntity extends MediaDetailEntity {

    public int playIndex;
    public String sourceName;

}
