/*
 * Holds a dialog with a root LinearLayout, a QR code ImageView and a title TextView.
 */
package com.bralevio.v2.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DialogPublicBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final ImageView ivQrcode;
    public final TextView title;

    /**
     * Each view is stored as given in its matching field.
     */
    public DialogPublicBinding(LinearLayout rootView, ImageView ivQrcode, TextView title) {
        this.rootView = rootView;
        this.ivQrcode = ivQrcode;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
