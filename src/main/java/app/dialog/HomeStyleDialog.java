/*
 * Lets the user pick one of two home screen styles. createView inflates the layout and fills
 * binding. The constructor marks the stored style and wires both style frames and both buttons to
 * HomeStyleClickListener with types 0 to 3. Tapping a frame stores that style at once and calls
 * updateStyleChecks again, so the icons follow the stored value while the dialog is open.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.bralevio.v2.R;
import com.bralevio.v2.databinding.DialogHomeStyleBinding;
import com.bralevio.v2.view.FrameZoomView;
import com.ruffian.library.widget.RTextView;

import settings.AppSettings;

public class HomeStyleDialog extends BaseDialog {

    public DialogHomeStyleBinding binding;

    public HomeStyleDialog(Context context) {
        super(context, R.style.dialog_app_update);
        // Runs before any listener is attached, so the dialog opens with the stored style marked.
        // binding must already be set by createView here.
        updateStyleChecks();
        binding.normalFrame.setOnClickListener(new HomeStyleClickListener(this, 0));
        binding.liteFrame.setOnClickListener(new HomeStyleClickListener(this, 1));
        // tvRight gets type 2, which closes the dialog and schedules the app restart.
        binding.tvRight.setOnClickListener(new HomeStyleClickListener(this, 2));
        // tvLeft gets type 3, which only dismisses, so a style already tapped stays stored.
        binding.tvLeft.setOnClickListener(new HomeStyleClickListener(this, 3));
    }

    /**
     * Resets both icons to the unchecked drawable, then checks the one matching
     * AppSettings.getHomeStyle. A style other than 0 or 1 leaves both unchecked.
     */
    public final void updateStyleChecks() {
        binding.tvNormal.getHelper().setIconNormal(getContext().getDrawable(R.drawable.ic_style_check_no));
        binding.tvLite.getHelper().setIconNormal(getContext().getDrawable(R.drawable.ic_style_check_no));

        if (AppSettings.getHomeStyle() == 0) {
            binding.tvNormal.getHelper().setIconNormal(getContext().getDrawable(R.drawable.ic_style_check_yes));
        } else if (AppSettings.getHomeStyle() == 1) {
            binding.tvLite.getHelper().setIconNormal(getContext().getDrawable(R.drawable.ic_style_check_yes));
        }

    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_home_style, null, false);
        // Each lookup first records its id, so a null child is named in the exception. All eight
        // children must exist and the root must be a LinearLayout.
        int id = com.lib.R.id.line;
        View line = ViewBindings.findChildViewById(view, com.lib.R.id.line);
        if (line != null) {
            id = R.id.lite_frame;
            FrameZoomView liteFrame = ViewBindings.findChildViewById(view, R.id.lite_frame);
            if (liteFrame != null) {
                id = R.id.normal_frame;
                FrameZoomView normalFrame = ViewBindings.findChildViewById(view, R.id.normal_frame);
                if (normalFrame != null) {
                    id = R.id.tvLeft;
                    TextView tvLeft = ViewBindings.findChildViewById(view, R.id.tvLeft);
                    if (tvLeft != null) {
                        id = R.id.tv_lite;
                        RTextView tvLite = ViewBindings.findChildViewById(view, R.id.tv_lite);
                        if (tvLite != null) {
                            id = R.id.tv_normal;
                            RTextView tvNormal = ViewBindings.findChildViewById(view, R.id.tv_normal);
                            if (tvNormal != null) {
                                id = R.id.tvRight;
                                TextView tvRight = ViewBindings.findChildViewById(view, R.id.tvRight);
                                if (tvRight != null) {
                                    id = R.id.tv_title;
                                    TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tv_title);
                                    if (tvTitle != null) {
                                        LinearLayout root = (LinearLayout) view;
                                        binding = new DialogHomeStyleBinding(root, line, liteFrame, normalFrame, tvLeft, tvLite, tvNormal,
                                                tvRight, tvTitle);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
