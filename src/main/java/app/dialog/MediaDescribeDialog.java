/*
 * Shows a media item's description in a dialog. createView builds the binding, the constructor
 * fills the text, and a click anywhere on the layout goes to DismissClickListener.
 */
package app.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.bralevio.v2.R;
import com.bralevio.v2.databinding.DialogMediaDescribeBinding;
import com.bralevio.v2.model.MediaDetailEntity;
import click.DismissClickListener;

public class MediaDescribeDialog extends BaseDialog {

    public DialogMediaDescribeBinding binding;

    public MediaDescribeDialog(Context context, MediaDetailEntity model){
        super(context, R.style.dialog_details);

        // binding is only assigned in createView, so it must have run during super(...) before
        // this line. For the plain text, tabs and line breaks are removed, ASCII colons become
        // full-width ones, and the result is trimmed; e.g. "Cast:\nA" becomes "Cast：A".
        binding.tvDescribe.setText(model.desc.replaceAll("[\\t\\n\\r]","").replace(":","：").trim());
        // A non-empty html field replaces the plain text entirely. desc is still dereferenced
        // first, so it must be non-null even when html is used.
        if (!TextUtils.isEmpty(model.html)) {
            binding.tvDescribe.setText(Html.fromHtml(model.html));
        }

        binding.describeLayout.setOnClickListener(new DismissClickListener(this));
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_media_describe, null, false);
        LinearLayout layout = (LinearLayout) view;
        TextView tvDescribe = ViewBindings.findChildViewById(view, R.id.tv_describe);
        if (tvDescribe == null) {
            String resourceName = view.getResources().getResourceName(R.id.tv_describe);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new DialogMediaDescribeBinding(layout, layout, tvDescribe);
        return layout;
    }
}
