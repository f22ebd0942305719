/*
 * Holds a tips dialog's views: an image, title and content texts, and left and right TextViews.
 * The static inflate builds one from R.layout.dialog_system_tips, so callers need not look up the
 * ids themselves.
 */
package com.bralevio.v2.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevio.v2.R;

public final class DialogSystemTipsBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final ImageView ivImage;
    public final TextView tvContent;
    public final TextView tvLeft;
    public final TextView tvRight;
    public final TextView tvTitle;

    public DialogSystemTipsBinding(LinearLayout rootView, ImageView ivImage, TextView tvContent, TextView tvLeft,
                                   TextView tvRight, TextView tvTitle) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvContent = tvContent;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root is detached and the caller
     * adds it, for example as a dialog's content. The cast fails with ClassCastException if the
     * layout's root is not a LinearLayout. ViewBindings.findChildViewById searches the root's
     * children by id and returns null for an id it does not find, so a missing child leaves its
     * field null instead of failing here. The ids mix styles (tv_content against tvLeft), so each
     * must match the layout exactly.
     */
    public static DialogSystemTipsBinding inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.dialog_system_tips, null, false);
        return new DialogSystemTipsBinding(root, ViewBindings.findChildViewById(root, R.id.iv_image),
                ViewBindings.findChildViewById(root, R.id.tv_content), ViewBindings.findChildViewById(root, R.id.tvLeft),
                ViewBindings.findChildViewById(root, R.id.tvRight), ViewBindings.findChildViewById(root, R.id.tv_title));
    }
}
