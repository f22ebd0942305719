package com.bralevio.v2.model;

import java.util.List;

/**
 * One row of the player settings panel (assets/playset.json): its name and its options.
 */
public class DialogFunEntity {

    public String fun;
    public List<ListEntity> list;

    public String getFun() {
        return fun;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {

        public String text;
        public int value;

        public String getText() {
            return text;
        }

        public int getValue() {
            return value;
        }
    }
}
