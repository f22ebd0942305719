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

/**
 * type 0 handles the line list, 1 the episode list, and any other value the group list of
 * 20-episode blocks.
 */
public final class DetailItemClickListener implements OnItemClickListener {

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
                PlayFilterDialog playFilterDialog = this.dialog;
                DetailLineRvAdapter detailLineRvAdapter = playFilterDialog.lineAdapter;
                // The new position is stored before the old selected view is cleared. Only the new
                // row is rebound; the old row relies on setSelected(false).
                detailLineRvAdapter.selectedPosition = position;
                View view2 = detailLineRvAdapter.selectedView;
                if (view2 != null) {
                    view2.setSelected(false);
                }
                detailLineRvAdapter.notifyItemChanged(position);
                // Switching line replaces the episode list with that line's list, and pageIndex
                // takes the line position.
                MediaDetailEntity.PlayListEntity item2 = playFilterDialog.playItemEntity.playList.get(position);
                playFilterDialog.playItemEntity.play = item2.list;
                playFilterDialog.pageIndex = position;
                playFilterDialog.refreshPlayList();
                playFilterDialog.callback.onPlayListSelected(item2, position);
                return;
            case 1:
                PlayFilterDialog playFilterDialog2 = this.dialog;
                MediaDetailEntity.PlayItemEntity playItemEntity = (MediaDetailEntity.PlayItemEntity) playFilterDialog2.playAdapter.getItem(position);
                DetailPlayRvAdapter detailPlayRvAdapter = playFilterDialog2.playAdapter;
                detailPlayRvAdapter.selectedPosition = position;
                View view3 = detailPlayRvAdapter.selectedView;
                if (view3 != null) {
                    view3.setSelected(false);
                }
                detailPlayRvAdapter.notifyItemChanged(position);
                Gson gson = new Gson();
                // The JSON round trip copies playItemEntity's matching fields into a new
                // HistoryEntity, so the edits below leave the dialog's entity untouched.
                HistoryEntity historyEntity = (HistoryEntity) gson.fromJson(gson.toJson(playFilterDialog2.playItemEntity), HistoryEntity.class);
                historyEntity.playIndex = position;
                historyEntity.source = playItemEntity.source;
                // For an unknown source, sourceName keeps whatever value the copy produced.
                SourceDefine sourceDefine = AppSettings.getSourceDefine(playItemEntity.source);
                if (sourceDefine != null) {
                    historyEntity.sourceName = sourceDefine.name;
                }
                AppSettings.saveHistory(historyEntity);
                playFilterDialog2.callback.onPlayItemSelected(playItemEntity, position);
                playFilterDialog2.dismiss();
                return;
            default:
                PlayFilterDialog playFilterDialog3 = this.dialog;
                DetailGroupRvAdapter detailGroupRvAdapter = playFilterDialog3.groupAdapter;
                detailGroupRvAdapter.selectedPosition = position;
                View view4 = detailGroupRvAdapter.selectedView;
                if (view4 != null) {
                    view4.setSelected(false);
                }
                detailGroupRvAdapter.notifyItemChanged(position);
                // Groups are blocks of 20, so group 2 covers 40..59. A selected episode inside the
                // group stays the target, otherwise the group's first item is used: selected 45
                // gives 45, selected 5 gives 40.
                int groupStart = position * 20;
                int target = playFilterDialog3.playAdapter.selectedPosition;
                if (target <= groupStart || target >= (position + 1) * 20) {
                    target = 0 + groupStart;
                }
                TvRecyclerView tvRecyclerView = playFilterDialog3.binding.playListRv;
                int scrollPosition = target;
                // Posted so the selection runs after the current layout pass. scrollPosition
                // exists because the lambda needs an effectively final value.
                tvRecyclerView.post(() -> tvRecyclerView.setSelection(scrollPosition, false));
                // A second step runs 300 ms later with the dialog and the clicked view.
                playFilterDialog3.handler.postDelayed(new GroupDownFocusRunnable(playFilterDialog3, view), 300L);
                return;
        }
    }
}
