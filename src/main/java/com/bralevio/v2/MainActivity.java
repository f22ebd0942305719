/*
 * Hosts the main screen: a two-item bottom tab bar over a frame that shows one fragment per tab.
 * HOME_TAB_CLICK events arrive on the main thread, update currentTab and call showTabFragment,
 * which adds a tab's fragment once, hides the previous one and shows the new one. initView also
 * starts the update and system checks and logs in to each source that needs it, through a spider
 * method, a spider API thread or an HTTP post. It may also schedule a delayed action. The activity
 * registers on the event bus in initView and unregisters in onDestroy.
 */
package com.bralevio.v2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBindings;

import com.bralevio.v2.activity.CommonActivity;
import com.bralevio.v2.adapter.MainTabRvAdapter;
import com.bralevio.v2.databinding.ActivityMianBinding;
import com.bralevio.v2.fragment.MainMediaContainerFragment;
import com.bralevio.v2.fragment.MainSiteFragment;
import com.bralevio.v2.fragment.MyFragment;
import com.bralevio.v2.model.MainTabEntity;
import com.bralevio.v2.model.SourceDefine;
import com.bralevio.v2.model.SystemCheck;
import com.bralevio.v2.model.TrdLoginEntity;
import com.bralevio.v2.utils.AppRestarter;
import com.bralevio.v2.utils.AppUpdater;
import com.bralevio.v2.view.TvRecyclerView;
import com.lib.net.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.dispatch.ActionRunnable;
import app.dispatch.ItemClickDispatcher;
import event.MessageEvent;
import main.SystemCheckCallback;
import main.TabItemDecoration;
import main.TrdLoginCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import settings.AdCache;
import settings.AppSettings;
import spider.SpiderApi;
import spider.SpiderRuntime;
import spider.SpiderTask;

public class MainActivity extends CommonActivity {

    public static final int HOME_TAB = 0;
    /**
     * These are indexed by tab number and used as fragment tags, so a tab's fragment can be found
     * again after it is added.
     */
    public String[] tabTags = new String[]{"首页", "我的"};
    /**
     * currentTab is the tab to display and lastTab is the one showTabFragment displayed last; both
     * start at 0.
     */
    public int currentTab;
    public int lastTab = HOME_TAB;
    public ActivityMianBinding binding;
    public MainTabRvAdapter tabAdapter;

