/*
 * RecyclerView that wraps each attached child's focus listener in a FocusChangeWrapper built with
 * this list and the child's own listener.
 */
package com.bralevio.v2.test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.focus.FocusChangeWrapper;

/**
 * List whose focused item is also its one selected item.
 */
public class TvRecyclerView01 extends RecyclerView {

    public int focusedPosition = -1;
    public View selectedView;

    public TvRecyclerView01(Context context) {
        super(context);
    }

    public TvRecyclerView01(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        View.OnFocusChangeListener own = child.getOnFocusChangeListener();
        // The instanceof check keeps a recycled child that attaches again from being wrapped a
        // second time, while its first listener stays inside the wrapper.
        if (!(own instanceof FocusChangeWrapper)) {
            child.setOnFocusChangeListener(new FocusChangeWrapper(this, own));
        }
    }
}
