/*
 * Gives each item a 10 dp gap on its right; PlayFilterDialog uses it for the episode group row.
 */
package app.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NarrowSpaceDecoration extends RecyclerView.ItemDecoration {

    public int spacing = com.blankj.utilcode.util.SizeUtils.dp2px(10.0F);

    public NarrowSpaceDecoration(PlayFilterDialog dialog) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = spacing;
    }

}
