/*
 * Builds a screen that shows function entries and a horizontal history row. createView inflates
 * the layout and wraps its children in a FragmentMyBinding. initView then picks which blocks are
 * visible by device type and wires click, focus and list listeners. onResume refills the history
 * row from AppSettings. createView must run before initView, since every later step reads binding.
 * initView registers on the default EventBus, onDestroy unregisters, and in between a home-tab
 * click event with index 1 schedules an ActionRunnable on the handler.
 */
package com.bralevio.v2.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.blankj.utilcode.util.SizeUtils;
import com.bralevio.v2.R;
import com.bralevio.v2.adapter.MediaHistoryRvAdapter;
import com.bralevio.v2.databinding.FragmentMyBinding;
import com.bralevio.v2.model.HistoryEntity;
import com.bralevio.v2.view.FrameZoomView;
import com.bralevio.v2.view.TvRecyclerView;
import com.ruffian.library.widget.RTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import settings.AppSettings;

import app.dispatch.ActionRunnable;
import app.dispatch.ItemClickDispatcher;
import event.MessageEvent;

import u0.FocusChangeListener;
import u0.FocusClickListener;
import u0.TabClickListener;
import u0.TvItemDecoration;

public class MyFragment extends NativeFragment {

    /**
     * Set by updateNextFocus to the view that most recently gained focus.
     */
    public View lastFocusView;
    /**
     * Value of the "from" argument; for device type 2, "tabView" hides layoutTop.
     */
    public String source;
    public FragmentMyBinding binding;
    public MediaHistoryRvAdapter adapter;

    @Override
    public View createView() {
        // Inflated with no parent and not attached; the root must be a LinearLayout or the cast
        // when building the binding throws ClassCastException.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_my, null, false);
        // Each lookup throws at once if its ID is absent, so a layout change fails here instead of
        // later on a null binding field.
        LinearLayout funcPhoneBox = requireChild(view, R.id.funcPhoneBox);
        LinearLayout funcTvBox = requireChild(view, R.id.funcTvBox);
        FrameZoomView fzAbout = requireChild(view, R.id.fz_about);
        FrameZoomView fzDevice = requireChild(view, R.id.fz_device);
        FrameZoomView fzMain = requireChild(view, R.id.fz_main);
        FrameZoomView fzMy = requireChild(view, R.id.fz_my);
        FrameZoomView fzPublic = requireChild(view, R.id.fz_public);
        FrameZoomView fzSet = requireChild(view, R.id.fz_set);
        FrameZoomView fzUpdate = requireChild(view, R.id.fz_update);
        LinearLayout historyLayout = requireChild(view, R.id.history_layout);
        TvRecyclerView historyRv = requireChild(view, R.id.history_rv);
        LinearLayout layoutTop = requireChild(view, R.id.layout_top);
        LinearLayout tabLayout = requireChild(view, R.id.tab_layout);
        TextView title = requireChild(view, R.id.title);
        RTextView tvAbout = requireChild(view, R.id.tv_about);
        RTextView tvDevice = requireChild(view, R.id.tv_device);
        RTextView tvPublic = requireChild(view, R.id.tv_public);
        RTextView tvSet = requireChild(view, R.id.tv_set);
        RTextView tvUpdate = requireChild(view, R.id.tv_update);
        // Argument order must match FragmentMyBinding's constructor; views of the same type could
        // be swapped here without a compile error.
        binding = new FragmentMyBinding((LinearLayout) view, funcPhoneBox, funcTvBox, fzAbout, fzDevice, fzMain,
                fzMy, fzPublic, fzSet, fzUpdate, historyLayout, historyRv, layoutTop, tabLayout, title, tvAbout,
                tvDevice, tvPublic, tvSet, tvUpdate);
        return view;
    }

