/*
 * Adds a fixed right-hand gap after each item of a RecyclerView and leaves the other sides at
 * zero, so only the space between items and after the last one grows.
 */
package u0;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevio.v2.fragment.MyFragment;

public class TvItemDecoration extends RecyclerView.ItemDecoration {

    public int rightSpacing;

    public TvItemDecoration(MyFragment fragment) {
        // 12dp 转换为像素
        this.rightSpacing = com.blankj.utilcode.util.SizeUtils.dp2px(12.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = rightSpacing;
    }
}
