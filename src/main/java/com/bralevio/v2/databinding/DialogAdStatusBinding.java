/*
 * Gives typed access to the views of the dialog_ad_status layout: a QR code image, a loading
 * progress bar, a phone button text and a title. inflate builds the layout and looks up each view
 * once, and getRoot hands back the LinearLayout root for use as dialog content.
 */
package com.bralevio.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.R;

public final class DialogAdStatusBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final ImageView ivQrcode;
    public final ProgressBar loadingProgress;
    public final TextView tvPhoneBtn;
    public final TextView tvTitle;

    public DialogAdStatusBinding(LinearLayout rootView, ImageView ivQrcode, ProgressBar loadingProgress, TextView tvPhoneBtn, TextView tvTitle) {
        this.rootView = rootView;
        this.ivQrcode = ivQrcode;
        this.loadingProgress = loadingProgress;
        this.tvPhoneBtn = tvPhoneBtn;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogAdStatusBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's own layout attributes take effect only once a
        // window or parent sets its layout.
        View view = inflater.inflate(R.layout.dialog_ad_status, null, false);
        // The root is cast to LinearLayout and each child is found by id. A layout that lacks one
        // of these ids leaves that field null.
        return new DialogAdStatusBinding((LinearLayout) view, view.findViewById(R.id.iv_qrcode),
                view.findViewById(R.id.loading_progress), view.findViewById(R.id.tv_phone_btn), view.findViewById(R.id.tv_title));
    }
}
