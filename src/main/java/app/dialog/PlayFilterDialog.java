/*
 * Bottom dialog for choosing a playback line and episode, built from three horizontal TV rows:
 * lines, episode groups and episodes. The constructor hides all three, sets 20 dp edge offsets and
 * item spacing, and gives each row a DetailItemClickListener type (0 lines, 1 episodes, 2 groups).
 * Once mediaDetail is set, refreshPlayList fills the episode row, plus the group row in ranges of
 * 20 when needed. showAt opens the dialog at a chosen episode, and PlayListFocusListener keeps the
 * group selection in step with the focused episode.
 */
package app.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBindings;

import com.bralevio.v2.R;
import com.bralevio.v2.adapter.DetailGroupRvAdapter;
import com.bralevio.v2.adapter.DetailLineRvAdapter;
import com.bralevio.v2.adapter.DetailPlayRvAdapter;
import com.bralevio.v2.databinding.DialogPlayfilterBinding;
import com.bralevio.v2.model.MediaDetailEntity;
import com.bralevio.v2.view.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PlayFilterDialog extends BaseDialog {

    public DialogPlayfilterBinding binding;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the dialog; that thread must have a looper.
     */
    public Handler handler = new Handler();

    public DetailLineRvAdapter lineAdapter;
    public DetailPlayRvAdapter playAdapter;
    public DetailGroupRvAdapter groupAdapter;

    public MediaDetailEntity mediaDetail;

    public PlayCallback callback;

    public PlayFilterDialog(Context context, PlayCallback callback) {
        super(context, R.style.dialog_bottom_menu);
        this.callback = callback;
        // All rows start hidden; refreshPlayList shows the episode and group rows when there is
        // data.
        binding.lineRv.setVisibility(View.GONE);
        binding.playListRv.setVisibility(View.GONE);
        binding.playGroupRv.setVisibility(View.GONE);

        binding.lineRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        binding.lineRv.offsetStart = com.blankj.utilcode.util.SizeUtils.dp2px(20.0F);
        binding.lineRv.offsetEnd = com.blankj.utilcode.util.SizeUtils.dp2px(20.0F);
        binding.lineRv.setAdapter(lineAdapter = new DetailLineRvAdapter());
        binding.lineRv.addItemDecoration(new RightSpaceDecoration(this));
        binding.lineRv.setOnItemFocusChangeListener(new FocusDownListener(this));
        lineAdapter.setOnItemClickListener(new DetailItemClickListener(this, 0));


        binding.playListRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        binding.playListRv.offsetStart = com.blankj.utilcode.util.SizeUtils.dp2px(20.0F);
        binding.playListRv.offsetEnd = com.blankj.utilcode.util.SizeUtils.dp2px(20.0F);
        binding.playListRv.setAdapter(playAdapter = new DetailPlayRvAdapter());
        binding.playListRv.addItemDecoration(new WideSpaceDecoration(this));
        binding.playListRv.setOnItemFocusChangeListener(new PlayListFocusListener(this));
        playAdapter.setOnItemClickListener(new DetailItemClickListener(this, 1));


        binding.playGroupRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        binding.playGroupRv.offsetStart = com.blankj.utilcode.util.SizeUtils.dp2px(20.0F);
        binding.playGroupRv.offsetEnd = com.blankj.utilcode.util.SizeUtils.dp2px(20.0F);
        binding.playGroupRv.setAdapter(groupAdapter = new DetailGroupRvAdapter());
        binding.playGroupRv.addItemDecoration(new NarrowSpaceDecoration(this));
        // Rebinds a clicked group in place, so GroupDownFocusRunnable sets the down focus on the view that stays.
        binding.playGroupRv.setItemAnimator(null);
        groupAdapter.setOnItemClickListener(new DetailItemClickListener(this, 2));
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_playfilter, null, false);
        int id = R.id.dialogHoldView;
        View dialogHoldView = ViewBindings.findChildViewById(view, R.id.dialogHoldView);
        if (dialogHoldView != null) {
            id = R.id.line_rv;
            TvRecyclerView lineRv = ViewBindings.findChildViewById(view, R.id.line_rv);
            if (lineRv != null) {
                id = R.id.play_group_rv;
                TvRecyclerView playGroupRv = ViewBindings.findChildViewById(view, R.id.play_group_rv);
                if (playGroupRv != null) {
                    id = R.id.play_list_rv;
                    TvRecyclerView playListRv = ViewBindings.findChildViewById(view, R.id.play_list_rv);
                    if (playListRv != null) {
                        LinearLayout root = (LinearLayout) view;
                        binding = new DialogPlayfilterBinding(root, dialogHoldView, lineRv, playGroupRv, playListRv);
                        return root;
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }


    /**
     * selectedIndex is the episode position to select and scroll to. refreshPlayList clamps only a
     * local copy and leaves this field as set.
     */
    public int pageIndex;
    public int selectedIndex;

    /**
     * Stores the index, shows the dialog, scrolls the episode row straight to it, and posts a
     * ScrollRunnable for the same index 200 ms later.
     */
    public void showAt(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        show();
        binding.playListRv.scrollToPosition(selectedIndex);
        handler.postDelayed(new ScrollRunnable(this, selectedIndex, 0), 200L);
    }

    /**
     * Implemented by the dialog's owner. Declares one hook for a chosen play list and one for a
     * chosen episode, each with its position.
     */
    public interface PlayCallback {

        void onPlayListSelected(MediaDetailEntity.PlayListEntity playListItem, int position);

        void onPlayItemSelected(MediaDetailEntity.PlayItemEntity playItem, int position);
    }

    /**
     * mediaDetail must be set first or this throws. A null or empty play list hides both
     * episode rows and leaves the line row untouched.
     */
    public final void refreshPlayList() {
        List<MediaDetailEntity.PlayItemEntity> _playList = mediaDetail.play;
        if (_playList != null && _playList.size() > 0) {
            int selector = selectedIndex;
            // _groupMax is the index of the last group of 20. For example, 20 episodes give 0 (no
            // group row), 21 give 1, and 45 give (45-1)/20 = 2.
            int _groupMax = (_playList.size() - 1) / 20;

            int playSize = _playList.size();
            if (_groupMax > 0) {
                // group the episodes in ranges of 20
                ArrayList<String> _groupList = new ArrayList<>();
                // Labels cover inclusive 1-based ranges, the last capped at the episode count; 45
                // episodes give 1-20, 21-40 and 41-45.
                for (int ri = 0; ri <= _groupMax; ri++) {
                    int _startRange = ri * 20 + 1;
                    int _endRange = (ri + 1) * 20;
                    if (_endRange > playSize) {
                        _endRange = playSize;
                    }
                    final String _joinRange = "第" + _startRange + "-" + _endRange + "集";
                    _groupList.add(_joinRange);
                }

                // The group holding the selected episode, clamped to the existing groups.
                // selectedIndex 30 gives group 1 (episodes 21-40), and an index past the end
                // selects the last group.
                int _groupIndex = selector / 20;
                if (_groupIndex < 0) _groupIndex = 0;
                if (_groupIndex > _groupList.size() - 1) _groupIndex = _groupList.size() - 1;
                binding.playGroupRv.setVisibility(View.VISIBLE);
                groupAdapter.setNewInstance(_groupList);
                groupAdapter.setSelectedPosition(_groupIndex);
            } else {
                binding.playGroupRv.setVisibility(View.GONE);
            }

            // Clamps the selection into 0 to size-1, so an index from a longer list selects the
            // last episode instead of running off the end.
            if (selector > playSize - 1) {
                selector = playSize - 1;
            }
            if (selector < 0) selector = 0;
            binding.playListRv.setVisibility(View.VISIBLE);
            playAdapter.setNewInstance(_playList);
            if (selector >= 0) {
                playAdapter.setSelectedPosition(selector);
                // Selects the episode, then 60 ms later scrolls through ScrollRunnable with mode 1
                // instead of the mode 0 used by showAt.
                handler.postDelayed(new ScrollRunnable(this, selector, 1), 60L);
            }
        } else {
            binding.playListRv.setVisibility(View.GONE);
            binding.playGroupRv.setVisibility(View.GONE);
        }
    }

}
