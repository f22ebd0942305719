/*
 * Holds a dialog with a root LinearLayout and one ImageView, ivQrcode.
 */
package com.bralevio.v2.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogServerCodeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivQrcode;

    public DialogServerCodeBinding(LinearLayout rootView, ImageView ivQrcode) {
        this.rootView = rootView;
        this.ivQrcode = ivQrcode;
    }

    /**
     * Returns the LinearLayout that contains ivQrcode.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
