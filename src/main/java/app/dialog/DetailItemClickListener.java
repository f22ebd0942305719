/*
 * Handles item clicks in the three lists of PlayFilterDialog, with the mode chosen by type. Each
 * mode first moves its adapter's selection: it stores the new position, clears the selected state
 * of the previously selected item view and redraws the clicked item. Type 0 switches the playback
 * line and refreshes the episode list; type 1 records a history entry for the clicked episode,
 * reports it and dismisses the dialog; any other type treats position as a group of 20 episodes
 * and moves the episode list into that group.
 */
package app.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.bralevio.v2.adapter.DetailGroupRvAdapter;
import com.bralevio.v2.adapter.DetailLineRvAdapter;
import com.bralevio.v2.adapter.DetailPlayRvAdapter;
import com.bralevio.v2.model.HistoryEntity;
import com.bralevio.v2.model.MediaDetailEntity;
import com.bralevio.v2.model.SourceDefine;
import com.bralevio.v2.view.TvRecyclerView;

import settings.AppSettings;

public final class DetailItemClickListener implements OnItemClickListener {

    /**
     * 0 for lines, 1 for episodes, any other value for episode groups.
     */
    public final int type;
    public final PlayFilterDialog dialog;

    public DetailItemClickListener(PlayFilterDialog playFilterDialog, int type) {
        this.type = type;
        this.dialog = playFilterDialog;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (this.type) {
            case 0:
                DetailLineRvAdapter detailLineRvAdapter = dialog.lineAdapter;
                detailLineRvAdapter.selectedPosition = position;
                View selectedLineView = detailLineRvAdapter.selectedView;
                if (selectedLineView != null) {
                    selectedLineView.setSelected(false);
                }
                detailLineRvAdapter.notifyItemChanged(position);
                // The line's episodes and index are stored before refreshPlayList and the callback
                // are called.
                MediaDetailEntity.PlayListEntity line = dialog.mediaDetail.playList.get(position);
                dialog.mediaDetail.play = line.list;
                dialog.pageIndex = position;
                dialog.refreshPlayList();
                dialog.callback.onPlayListSelected(line, position);
                return;
            case 1:
                MediaDetailEntity.PlayItemEntity playItemEntity = dialog.playAdapter.getItem(position);
                DetailPlayRvAdapter detailPlayRvAdapter = dialog.playAdapter;
                detailPlayRvAdapter.selectedPosition = position;
                View selectedEpisodeView = detailPlayRvAdapter.selectedView;
                if (selectedEpisodeView != null) {
                    selectedEpisodeView.setSelected(false);
                }
                detailPlayRvAdapter.notifyItemChanged(position);
                Gson gson = new Gson();
                // The JSON round trip copies mediaDetail's matching fields into a new
                // HistoryEntity, so the edits below leave the dialog's entity untouched.
                HistoryEntity historyEntity = gson.fromJson(gson.toJson(dialog.mediaDetail), HistoryEntity.class);
                // playIndex is the position within the current episode adapter; when no
                // SourceDefine matches the item's source, sourceName keeps whatever the copy gave
                // it.
                historyEntity.playIndex = position;
                historyEntity.source = playItemEntity.source;
                SourceDefine sourceDefine = AppSettings.getSourceDefine(playItemEntity.source);
                if (sourceDefine != null) {
                    historyEntity.sourceName = sourceDefine.name;
                }
                // History is saved before the callback and dismiss, so it is recorded even if the
                // callback throws.
                AppSettings.saveHistory(historyEntity);
                dialog.callback.onPlayItemSelected(playItemEntity, position);
                dialog.dismiss();
                return;
            default:
                DetailGroupRvAdapter detailGroupRvAdapter = dialog.groupAdapter;
                detailGroupRvAdapter.selectedPosition = position;
                View selectedGroupView = detailGroupRvAdapter.selectedView;
                if (selectedGroupView != null) {
                    selectedGroupView.setSelected(false);
                }
                detailGroupRvAdapter.notifyItemChanged(position);
                // Groups hold 20 episodes, so group 2 covers 40 to 59. The current episode is kept
                // only if strictly inside that span: selected 45 stays 45, while 70, or 40 itself,
                // gives 40.
                int groupStart = position * 20;
                int target = dialog.playAdapter.selectedPosition;
                if (target <= groupStart || target >= (position + 1) * 20) {
                    target = groupStart;
                }
                TvRecyclerView tvRecyclerView = dialog.binding.playListRv;
                int scrollPosition = target;
                // Posted to the list's message queue, so the jump runs after this click returns;
                // the copy into scrollPosition gives the lambda an effectively final value.
                tvRecyclerView.post(() -> tvRecyclerView.setSelection(scrollPosition, false));
                // Focus handling for the clicked group view runs 300 ms later, after the scroll
                // has been queued.
                dialog.handler.postDelayed(new GroupDownFocusRunnable(dialog, view), 300L);
                return;
        }
    }
}
