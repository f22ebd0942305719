/*
 * Holds a lines dialog's views: an outer root, a separate dialogRoot and dialogContent, a hold
 * view, a shadow view, the lines list and a title TextView.
 */
package com.bralevio.v2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.view.TvRecyclerView;

public final class DialogPlaylinesBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout dialogContent;
    public final View dialogHoldView;
    public final LinearLayout dialogRoot;
    public final View dialogShadow;
    public final TvRecyclerView linesRv;
    public final TextView tvTiltle;

    /**
     * rootView and dialogRoot are both LinearLayouts passed separately; getRoot returns only
     * rootView.
     */
    public DialogPlaylinesBinding(LinearLayout rootView, LinearLayout dialogContent, View dialogHoldView,
                                  LinearLayout dialogRoot, View dialogShadow, TvRecyclerView linesRv, TextView tvTiltle) {
        this.rootView = rootView;
        this.dialogContent = dialogContent;
        this.dialogHoldView = dialogHoldView;
        this.dialogRoot = dialogRoot;
        this.dialogShadow = dialogShadow;
        this.linesRv = linesRv;
        this.tvTiltle = tvTiltle;
    }

    /**
     * Returns rootView, the outermost view, not dialogRoot.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
