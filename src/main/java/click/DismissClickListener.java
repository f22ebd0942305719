/*
 * One click listener class with two actions, picked by which constructor built it. target keeps
 * the dialog or the view to act on.
 */
package click;

import android.app.Dialog;
import android.view.View;

/**
 * Kind 0 dismisses the dialog; kind 1 shows or hides the view.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DismissClickListener(Dialog dialog) {
        this.kind = 0;
        this.target = dialog;
    }

    public DismissClickListener(View view) {
        this.kind = 1;
        this.target = view;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ((Dialog) target).dismiss();
                return;
            default:
                View view = (View) target;
                // Toggles between VISIBLE and GONE. An INVISIBLE view becomes VISIBLE, and a shown
                // view is taken out of the layout rather than hidden in place.
                view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
