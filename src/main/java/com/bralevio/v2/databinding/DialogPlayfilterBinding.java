/*
 * Holds a play filter dialog's views: a root LinearLayout, a placeholder view and three
 * TvRecyclerViews for lines, play groups and the play list.
 */
package com.bralevio.v2.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.view.TvRecyclerView;

public final class DialogPlayfilterBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View dialogHoldView;
    public final TvRecyclerView lineRv;
    public final TvRecyclerView playGroupRv;
    public final TvRecyclerView playListRv;

    /**
     * The three TvRecyclerView parameters share one type, so their order alone keeps each list in
     * its field.
     */
    public DialogPlayfilterBinding(LinearLayout rootView, View dialogHoldView, TvRecyclerView lineRv,
                                   TvRecyclerView playGroupRv, TvRecyclerView playListRv) {
        this.rootView = rootView;
        this.dialogHoldView = dialogHoldView;
        this.lineRv = lineRv;
        this.playGroupRv = playGroupRv;
        this.playListRv = playListRv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
