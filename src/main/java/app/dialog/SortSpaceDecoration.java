/*
 * Gives each item of its RecyclerView a right offset equal to 10 dp in pixels, worked out once at
 * construction.
 */
package app.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SortSpaceDecoration extends RecyclerView.ItemDecoration {

    public int rightSpacing;

    public SortSpaceDecoration(MediaFilterDialog dialog) {
        // 10dp 转换为像素
        this.rightSpacing = com.blankj.utilcode.util.SizeUtils.dp2px(10.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Remaining sides keep zero offset, so the trailing item carries the gap as well.
        outRect.right = rightSpacing;
    }
}
