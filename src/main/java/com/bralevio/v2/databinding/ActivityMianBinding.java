/*
 * Typed holder for the main screen's views: the bottom tab row and the frame that hosts pages. The
 * constructor takes views the caller has already found, and getRoot returns the LinearLayout root.
 */
package com.bralevio.v2.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.view.TvRecyclerView;

public final class ActivityMianBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TvRecyclerView mainBottomTabRv;
    public final FrameLayout mainFrame;

    public ActivityMianBinding(LinearLayout rootView, TvRecyclerView mainBottomTabRv, FrameLayout mainFrame) {
        this.rootView = rootView;
        this.mainBottomTabRv = mainBottomTabRv;
        this.mainFrame = mainFrame;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
