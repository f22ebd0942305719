/*
 * Gives each item a 16 dp gap on its right; PlayFilterDialog uses it for the episode row.
 */
package app.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class WideSpaceDecoration extends RecyclerView.ItemDecoration {

    public int spacing = com.blankj.utilcode.util.SizeUtils.dp2px(16.0F);

    public WideSpaceDecoration(PlayFilterDialog dialog) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = spacing;
    }

}
