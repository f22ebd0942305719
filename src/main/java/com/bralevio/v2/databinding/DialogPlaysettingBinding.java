/*
 * Holds a settings dialog's views: root, content and scrollContaner layouts, hold and shadow
 * views, and the title TextView tvTiltle.
 */
package com.bralevio.v2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DialogPlaysettingBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout dialogContent;
    public final View dialogHoldView;
    public final View dialogShadow;
    public final LinearLayout scrollContaner;
    public final TextView tvTiltle;

    /**
     * Three LinearLayout parameters come in a fixed order; swapping them compiles but puts the
     * wrong view in each field.
     */
    public DialogPlaysettingBinding(LinearLayout rootView, LinearLayout dialogContent, View dialogHoldView,
                                    View dialogShadow, LinearLayout scrollContaner, TextView tvTiltle) {
        this.rootView = rootView;
        this.dialogContent = dialogContent;
        this.dialogHoldView = dialogHoldView;
        this.dialogShadow = dialogShadow;
        this.scrollContaner = scrollContaner;
        this.tvTiltle = tvTiltle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
