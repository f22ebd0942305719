/*
 * A text view whose left drawable alternates white and gray every 300 ms; show makes it visible
 * and starts the cycle, and the caller stops it.
 */
package com.bralevio.v2.view.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * The loading tips over the player: a text with a blinking square.
 */
public class PlayTipsView extends AppCompatTextView {

    public AnimationDrawable animator = new AnimationDrawable();

    public PlayTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.addFrame(new ColorDrawable(Color.WHITE), 300);
        animator.addFrame(new ColorDrawable(Color.GRAY), 300);
        animator.setOneShot(false);
        int size = SizeUtils.dp2px(16.0F);
        // setCompoundDrawables uses the drawable's own bounds, so a 16dp square is set here.
        animator.setBounds(0, 0, size, size);
        setCompoundDrawables(animator, null, null, null);
        setCompoundDrawablePadding(size / 2);
    }

    public void show() {
        setVisibility(View.VISIBLE);
        animator.start();
    }
}
