/*
 * Dialog that renders a server code string as a QR bitmap. createView binds the single image view.
 * setServerCode is called by the constructor and can be called again later to regenerate and
 * replace the image.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.bralevio.v2.R;
import com.bralevio.v2.databinding.DialogServerCodeBinding;
import qrcode.QrCodeUtil;

public class ServerCodeDialog extends BaseDialog {

    public DialogServerCodeBinding binding;

    public ServerCodeDialog(Context context, String serverCode) {
        super(context, R.style.dialog_login);
        setServerCode(serverCode);
    }

    public void setServerCode(String serverCode) {
        // Each call builds a bitmap from the given string, with 600 as the second argument, and
        // sets it on the image view.
        Bitmap bitmap = QrCodeUtil.create(serverCode, 600);
        binding.ivQrcode.setImageBitmap(bitmap);
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_server_code, null, false);
        ImageView ivQrcode = ViewBindings.findChildViewById(view, R.id.iv_qrcode);
        if (ivQrcode == null) {
            String resourceName = view.getResources().getResourceName(R.id.iv_qrcode);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout root = (LinearLayout) view;
        binding = new DialogServerCodeBinding(root, ivQrcode);
        return root;
    }
}
