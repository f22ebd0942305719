/*
 * Home tab that loads /api/site/list into a four-column grid of SourceConfig items. Clicking an
 * item opens BrowserActivity with the site's url and the whole item as JSON. NativeFragment calls
 * createView first, which sets siteRv, then initView, which needs it.
 */
package com.bralevio.v2.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bralevio.v2.R;
import com.bralevio.v2.activity.BrowserActivity;
import com.bralevio.v2.adapter.MainSiteRvAdapter;
import com.bralevio.v2.model.SourceConfig;
import com.bralevio.v2.view.TvRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lib.net.HttpClient;

import java.util.HashMap;
import java.util.List;

import j1.JsonCallback;

/**
 * Home tab in style 0: the server's sites in a grid; a click opens the site in BrowserActivity.
 */
public class MainSiteFragment extends NativeFragment implements OnItemClickListener {

    public TvRecyclerView siteRv;
    public MainSiteRvAdapter adapter;

    @Override
    public View createView() {
        // The layout's root view must itself be a TvRecyclerView, or this cast throws.
        siteRv = (TvRecyclerView) LayoutInflater.from(context).inflate(R.layout.fragment_main_site, null, false);
        return siteRv;
    }

    @Override
    public void initView() {
        siteRv.setLayoutManager(new GridLayoutManager(context, 4));
        siteRv.setAdapter(adapter = new MainSiteRvAdapter());
        adapter.setOnItemClickListener(this);
        // Sent with an empty parameter map; only the success path is overridden here.
        HttpClient.get("/api/site/list", new HashMap<>(), new JsonCallback<SourceConfig>(context, SourceConfig.class) {
            @Override
            public void onListSuccess(List<SourceConfig> list, boolean lastPage) {
                // setList replaces any items already in the adapter.
                adapter.setList(list);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        // The item is sent twice: its url as its own extra, and the whole SourceConfig as Gson
        // JSON under "site" so the receiving activity can rebuild it.
        SourceConfig site = adapter.getItem(position);
        startActivity(new Intent(context, BrowserActivity.class)
                .putExtra("url", site.url)
                .putExtra("site", new Gson().toJson(site)));
    }
}
