/*
 * Holds a LinearLayout root and four TextViews of one dialog layout, filled once by the
 * constructor and read through public final fields.
 */
package com.bralevio.v2.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DialogDeviceinfoBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final TextView tvClose;
    public final TextView tvContent;
    public final TextView tvCopy;
    public final TextView tvTitle;

    /**
     * All four children are TextViews, so only the parameter order keeps each view in its named
     * field.
     */
    public DialogDeviceinfoBinding(LinearLayout rootView, TextView tvClose, TextView tvContent, TextView tvCopy,
                                   TextView tvTitle) {
        this.rootView = rootView;
        this.tvClose = tvClose;
        this.tvContent = tvContent;
        this.tvCopy = tvCopy;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