    @Override
    public View getContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_mian, null, false);
        // missingId tracks the view being checked, so the exception names the first required view
        // the layout lacks.
        int missingId = R.id.main_bottom_tab_rv;
        TvRecyclerView tabRecyclerView = ViewBindings.findChildViewById(view, R.id.main_bottom_tab_rv);
        if (tabRecyclerView != null) {
            missingId = R.id.main_frame;
            FrameLayout mainFrame = ViewBindings.findChildViewById(view, R.id.main_frame);
            if (mainFrame != null) {
                LinearLayout root = (LinearLayout) view;
                binding = new ActivityMianBinding(root, tabRecyclerView, mainFrame);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // Service version 1 shows the tab bar and 2 hides it; any other value keeps the layout's
        // own visibility.
        if (AppSettings.getServiceVersion() == 1) {
            binding.mainBottomTabRv.setVisibility(View.VISIBLE);
        } else if (AppSettings.getServiceVersion() == 2) {
            binding.mainBottomTabRv.setVisibility(View.GONE);
        }
        binding.mainBottomTabRv.setLayoutManager(new GridLayoutManager(context, 2));
        binding.mainBottomTabRv.setAdapter(tabAdapter = new MainTabRvAdapter());
        binding.mainBottomTabRv.addItemDecoration(new TabItemDecoration(this));
        tabAdapter.setOnItemClickListener(new ItemClickDispatcher(this));
        List<MainTabEntity> tabs = new ArrayList<>();
        tabs.add(new MainTabEntity(1, "首页", R.drawable.ic_tab_home_selector));
        tabs.add(new MainTabEntity(2, "我的", R.drawable.ic_tab_my_selector));
        tabAdapter.setList(tabs);

        tabAdapter.setSelectedPosition(0);
        showTabFragment();

        AppUpdater.checkUpdate(context, false);
        SystemCheckCallback checkCallback = new SystemCheckCallback(this, this.context, SystemCheck.class);
        HttpClient.get("/system/check", new HashMap<>(), checkCallback);
        List<SourceDefine> defines = AppSettings.getSourceDefines();
        for (SourceDefine define : defines) {
            // Only defines marked needLogin are processed; null entries are skipped.
            if (define == null || !define.needLogin) {
                continue;
            }
            String source = define.source;
            TrdLoginCallback loginCallback = new TrdLoginCallback(this, this.context, TrdLoginEntity.class);
            // The define is looked up again by its source, and no login is tried when that lookup
            // returns null.
            SourceDefine sourceDefine = AppSettings.getSourceDefine(source);
            if (sourceDefine == null) {
                continue;
            }
            // A spider source logs in through its own trdLogin method when it has one, and
            // otherwise through its spider API when one is set. Each runs on a new thread and ends
            // this source's work. A spider with neither, and any non-spider source, falls through
            // to the HTTP login post with empty tid and did.
            if ("spider".equals(sourceDefine.sourceType)) {
                if (SpiderRuntime.get(sourceDefine.source).hasMethod("trdLogin")) {
                    SpiderRuntime runtime = SpiderRuntime.get(sourceDefine.source);
                    new Thread(new SpiderTask(runtime, loginCallback, 2)).start();
                    continue;
                }
                if (!TextUtils.isEmpty(sourceDefine.spiderApi)) {
                    SpiderApi spiderApi = SpiderApi.get(sourceDefine.source);
                    new Thread(new ActionRunnable(spiderApi)).start();
                    continue;
                }
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("source", source);
            params.put("tid", "");
            params.put("did", "");
            HttpClient.post("/itv/trd/login", params, loginCallback);
        }

        // The action runs 1400 ms later, and only when the system config allows more styles, the
        // home style is still 0 and autoShowHomeStyle is unset or true.
        if (AppSettings.getSystemConfig() != null && AppSettings.getSystemConfig().showMoreStyle) {
            if (AppSettings.getHomeStyle() == 0 && AdCache.get("autoShowHomeStyle", true)) {
                AppRestarter.runDelayed(new ActionRunnable(this), 1400L);
            }
        }
    }

    public final void showTabFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // A fragment already held under the tag is reused; a new one is added only on the tab's
        // first visit.
        Fragment fragment = manager.findFragmentByTag(tabTags[currentTab]);
        if (fragment == null) {
            if (currentTab == HOME_TAB) {
                // Home style 0 uses the site fragment and style 1 uses the media container with
                // entry "home".
                if (AppSettings.getHomeStyle() == 0) {
                    fragment = new MainSiteFragment();
                    fragment.setArguments(new Bundle());
                } else if (AppSettings.getHomeStyle() == 1) {
                    fragment = new MainMediaContainerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("entry", "home");
                    fragment.setArguments(bundle);
                }
            } else if (currentTab == 1) {
                fragment = new MyFragment();
                fragment.setArguments(new Bundle());
            }
            transaction.add(R.id.main_frame, fragment, tabTags[currentTab]);
        }
        // The previous tab's fragment is hidden, not removed, so its state survives while another
        // tab is shown.
        Fragment lastFragment = manager.findFragmentByTag(tabTags[lastTab]);
        if (lastFragment != null && !lastFragment.isHidden()) {
            transaction.hide(lastFragment);
        }
        transaction.show(fragment);
        // commitAllowingStateLoss lets the switch commit even after the state has been saved,
        // though that change may then be lost on restore.
        transaction.commitAllowingStateLoss();
        // This is recorded after the commit, so the next call hides this tab.
        lastTab = currentTab;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent messageEvent) {
        if ("HOME_TAB_CLICK".equals(messageEvent.type)) {
            int tab = (int) messageEvent.data;
            // A click on the tab already shown is ignored, which avoids an extra transaction.
            if (tab == currentTab) {
                return;
            }
            currentTab = tab;
            showTabFragment();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key and the 1 key both count as the remote's menu key. In home style 1 they go
        // to the home container fragment and are consumed; otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_1) {
            FragmentManager manager = getSupportFragmentManager();
            // 遥控器【菜单键】拦截处理
            if (AppSettings.getHomeStyle() == 1) {
                MainMediaContainerFragment containerFragment = (MainMediaContainerFragment) manager.findFragmentByTag(tabTags[HOME_TAB]);
                if (containerFragment != null) {
                    containerFragment.onMenuKey();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
