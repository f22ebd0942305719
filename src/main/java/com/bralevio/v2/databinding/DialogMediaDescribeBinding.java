/*
 * Holds a root LinearLayout, an inner describeLayout and the TextView tvDescribe of one dialog, as
 * given to the constructor.
 */
package com.bralevio.v2.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DialogMediaDescribeBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final LinearLayout describeLayout;
    public final TextView tvDescribe;

    public DialogMediaDescribeBinding(LinearLayout rootView, LinearLayout describeLayout, TextView tvDescribe) {
        this.rootView = rootView;
        this.describeLayout = describeLayout;
        this.tvDescribe = tvDescribe;
    }

    /**
     * Returns the outer root; describeLayout is a different view.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
