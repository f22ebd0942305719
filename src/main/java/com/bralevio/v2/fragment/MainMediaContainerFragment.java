/*
 * Shows one source's media in a five-column grid loaded from /api/media/list and plays a clicked
 * item in the KPlayView above it. The filter dialog is built on the first menu key and reused.
 * Each menu key fetches /api/media/filter and fills the dialog's rows, and a changed filter
 * rewrites filters and reloads the list. NativeFragment calls createView, which must set mediaRv
 * and playView, before initView, which uses them. A history passed in the arguments starts playing
 * before the list arrives.
 */
package com.bralevio.v2.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.bralevio.v2.R;
import com.bralevio.v2.activity.AbstractActivity;
import com.bralevio.v2.adapter.MediaFilterRvAdapter;
import com.bralevio.v2.adapter.MediaListRvAdapter;
import com.bralevio.v2.model.HistoryEntity;
import com.bralevio.v2.model.MediaDetailEntity;
import com.bralevio.v2.model.MediaFilterEntity;
import com.bralevio.v2.view.TvRecyclerView;
import com.bralevio.v2.view.player.KPlayView;
import com.lib.net.HttpClient;

import java.util.HashMap;
import java.util.List;

import app.dialog.MediaDescribeDialog;
import app.dialog.MediaFilterDialog;
import j1.JsonCallback;
import k1.ToastUtil;
import tools.LogUtil;

/**
 * The media of one source ("entry": "home" for all) in a grid, filtered by the menu key's filter
 * dialog. A click plays the media in the KPlayView over the grid, a long click shows its
 * description. A history item handed in as "history" plays at once from its playIndex.
 */
public class MainMediaContainerFragment extends NativeFragment implements MediaFilterDialog.FilterCallback {

    /**
     * Source key sent as "source" with both requests; set from the arguments in initView, "home"
     * when absent.
     */
    public String entry;
    public TvRecyclerView mediaRv;
    public KPlayView playView;
    public MediaListRvAdapter adapter;
    /**
     * Null until the first onMenuKey call; after that the same dialog is refilled and shown again.
     */
    public MediaFilterDialog filterDialog;
    /** The picked filter values sent with /api/media/list; a key without a pick is absent. */
    public HashMap<String, String> filters = new HashMap<>();

    @Override
    public View createView() {
        // Inflated with no parent; NativeFragment.onCreateView returns this view, and the two
        // lookups below must succeed before initView runs.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_media_container, null, false);
        mediaRv = view.findViewById(R.id.media_rv);
        playView = view.findViewById(R.id.play_view);
        return view;
    }

    @Override
    public void initView() {
        // getArguments() returns null for a fragment created without arguments, so this line needs
        // arguments to have been set.
        entry = getArguments().getString("entry", "home");
        mediaRv.setLayoutManager(new GridLayoutManager(context, 5));
        mediaRv.setAdapter(adapter = new MediaListRvAdapter());
        // A click always starts the item at episode index 0; only a history item resumes at a
        // saved index.
        adapter.setOnItemClickListener((a, v, position) -> playView.playMedia(adapter.getItem(position), 0));
        adapter.setOnItemLongClickListener((a, v, position) -> {
            new MediaDescribeDialog(context, adapter.getItem(position)).show();
            // Returning true consumes the long press, so the click listener does not also start
            // playback.
            return true;
        });
        // A history item arrives as JSON; when the key is absent or empty, nothing plays until the
        // user clicks.
        String history = getArguments().getString("history");
        if (!TextUtils.isEmpty(history)) {
            // Gson fills fields by name. playIndex stays 0 when the JSON lacks it, and malformed
            // JSON throws here, before loadList runs.
            HistoryEntity entity = new Gson().fromJson(history, HistoryEntity.class);
            playView.playMedia(entity, entity.playIndex);
        }
        loadList();
    }

    public void loadList() {
        // The hosting activity must be an AbstractActivity; the loading indicator shown here is
        // hidden in both callbacks.
        AbstractActivity activity = (AbstractActivity) getActivity();
        activity.showLoading(true);
        // A copy, so adding "source" does not leave that key in filters. For example, filters
        // {sort: "hot"} with entry "home" sends sort=hot and source=home.
        HashMap<String, String> params = new HashMap<>(filters);
        params.put("source", entry);
        HttpClient.get("/api/media/list", params, new JsonCallback<MediaDetailEntity>(context, MediaDetailEntity.class) {
            @Override
            public void onListSuccess(List<MediaDetailEntity> list, boolean lastPage) {
                activity.hideLoading();
                // setNewInstance replaces the whole grid, so each reload shows only the newest
                // page, with no appending.
                adapter.setNewInstance(list);
            }

            @Override
            public void onFail(int code, String msg) {
                // Hidden on failure too; otherwise the loading indicator would stay up after an
                // error toast.
                activity.hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /** The menu key: the filter dialog with this source's rows; a row without items stays hidden. */
    public void onMenuKey() {
        if (filterDialog == null) {
            filterDialog = new MediaFilterDialog(context, this);
        }
        // Only the source is sent, so the rows offered do not depend on the filters already
        // picked.
        HashMap<String, String> params = new HashMap<>();
        params.put("source", entry);
        HttpClient.get("/api/media/filter", params, new JsonCallback<MediaFilterEntity>(context, MediaFilterEntity.class) {
            @Override
            public void onSuccess(MediaFilterEntity data) {
                // The five rows are filled from the response before show(); if the request fails,
                // the dialog is not shown and only the message is toasted.
                fillRow(filterDialog.binding.layoutType, filterDialog.typeAdapter, data.type);
                fillRow(filterDialog.binding.layoutClassify, filterDialog.classifyAdapter, data.classify);
                fillRow(filterDialog.binding.layoutArea, filterDialog.areaAdapter, data.area);
                fillRow(filterDialog.binding.layoutYear, filterDialog.yearAdapter, data.year);
                fillRow(filterDialog.binding.layoutSort, filterDialog.sortAdapter, data.sort);
                filterDialog.show();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Fills a row and makes it visible only when items is non-null and non-empty. The method never
     * hides a row, so a row shown by an earlier response keeps its old items and visibility when a
     * later response has none.
     */
    public void fillRow(LinearLayout layout, MediaFilterRvAdapter rowAdapter, List<MediaFilterEntity.FilterItemEntity> items) {
        if (items != null && !items.isEmpty()) {
            rowAdapter.setNewInstance(items);
            layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFilterChanged(MediaFilterEntity.FilterItemEntity area, MediaFilterEntity.FilterItemEntity classify,
                                MediaFilterEntity.FilterItemEntity type, MediaFilterEntity.FilterItemEntity year,
                                MediaFilterEntity.FilterItemEntity sort) {
        // Cleared first so that a row reset to an empty value since the last change drops out of
        // the request.
        filters.clear();
        // keys[i] names the request parameter for picks[i], so both arrays must keep the same
        // order. For example, area with value "" and sort with value "hot" give filters {sort:
        // "hot"}.
        String[] keys = {"area", "classify", "type", "year", "sort"};
        MediaFilterEntity.FilterItemEntity[] picks = {area, classify, type, year, sort};
        for (int i = 0; i < keys.length; i++) {
            if (picks[i] != null && !TextUtils.isEmpty(picks[i].value)) {
                filters.put(keys[i], picks[i].value);
            }
        }
        // Reloads at once with the new filters; the source is added inside loadList.
        loadList();
    }

    @Override
    public void onFilterItemSelected(String row, int position) {
        // Selection within a row is only logged; the list changes only through onFilterChanged.
        LogUtil.log("MediaFilter", row + ": " + position);
    }
}
