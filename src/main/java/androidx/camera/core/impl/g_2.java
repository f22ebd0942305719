package androidx.camera.core.impl;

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
 * The constructor used fixes kind, which picks how b_3 is cast: 0 tab click, 1 history click,
 * 2 line click, 3 the browser's tips listener (SourceClickListener reads b_3).
 */
public final class g_2 implements OnItemClickListener, SourceTipsDialog.TipsListener {
    public final int kind;
    public final Object b_3;

    public g_2(MainActivity mainActivity) {
        this.kind = 0;
        this.b_3 = mainActivity;
    }

    public g_2(MyFragment myFragment) {
        this.kind = 1;
        this.b_3 = myFragment;
    }

    public g_2(PlayLinesDialog playLinesDialog) {
        this.kind = 2;
        this.b_3 = playLinesDialog;
    }

    public g_2(BrowserActivity browserActivity) {
        this.kind = 3;
        this.b_3 = browserActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        switch (this.kind) {
            case 0: {
                // MainActivity and MyFragment wait for this event
                MainActivity mainActivity = (MainActivity) this.b_3;
                mainActivity.tabAdapter.setSelectedPosition(position);
                EventBus.getDefault().post(new MessageEvent("HOME_TAB_CLICK", position));
                return;
            }
            case 1: {
                MyFragment myFragment = (MyFragment) this.b_3;
                HistoryEntity item = myFragment.adapter.getItem(position);
                // The last item of a shortened row shows the whole history
                if ("查看更多".equals(item.name)) {
                    myFragment.adapter.setList(AppSettings.getHistoryList());
                    return;
                }
                Intent intent = new Intent(myFragment.context, MainMediaActivity.class);
                intent.putExtra("source", item.source);
                intent.putExtra("history", new Gson().toJson(item));
                myFragment.context.startActivity(intent);
                return;
            }
            case 2: {
                // A line of the lines panel: marked, the panel closed, that line played at the current episode
                PlayLinesDialog dialog = (PlayLinesDialog) this.b_3;
                dialog.adapter.setSelectedPosition(position);
                dialog.dismiss();
                KPlayView playView = ((PlayerControlClickListener) dialog.callback).playView;
                MediaDetailEntity.PlayListEntity line = dialog.adapter.getItem(position);
                int index = Math.min(playView.playIndex, line.list.size() - 1);
                PlayFilterDialog episodes = playView.episodeDialog;
                episodes.callback.onPlayListSelected(line, position);
                // The episode dialog shows the new line too
                episodes.lineAdapter.setSelectedPosition(position);
                episodes.selectedIndex = index;
                episodes.refreshPlayList();
                episodes.callback.onPlayItemSelected(line.list.get(index), index);
                return;
            }
            default:
                return;
        }
    }
}
