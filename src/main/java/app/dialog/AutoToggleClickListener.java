/*
 * Flips one of two on/off playback settings when its row is tapped and redraws that row to match.
 * The type passed to the constructor picks the setting. Each click reads the current value from
 * AppSettings, stores the opposite under its AdCache key, and rewrites the title and check views.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import settings.AdCache;
import settings.AppSettings;

public final class AutoToggleClickListener implements View.OnClickListener {

    public final int type;

    public final TextView titleView;
    public final TextView checkView;

    public AutoToggleClickListener(TextView titleView, TextView checkView, int type) {
        this.type = type;
        this.titleView = titleView;
        this.checkView = checkView;
    }


    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The enabled state shows a tick and adds one trailing full-width space to the
                // title. Each branch sets both views so the text matches the stored value.
                if (AppSettings.isAutoSource()) {
                    AdCache.put("autoSource", Boolean.FALSE);
                    titleView.setText("自动换源");
                    checkView.setText("");
                } else {
                    AdCache.put("autoSource", Boolean.TRUE);
                    titleView.setText("自动换源　");
                    checkView.setText("√");
                }
                return;
            // Every non-zero type lands here and controls autoPlayer.
            default:
                if (AppSettings.isAutoPlayer()) {
                    AdCache.put("autoPlayer", Boolean.FALSE);
                    titleView.setText("自动内核");
                    checkView.setText("");
                } else {
                    AdCache.put("autoPlayer", Boolean.TRUE);
                    titleView.setText("自动内核　");
                    checkView.setText("√");
                }
                return;
        }
    }


}
