/*
 * Item decoration adding a fixed 10 dp gap to the right of every item in a RecyclerView, leaving
 * the other sides of the offset rectangle untouched.
 */
package app.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class RightSpaceDecoration extends RecyclerView.ItemDecoration {

    public int spacing = SizeUtils.dp2px(10.0F);

    public RightSpaceDecoration(PlayFilterDialog dialog) {}

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = spacing;
    }
}
