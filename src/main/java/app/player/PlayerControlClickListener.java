/*
 * Maps taps on the player's control views to KPlayView actions by view id: open the episode picker
 * at the current index, exit, show settings, or show lines. Any other id does nothing.
 */
package app.player;

import android.view.View;

import com.bralevio.v2.R;
import com.bralevio.v2.view.player.IVideoPlayer;
import com.bralevio.v2.view.player.KPlayView;

import app.dialog.PlayLinesDialog;

public final class PlayerControlClickListener implements PlayLinesDialog.LinesCallback, IVideoPlayer.OnControlClickListener {

    public final KPlayView playView;

    public PlayerControlClickListener(KPlayView playView, int kind) {
        this.playView = playView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvXj) {
            playView.episodeDialog.showAt(playView.playIndex);
        } else if (v.getId() == R.id.back) {
            playView.exitPlay();
        } else if (v.getId() == R.id.tvSz) {
            playView.showSettings();
        } else if (v.getId() == R.id.tvXl) {
            playView.showLines();
        }
    }
}
