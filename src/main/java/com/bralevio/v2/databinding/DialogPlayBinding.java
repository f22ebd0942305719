/*
 * Holds a dialog with a RelativeLayout root and two ImageViews, ivClose and ivImage.
 */
package com.bralevio.v2.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogPlayBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final ImageView ivClose;
    public final ImageView ivImage;

    public DialogPlayBinding(RelativeLayout rootView, ImageView ivClose, ImageView ivImage) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivImage = ivImage;
    }

    /**
     * Unlike most bindings here, the root type is RelativeLayout.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
