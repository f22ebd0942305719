/*
 * Relays the play-filter dialog's choices to a KPlayView. Each selection is first passed on to the
 * view's own playCallback when one is set, and then the view's state is updated. Picking a list
 * swaps the episode list the view plays from. Picking an item rewrites the index, item, title and
 * source, clears the pending addresses and starts that item.
 */
package app.player;

import com.bralevio.v2.model.MediaDetailEntity;
import com.bralevio.v2.view.player.KPlayView;

import app.dialog.PlayFilterDialog;

public class PlayListListener implements PlayFilterDialog.PlayCallback {

    public final KPlayView playView;

    public PlayListListener(KPlayView playView) {
        this.playView = playView;
    }

    @Override
    public void onPlayListSelected(MediaDetailEntity.PlayListEntity playList, int index) {
        if (playView.playCallback != null) {
            playView.playCallback.onPlayListSelected(playList, index);
        }
        // Nothing starts playing here; completion handling and the next item pick read the new
        // list.
        playView.mediaDetail.play = playList.list;
    }

    @Override
    public void onPlayItemSelected(MediaDetailEntity.PlayItemEntity item, int index) {
        if (playView.playCallback != null) {
            playView.playCallback.onPlayItemSelected(item, index);
        }
        // Paused before the index moves, so the position is saved under the episode that played.
        KPlayView.getVideoPlayer(playView).onVideoPause();
        playView.playIndex = index;
        playView.playItem = item;
        String mediaName = playView.mediaDetail.name;
        playView.title = mediaName + " " + playView.playItem.text;
        playView.source = playView.mediaDetail.source;

        playView.playUrls.clear();
        // Released, so the next item starts on a released player.
        KPlayView.getVideoPlayer(playView).release();
        playView.showLoading();
        playView.play(playView.playItem);
    }
}
