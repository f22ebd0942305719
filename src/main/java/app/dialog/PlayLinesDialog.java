/*
 * Right-side menu listing media lines in a vertical TV list. createView inflates the layout and
 * fills binding. The constructor makes a tap on dialogHoldView close the dialog, sets 60 dp
 * offsets on the list, and sends item clicks to an ItemClickDispatcher built with this dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.bralevio.v2.R;
import com.bralevio.v2.adapter.MediaLinesRvAdapter;
import com.bralevio.v2.databinding.DialogPlaylinesBinding;
import com.bralevio.v2.view.TvRecyclerView;
import app.dispatch.ItemClickDispatcher;
import click.DismissClickListener;

public class PlayLinesDialog extends BaseDialog {

    public MediaLinesRvAdapter adapter;
    public DialogPlaylinesBinding binding;

    public LinesCallback callback;

    public PlayLinesDialog(Context context, LinesCallback callback) {
        super(context, R.style.dialog_right_menu);
        this.callback = callback;
        binding.dialogHoldView.setOnClickListener(new DismissClickListener(this));
        binding.linesRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(this.context));
        binding.linesRv.offsetStart = com.blankj.utilcode.util.SizeUtils.dp2px(60.0F);
        binding.linesRv.offsetEnd = com.blankj.utilcode.util.SizeUtils.dp2px(60.0F);
        binding.linesRv.setAdapter(adapter = new MediaLinesRvAdapter());
        // Item clicks go to ItemClickDispatcher, which receives this dialog as its argument.
        adapter.setOnItemClickListener(new ItemClickDispatcher(this));
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_playlines, null, false);
        // Unlike the other dialogs here, id changes to a failed view's id only after its lookup
        // fails. The result is the same: the exception names the first missing child.
        int id = R.id.dialogContent;
        LinearLayout dialogContent = ViewBindings.findChildViewById(view, R.id.dialogContent);
        if (dialogContent != null) {
            id = R.id.dialogHoldView;
            View dialogHoldView = ViewBindings.findChildViewById(view, R.id.dialogHoldView);
            if (dialogHoldView != null) {
                LinearLayout root = (LinearLayout) view;
                View dialogShadow = ViewBindings.findChildViewById(view, R.id.dialogShadow);
                if (dialogShadow != null) {
                    TvRecyclerView linesRv = ViewBindings.findChildViewById(view, R.id.lines_rv);
                    if (linesRv != null) {
                        TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tvTiltle);
                        if (tvTitle != null) {
                            // root appears twice in the argument list, filling two separate
                            // parameters of DialogPlaylinesBinding.
                            binding = new DialogPlaylinesBinding(root, dialogContent, dialogHoldView, root, dialogShadow, linesRv, tvTitle);
                            return root;
                        }
                        id = R.id.tvTiltle;
                    } else {
                        id = R.id.lines_rv;
                    }
                } else {
                    id = R.id.dialogShadow;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Declares no methods; it only types the callback field the dialog holds.
     */
    public interface LinesCallback {
    }

}
