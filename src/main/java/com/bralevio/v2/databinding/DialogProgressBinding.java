/*
 * Holds a dialog whose only child is a SpinKitView from the spinkit library, under a LinearLayout
 * root.
 */
package com.bralevio.v2.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;

public final class DialogProgressBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final SpinKitView spinKit;

    public DialogProgressBinding(LinearLayout rootView, SpinKitView spinKit) {
        this.rootView = rootView;
        this.spinKit = spinKit;
    }

    /**
     * Returns the root that contains spinKit.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
