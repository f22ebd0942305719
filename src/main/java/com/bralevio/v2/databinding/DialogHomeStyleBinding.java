/*
 * Holds the views of a dialog layout with two choices: a FrameZoomView and an RTextView each for
 * "lite" and "normal", plus left and right texts, a title and a divider view.
 */
package com.bralevio.v2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.view.FrameZoomView;
import com.ruffian.library.widget.RTextView;

public final class DialogHomeStyleBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final View line;
    public final FrameZoomView liteFrame;
    public final FrameZoomView normalFrame;
    public final TextView tvLeft;
    public final RTextView tvLite;
    public final RTextView tvNormal;
    public final TextView tvRight;
    public final TextView tvTitle;

    /**
     * Arguments are stored as given with no null check, so a missing view only shows up when code
     * later uses its field.
     */
    public DialogHomeStyleBinding(LinearLayout rootView, View line, FrameZoomView liteFrame, FrameZoomView normalFrame,
                                  TextView tvLeft, RTextView tvLite, RTextView tvNormal, TextView tvRight, TextView tvTitle) {
        this.rootView = rootView;
        this.line = line;
        this.liteFrame = liteFrame;
        this.normalFrame = normalFrame;
        this.tvLeft = tvLeft;
        this.tvLite = tvLite;
        this.tvNormal = tvNormal;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    /**
     * The same root LinearLayout passed in is handed back on every call.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
