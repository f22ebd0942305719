package com.bralevio.v2.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

/**
 * A box that grows a little while focused. Focus may be kept from leaving it to the left or top.
 */
public class FrameZoomView extends FrameLayout {

    public boolean focus2Left = true;
    public boolean focus2Top = true;

    public FrameZoomView(Context context) {
        this(context, null);
    }

    public FrameZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    public void setFocus2Left(boolean focus2Left) {
        this.focus2Left = focus2Left;
    }

    public void setFocus2Top(boolean focus2Top) {
        this.focus2Top = focus2Top;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        float scale = gainFocus ? 1.1F : 1.0F;
        animate().scaleX(scale).scaleY(scale).setDuration(150L).start();
    }

    // A left or up key that may not leave the box is used up here, before focus moves
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT && !focus2Left) || (keyCode == KeyEvent.KEYCODE_DPAD_UP && !focus2Top)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
