/*
 * Holds the views of a tips dialog: title and content texts, a ProgressBar, and a button row whose
 * left and right TextViews sit in btnLayout beside a separate line view.
 */
package com.bralevio.v2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DialogLiteSourceTipsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout btnLayout;
    public final View line;
    public final ProgressBar pro;
    public final TextView tvContent;
    public final TextView tvLeft;
    public final TextView tvRight;
    public final TextView tvTitle;

    /**
     * Four TextView parameters share one type, so their order alone decides which view lands in
     * which field.
     */
    public DialogLiteSourceTipsBinding(LinearLayout rootView, LinearLayout btnLayout, View line, ProgressBar pro,
                                       TextView tvContent, TextView tvLeft, TextView tvRight, TextView tvTitle) {
        this.rootView = rootView;
        this.btnLayout = btnLayout;
        this.line = line;
        this.pro = pro;
        this.tvContent = tvContent;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the outer root, not btnLayout, which is also a LinearLayout.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