    // Looks up a child view of the layout, failing like a generated view binding when it is missing
    private static <T extends View> T requireChild(View root, int id) {
        T child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            // The message carries the full resource name of the missing ID, so the failing view
            // can be found in the layout.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

    @Override
    public void initView() {
        super.initView();

        // Paired with the unregister in onDestroy; EventBus throws if the same object is
        // registered twice, so initView must not run twice without an unregister in between.
        EventBus.getDefault().register(this);

        // getArguments() must be non-null here, so the fragment needs an arguments bundle, even
        // one without "from".
        source = getArguments().getString("from");

        // Type 1 shows tabLayout and funcPhoneBox; type 2 shows funcTvBox and layoutTop. Any other
        // value keeps the layout's own visibilities but still gets all listeners below.
        if (AppSettings.getDeviceType() == 1) {
            binding.layoutTop.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.VISIBLE);
            binding.funcPhoneBox.setVisibility(View.VISIBLE);
            binding.funcTvBox.setVisibility(View.GONE);
        } else if (AppSettings.getDeviceType() == 2) {
            binding.layoutTop.setVisibility(View.VISIBLE);
            // Overrides the line above, so a type 2 screen opened with source "tabView" ends with
            // layoutTop hidden.
            if ("tabView".equals(source)) {
                binding.layoutTop.setVisibility(View.GONE);
            }
            binding.tabLayout.setVisibility(View.GONE);
            binding.funcPhoneBox.setVisibility(View.GONE);
            binding.funcTvBox.setVisibility(View.VISIBLE);

            // These focus settings, the selected state of fzMy and the click listener on fzMain
            // apply only to type 2.
            binding.fzDevice.setFocus2Left(false);
            binding.fzMain.setFocus2Top(false);
            binding.fzMy.setFocus2Top(false);
            binding.fzMy.setSelected(true);

            binding.fzMain.setOnClickListener(FocusClickListener.INSTANCE);
        }

        // Eleven views get a TabClickListener with codes 1 to 10; fzUpdate and tvUpdate both pass
        // 8.
        binding.tvAbout.setOnClickListener(new TabClickListener(this, 3));
        binding.fzDevice.setOnClickListener(new TabClickListener(this, 4));
        binding.tvPublic.setOnClickListener(new TabClickListener(this, 5));
        binding.fzSet.setOnClickListener(new TabClickListener(this, 6));
        binding.tvSet.setOnClickListener(new TabClickListener(this, 7));
        binding.fzUpdate.setOnClickListener(new TabClickListener(this, 8));
        binding.tvUpdate.setOnClickListener(new TabClickListener(this, 8));
        binding.tvDevice.setOnClickListener(new TabClickListener(this, 9));
        binding.fzPublic.setOnClickListener(new TabClickListener(this, 10));
        binding.title.setOnClickListener(new TabClickListener(this, 1));
        binding.fzAbout.setOnClickListener(new TabClickListener(this, 2));


        // Only these four FrameZoomViews get focus listeners, indexed 0 to 3.
        binding.fzSet.setOnFocusChangeListener(new FocusChangeListener(this,0));
        binding.fzPublic.setOnFocusChangeListener(new FocusChangeListener(this,1));
        binding.fzDevice.setOnFocusChangeListener(new FocusChangeListener(this,2));
        binding.fzUpdate.setOnFocusChangeListener(new FocusChangeListener(this,3));


        binding.historyRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(context, TvRecyclerView.TvLinearLayoutManager.HORIZONTAL, false));
        // Start and end offsets of 50 dp, converted to pixels for the screen density; at density
        // 2.0 each is 100 px.
        binding.historyRv.offsetStart = SizeUtils.dp2px(50.0F);
        binding.historyRv.offsetEnd = SizeUtils.dp2px(50.0F);
        adapter = new MediaHistoryRvAdapter();
        binding.historyRv.setAdapter(adapter);
        binding.historyRv.addItemDecoration(new TvItemDecoration(this));
        adapter.setOnItemClickListener(new ItemClickDispatcher(this));
    }

    // Points the focused entry's down navigation at the focused history item
    public final void updateNextFocus(View v, boolean hasFocus) {
        // Only gaining focus is handled; losing focus leaves lastFocusView and the next-focus id
        // as they were.
        if (hasFocus) {
            lastFocusView = v;
            View historyFocusView = binding.historyRv.getFocusView();
            // When the history row has no focused view, the entry keeps whatever next-focus-down
            // id it had before.
            if (historyFocusView != null) {
                v.setNextFocusDownId(historyFocusView.getId());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the default EventBus keeps a reference to the destroyed fragment and keeps
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so posting to handler happens from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event) {
        if("HOME_TAB_CLICK".equals(event.type)){
            // event.data must be an Integer; any other type makes this cast throw.
            int index = (int)event.data;
            if(1 == index){
                // Runs the ActionRunnable after 300 ms; other indexes and other event types are
                // ignored.
                handler.postDelayed(new ActionRunnable(this),300);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read on every resume, so returning from another screen shows the current history.
        List<HistoryEntity> list = AppSettings.getHistoryList();
        if (list != null && list.size()>0) {
            binding.historyLayout.setVisibility(View.VISIBLE);
            // Caps the list at 8 entries, then one extra entry with only a name is added, so the
            // adapter gets at most 9 items; 12 stored entries become the first 8 plus the extra
            // one.
            if(list.size()>8) list = list.subList(0,8);
            HistoryEntity history = new HistoryEntity();
            history.name = "查看更多";
            list.add(history);
            adapter.setList(list);
        } else {
            // A null or empty list hides the whole history block and leaves the adapter's earlier
            // items untouched.
            binding.historyLayout.setVisibility(View.GONE);
        }
    }

}
