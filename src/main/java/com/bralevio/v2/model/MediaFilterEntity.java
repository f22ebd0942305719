package com.bralevio.v2.model;

import java.util.List;

public class MediaFilterEntity {

    public List<FilterItemEntity> type;
    public List<FilterItemEntity> classify;
    public List<FilterItemEntity> area;
    public List<FilterItemEntity> year;
    public List<FilterItemEntity> sort;

    public static class FilterItemEntity {

        /** Shown text */
        public String name;
        /** Sent to /api/media/list; empty means no filter */
        public String value;

    }

}
