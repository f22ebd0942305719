package listener;

import android.view.View;

import app.dialog.SourceTipsDialog;
import com.bralevio.v2.model.SourceConfig;

/**
 * Left button of the tips dialog: closes it and browsing goes on.
 */
public final class TipsLeftClickListener implements View.OnClickListener {
    public final SourceTipsDialog dialog;
    public final SourceConfig source;

    public TipsLeftClickListener(SourceTipsDialog dialog, SourceConfig source) {
        this.dialog = dialog;
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
