package com.bralevio.v2.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bralevio.v2.model.SourceConfig;
import com.google.gson.Gson;

import app.dialog.SourceTipsDialog;
import app.dispatch.ItemClickDispatcher;

/**
 * Shows the "url" extra in a WebView. A site (extra "site", JSON of SourceConfig) with a source
 * gets the lite-source tips: switch to its lite view, or ask for one.
 */
public class BrowserActivity extends CommonActivity {

    public WebView webView;
    public SourceConfig site;
    public SourceTipsDialog tipsDialog;
    // Set by SourceClickListener when the user leaves for the lite view.
    public boolean sourceSwitched;

    @Override
    public View getContentView() {
        webView = new WebView(context);
        return webView;
    }

    @Override
    public void initView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this WebView rather than in another browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
        site = new Gson().fromJson(getIntent().getStringExtra("site"), SourceConfig.class);
        if (site == null || TextUtils.isEmpty(site.source)) {
            return;
        }
        tipsDialog = new SourceTipsDialog(context, site, new ItemClickDispatcher(this));
        if (site.isLite) {
            tipsDialog.showWarning("该站点已适配轻站", "切换到轻站观看，遥控操作更方便", false);
        } else {
            tipsDialog.showWarning("该站点暂未适配轻站", "可以申请适配，适配后即可用遥控器观看", true);
        }
    }
}
