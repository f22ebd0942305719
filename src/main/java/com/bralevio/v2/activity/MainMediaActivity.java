package com.bralevio.v2.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.bralevio.v2.R;
import com.bralevio.v2.fragment.MainMediaContainerFragment;

/**
 * The media screen of one source: extra "source" (and an optional "history", the Gson JSON of a
 * HistoryEntity) go to the container fragment as its "entry" and "history".
 */
public class MainMediaActivity extends CommonActivity {

    public MainMediaContainerFragment fragment;

    @Override
    public View getContentView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_main_media, null, false);
    }

    @Override
    public void initView() {
        FragmentManager manager = getSupportFragmentManager();
        fragment = (MainMediaContainerFragment) manager.findFragmentByTag("media");
        if (fragment == null) {
            fragment = new MainMediaContainerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("entry", getIntent().getStringExtra("source"));
            bundle.putString("history", getIntent().getStringExtra("history"));
            fragment.setArguments(bundle);
            manager.beginTransaction().add(R.id.media_frame, fragment, "media").commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 遥控器【菜单键】: the filter of this source's media
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            fragment.onMenuKey();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
