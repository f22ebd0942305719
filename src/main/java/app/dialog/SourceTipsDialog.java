/*
 * Prompt about a source, with two modes. showMessage shows a progress bar without buttons;
 * showWarning shows the buttons without progress and sets focus. The constructor attaches
 * TipsLeftClickListener to the left button and SourceClickListener to the right, both with the
 * same source. Either show method displays the dialog if it is not already showing, so callers can
 * switch modes on a dialog that is already visible.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.bralevio.v2.R;
import com.bralevio.v2.databinding.DialogLiteSourceTipsBinding;
import com.bralevio.v2.model.SourceConfig;
import listener.TipsLeftClickListener;
import settings.AppSettings;

public class SourceTipsDialog extends BaseDialog {

    public DialogLiteSourceTipsBinding binding;
    /**
     * Kept for the focus choice in showWarning; it may be null, and that method handles null.
     */
    public SourceConfig source;

    public SourceTipsDialog(Context context, SourceConfig item, TipsListener callback) {
        super(context, R.style.dialog_login);
        this.source = item;
        // Back can cancel the dialog, but touches outside it do not.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);

        binding.tvLeft.setOnClickListener(new TipsLeftClickListener(this, item));

        binding.tvRight.setOnClickListener(new SourceClickListener(this, item, context, callback));
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_lite_source_tips, null, false);
        // id follows the lookup order, so the error names the first missing child. The line id
        // comes from the library module's R class.
        int id = R.id.btn_layout;
        LinearLayout btnLayout = ViewBindings.findChildViewById(view, R.id.btn_layout);
        if (btnLayout != null) {
            id = com.lib.R.id.line;
            View line = ViewBindings.findChildViewById(view, com.lib.R.id.line);
            if (line != null) {
                id = R.id.pro;
                ProgressBar pro = ViewBindings.findChildViewById(view, R.id.pro);
                if (pro != null) {
                    id = R.id.tv_content;
                    TextView tvContent = ViewBindings.findChildViewById(view, R.id.tv_content);
                    if (tvContent != null) {
                        id = R.id.tvLeft;
                        TextView tvLeft = ViewBindings.findChildViewById(view, R.id.tvLeft);
                        if (tvLeft != null) {
                            id = R.id.tvRight;
                            TextView tvRight = ViewBindings.findChildViewById(view, R.id.tvRight);
                            if (tvRight != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tv_title);
                                if (tvTitle != null) {
                                    LinearLayout root = (LinearLayout) view;
                                    binding = new DialogLiteSourceTipsBinding(root, btnLayout, line, pro, tvContent,
                                            tvLeft, tvRight, tvTitle);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void showMessage(String title, String content) {
        binding.tvTitle.setText(title);
        binding.tvContent.setText(content);
        // In progress mode the buttons are hidden, so there is nothing to click while waiting.
        binding.btnLayout.setVisibility(View.GONE);
        binding.pro.setVisibility(View.VISIBLE);
        if (!this.isShowing()) {
            this.show();
        }
    }

    public void showWarning(String title, String content, boolean isSpace) {
        binding.tvTitle.setText(title);
        binding.tvContent.setText(content);
        binding.btnLayout.setVisibility(View.VISIBLE);
        binding.pro.setVisibility(View.GONE);
        if (!this.isShowing()) {
            this.show();
        }

        // Only the space case sets the right button's text. A later call with isSpace false keeps
        // the text the button already has, e.g. "申请轻站适配" after an earlier space warning.
        if (isSpace) {
            binding.tvTitle.setTextColor(context.getResources().getColor(R.color.red));
            binding.tvRight.setText("申请轻站适配");
        } else {
            binding.tvTitle.setTextColor(context.getResources().getColor(R.color.main));
        }

        // A lite source focuses the right button; anything else, including a null source, focuses
        // the left. With select style 1 the focused button is also marked selected.
        if (source != null && source.isLite) {
            binding.tvRight.requestFocus();
            if (AppSettings.getSelectStyle() == 1) {
                binding.tvRight.setSelected(true);
            }
        } else {
            binding.tvLeft.requestFocus();
            if (AppSettings.getSelectStyle() == 1) {
                binding.tvLeft.setSelected(true);
            }
        }
    }

    /**
     * Marker interface with no methods; SourceClickListener casts the instance to
     * ItemClickDispatcher to reach its target.
     */
    public interface TipsListener {
    }
}
