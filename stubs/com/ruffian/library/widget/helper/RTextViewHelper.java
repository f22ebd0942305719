// Stand-in for com.ruffian.library.widget.helper.RTextViewHelper (RWidgetHelper library, not served): sets the text's icon.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class RTextViewHelper {

    public final TextView view;

    public RTextViewHelper(TextView view) {
        this.view = view;
    }

    /** Shows the icon left of the text. */
    public RTextViewHelper setIconNormal(Drawable icon) {
        view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        return this;
    }
}
