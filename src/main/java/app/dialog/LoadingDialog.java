/*
 * Modal loading indicator built on a plain Dialog. The constructor inflates the progress layout
 * and binds its spinner. show() and dismiss() set the spinner's visibility before delegating to
 * Dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.bralevio.v2.R;
import com.bralevio.v2.databinding.DialogProgressBinding;

/**
 * 加载框
 */
public class LoadingDialog extends Dialog {

    public DialogProgressBinding binding;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null, false);
        // The spinner is required: a layout without spin_kit fails here, with the resource name in
        // the message, instead of failing later in show() or dismiss().
        SpinKitView spinKit = ViewBindings.findChildViewById(view, R.id.spin_kit);
        if (spinKit == null) {
            String resourceName = view.getResources().getResourceName(R.id.spin_kit);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout root must be a LinearLayout, or this cast throws.
        LinearLayout root = (LinearLayout) view;
        binding = new DialogProgressBinding(root, spinKit);
        setContentView(root);
    }

    @Override
    public void dismiss() {
        if (binding.spinKit != null) {
            binding.spinKit.setVisibility(View.GONE);
        }
        super.dismiss();
    }

    @Override
    public void show() {
        if (binding.spinKit != null) {
            binding.spinKit.setVisibility(View.VISIBLE);
        }
        super.show();
    }
}
