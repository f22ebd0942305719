/*
 * Routes item clicks from several lists to the owner passed at construction. A home tab click
 * marks that tab and posts its position on EventBus. A history click either expands the row or
 * opens MainMediaActivity with the entry as JSON. A lines panel click switches the player to that
 * line and brings the episode dialog in line with it. Kind 3 exists only to serve as the tips
 * listener and ignores item clicks.
 */
package app.dispatch;

import android.content.Intent;
import android.view.View;

import com.bralevio.v2.MainActivity;
import com.bralevio.v2.activity.BrowserActivity;
import com.bralevio.v2.activity.MainMediaActivity;
import com.bralevio.v2.fragment.MyFragment;
import com.bralevio.v2.model.HistoryEntity;
import com.bralevio.v2.model.MediaDetailEntity;
import com.bralevio.v2.view.player.KPlayView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import app.dialog.PlayFilterDialog;
import app.dialog.PlayLinesDialog;
import app.player.PlayerControlClickListener;
import app.dialog.SourceTipsDialog;
import event.MessageEvent;
import settings.AppSettings;

/**
 * The constructor used fixes kind, which picks how target is cast: 0 tab click, 1 history click,
 * 2 line click, 3 the browser's tips listener (SourceClickListener reads target).
 */
public final class ItemClickDispatcher implements OnItemClickListener, SourceTipsDialog.TipsListener {
    /**
     * Set once by the constructor, and onItemClick casts target according to it, so the kind and
     * the target type must stay paired.
     */
    public final int kind;
    public final Object target;

    public ItemClickDispatcher(MainActivity mainActivity) {
        this.kind = 0;
        this.target = mainActivity;
    }

    public ItemClickDispatcher(MyFragment myFragment) {
        this.kind = 1;
        this.target = myFragment;
    }

    public ItemClickDispatcher(PlayLinesDialog playLinesDialog) {
        this.kind = 2;
        this.target = playLinesDialog;
    }

    public ItemClickDispatcher(BrowserActivity browserActivity) {
        this.kind = 3;
        this.target = browserActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        switch (this.kind) {
            case 0: {
                // MainActivity and MyFragment wait for this event
                MainActivity mainActivity = (MainActivity) this.target;
                // The adapter redraws its whole list, so only the new position shows as selected.
                mainActivity.tabAdapter.setSelectedPosition(position);
                EventBus.getDefault().post(new MessageEvent("HOME_TAB_CLICK", position));
                return;
            }
            case 1: {
                MyFragment myFragment = (MyFragment) this.target;
                HistoryEntity item = myFragment.adapter.getItem(position);
                // The last item of a shortened row shows the whole history
                if ("查看更多".equals(item.name)) {
                    // Replaces the row's items with the full list from AppSettings. Nothing is
                    // opened for this item.
                    myFragment.adapter.setList(AppSettings.getHistoryList());
                    return;
                }
                Intent intent = new Intent(myFragment.context, MainMediaActivity.class);
                intent.putExtra("source", item.source);
                // The whole entry travels as Gson JSON, which MainMediaActivity passes on to its
                // fragment as the "history" argument.
                intent.putExtra("history", new Gson().toJson(item));
                myFragment.context.startActivity(intent);
                return;
            }
            case 2: {
                // A line of the lines panel: marked, the panel closed, that line played at the current episode
                PlayLinesDialog dialog = (PlayLinesDialog) this.target;
                dialog.adapter.setSelectedPosition(position);
                dialog.dismiss();
                KPlayView playView = ((PlayerControlClickListener) dialog.callback).playView;
                MediaDetailEntity.PlayListEntity line = dialog.adapter.getItem(position);
                // Keeps the episode index inside the new line. At episode 12 on a line of 8
                // episodes, min(12, 7) gives 7, the last one.
                int index = Math.min(playView.playIndex, line.list.size() - 1);
                PlayFilterDialog episodes = playView.episodeDialog;
                // The line is switched first, so the onPlayItemSelected call below picks an
                // episode of this line.
                episodes.callback.onPlayListSelected(line, position);
                // The episode dialog shows the new line too
                episodes.lineAdapter.setSelectedPosition(position);
                // The clamped index becomes the episode dialog's selection before its episode row
                // is refreshed.
                episodes.selectedIndex = index;
                episodes.refreshPlayList();
                // Plays the episode at the clamped index of the new line.
                episodes.callback.onPlayItemSelected(line.list.get(index), index);
                return;
            }
            // Kind 3 (BrowserActivity) has no item clicks to act on here.
            default:
                return;
        }
    }
}
