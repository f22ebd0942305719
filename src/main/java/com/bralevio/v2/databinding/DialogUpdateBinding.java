/*
 * Holds an update dialog's views: cancel and confirm Buttons, a ProgressBar, and title and content
 * texts. inflate builds one from R.layout.dialog_update.
 */
package com.bralevio.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.R;

public final class DialogUpdateBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final Button cancelButton;
    public final Button confirmButton;
    public final ProgressBar progressBar;
    public final TextView tvContent;
    public final TextView tvTitle;

    /**
     * Two Button parameters in a row: their order alone decides which one is cancel and which is
     * confirm.
     */
    public DialogUpdateBinding(LinearLayout rootView, Button cancelButton, Button confirmButton, ProgressBar progressBar, TextView tvContent, TextView tvTitle) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.progressBar = progressBar;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root is inflated detached (null parent, attachToRoot false) and cast to LinearLayout,
     * which throws ClassCastException if the layout's root differs. Each child is looked up with
     * findViewById on the root, whose result type is inferred from the constructor parameter. An
     * id missing from the layout gives null in that field; a view of the wrong type fails at the
     * cast.
     */
    public static DialogUpdateBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_update, null, false);
        return new DialogUpdateBinding((LinearLayout) view, view.findViewById(R.id.cancel_button), view.findViewById(R.id.confirm_button),
                view.findViewById(R.id.progress_bar), view.findViewById(R.id.tv_content), view.findViewById(R.id.tv_title));
    }
}
