/*
 * Subclasses build their view in getContentView and wire it up in initView, which runs after
 * context is assigned and the content is set.
 */
package com.bralevio.v2.activity;

import android.os.Bundle;
import android.view.View;

/**
 * Sets getContentView() as the content, then calls initView().
 */
public abstract class CommonActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        initView();
    }

    public abstract View getContentView();

    public abstract void initView();
}
