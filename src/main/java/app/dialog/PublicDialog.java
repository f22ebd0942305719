/*
 * Dialog showing a configured title and a QR code image. createView binds the two views, and the
 * constructor fills them from the system configuration in AppSettings. The image is loaded through
 * Glide from the publicQrcode value.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bralevio.v2.R;
import com.bralevio.v2.databinding.DialogPublicBinding;
import com.bralevio.v2.model.SystemConfig;
import settings.AppSettings;

public class PublicDialog extends BaseDialog {

    public DialogPublicBinding binding;

    public PublicDialog(Context context) {
        super(context, R.style.dialog_login);
        // Needs a non-null SystemConfig from AppSettings, because its fields are read directly.
        SystemConfig systemConfig = AppSettings.getSystemConfig();
        binding.title.setText(systemConfig.publicName);
        Glide.with(context).load(systemConfig.publicQrcode).into(binding.ivQrcode);
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_public, null, false);
        int id = R.id.iv_qrcode;
        ImageView ivQrcode = ViewBindings.findChildViewById(view, R.id.iv_qrcode);
        if (ivQrcode != null) {
            // The title id comes from the library module's R class, unlike the QR code id.
            id = com.lib.R.id.title;
            TextView title = ViewBindings.findChildViewById(view, com.lib.R.id.title);
            if (title != null) {
                LinearLayout root = (LinearLayout) view;
                binding = new DialogPublicBinding(root, ivQrcode, title);
                return root;
            }
        }
        // Reached when a lookup fails; the message names whichever of the two views was missing
        // first.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
