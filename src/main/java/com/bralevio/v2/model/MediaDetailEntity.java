/*
 * Media record as listed by /api/media/list. It carries text fields and the current line's
 * episodes in play, and playList holds named lines, each with its own episodes. PlayItemEntity
 * serves both lists, and HistoryEntity extends this class.
 */
package com.bralevio.v2.model;

import java.util.List;

public class MediaDetailEntity {

    public String name;
    public String cover;
    public String source;
    public String desc;
    public String html;
    public String area;
    public String type;
    public String classify;
    public String year;
    /** 当前线路的剧集 */
    public List<PlayItemEntity> play;
    /** 线路 */
    public List<PlayListEntity> playList;

    public static class PlayListEntity {

        public String name;
        public List<PlayItemEntity> list;

    }

    public static class PlayItemEntity {

        public String text;
        /** One address, or several separated by '#', tried in order */
        public String url;
        public String source;

    }

}
