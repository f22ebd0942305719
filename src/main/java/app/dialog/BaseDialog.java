package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bralevio.v2.R;

/**
 * Base of the app's dialogs: the constructor sets the content to createView(), so a subclass's
 * binding is filled before its own constructor reads it. The bottom and right menu styles dock
 * the window to that edge.
 */
public abstract class BaseDialog extends Dialog {

    public Context context;

    public BaseDialog(Context context, int style) {
        super(context, style);
        this.context = context;
        setContentView(createView());
        if (style == R.style.dialog_bottom_menu) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (style == R.style.dialog_right_menu) {
            getWindow().setGravity(Gravity.END);
            getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public abstract View createView();
}
