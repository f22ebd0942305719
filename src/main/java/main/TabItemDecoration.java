/*
 * Spaces horizontal RecyclerView items apart by giving each one the same inset on both sides, so
 * neighbours end up twice that spacing apart.
 */
package main;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevio.v2.MainActivity;

public class TabItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * In pixels, worked out once when the decoration is built.
     */
    public int spacing;

    public TabItemDecoration(MainActivity activity) {
        // 4dp 转换为像素
        this.spacing = com.blankj.utilcode.util.SizeUtils.dp2px(4.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
