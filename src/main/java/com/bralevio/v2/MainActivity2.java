/*
 * A single-tab form of the main screen that hosts the media container fragment, with entry "home",
 * in its frame. initView adds that fragment on first creation and reuses one the fragment manager
 * already holds under the same tag. onKeyDown forwards the remote's menu and 1 keys to it when the
 * home style is 1.
 */
package com.bralevio.v2;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import com.bralevio.v2.activity.CommonActivity;
import com.bralevio.v2.fragment.MainMediaContainerFragment;

import settings.AppSettings;

public class MainActivity2 extends CommonActivity {

    /**
     * There is one tag only, and initView and onKeyDown both look up the fragment by it.
     */
    public String[] tabTags = new String[]{"首页"};

    @Override
    public View getContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_mian2, null, false);
        // Only the frame is required; a layout without it fails here with the id's resource name,
        // rather than later at the fragment transaction.
        if (ViewBindings.findChildViewById(view, R.id.main_frame) == null) {
            String resourceName = view.getResources().getResourceName(R.id.main_frame);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    @Override
    public void initView() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = manager.findFragmentByTag(tabTags[0]);
        if (fragment == null) {
            fragment = new MainMediaContainerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("entry", "home");
            fragment.setArguments(bundle);
            transaction.add(R.id.main_frame, fragment, tabTags[0]);
        }
        Fragment lastFragment = manager.findFragmentByTag(tabTags[0]);
        if (lastFragment != null && !lastFragment.isHidden()) {
            transaction.hide(lastFragment);
        }
        transaction.show(fragment);
        // commitAllowingStateLoss lets the transaction commit even after the activity's state has
        // been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_1) {
            FragmentManager manager = getSupportFragmentManager();
            // 遥控器【菜单键】拦截处理
            if (AppSettings.getHomeStyle() == 1) {
                // Only home style 1 routes the key here; other styles fall through to the default
                // handling.
                MainMediaContainerFragment containerFragment = (MainMediaContainerFragment) manager.findFragmentByTag(tabTags[0]);
                if (containerFragment != null) {
                    containerFragment.onMenuKey();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
