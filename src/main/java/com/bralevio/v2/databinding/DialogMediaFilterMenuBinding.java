/*
 * Holds a filter menu's views: five LinearLayout rows named area, classify, sort, type and year,
 * each paired by name with a TvRecyclerView, plus a sixth layout, holderView.
 */
package com.bralevio.v2.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.view.TvRecyclerView;

public final class DialogMediaFilterMenuBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TvRecyclerView areaRv;
    public final TvRecyclerView classifyRv;
    public final LinearLayout holderView;
    public final LinearLayout layoutArea;
    public final LinearLayout layoutClassify;
    public final LinearLayout layoutSort;
    public final LinearLayout layoutType;
    public final LinearLayout layoutYear;
    public final TvRecyclerView sortRv;
    public final TvRecyclerView typeRv;
    public final TvRecyclerView yearRv;

    /**
     * Twelve arguments with only two types: the order must match each layout and list to its named
     * field, or a row's list ends up under another row's name.
     */
    public DialogMediaFilterMenuBinding(LinearLayout rootView, TvRecyclerView areaRv, TvRecyclerView classifyRv,
                                        LinearLayout holderView, LinearLayout layoutArea, LinearLayout layoutClassify,
                                        LinearLayout layoutSort, LinearLayout layoutType, LinearLayout layoutYear,
                                        TvRecyclerView sortRv, TvRecyclerView typeRv, TvRecyclerView yearRv) {
        this.rootView = rootView;
        this.areaRv = areaRv;
        this.classifyRv = classifyRv;
        this.holderView = holderView;
        this.layoutArea = layoutArea;
        this.layoutClassify = layoutClassify;
        this.layoutSort = layoutSort;
        this.layoutType = layoutType;
        this.layoutYear = layoutYear;
        this.sortRv = sortRv;
        this.typeRv = typeRv;
        this.yearRv = yearRv;
    }

    /**
     * The root is a separate LinearLayout from holderView and the five row layouts.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
