/*
 * Holds the views of one dialog layout as final fields, a root LinearLayout and four children, so
 * code showing the dialog reaches them without repeated lookups.
 */
package com.bralevio.v2.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DialogContributeBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final ImageView ivPayType;
    public final ImageView ivQrcode;
    public final ProgressBar loadingProgress;
    public final TextView tvTitle;

    /**
     * Arguments are stored by position, so swapping the two ImageView arguments still compiles but
     * puts each view in the other's field.
     */
    public DialogContributeBinding(LinearLayout rootView, ImageView ivPayType, ImageView ivQrcode, ProgressBar loadingProgress, TextView tvTitle) {
        this.rootView = rootView;
        this.ivPayType = ivPayType;
        this.ivQrcode = ivQrcode;
        this.loadingProgress = loadingProgress;
        this.tvTitle = tvTitle;
    }

    /**
     * Satisfies ViewBinding with a LinearLayout return type, so callers need no cast to reach the
     * root.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
