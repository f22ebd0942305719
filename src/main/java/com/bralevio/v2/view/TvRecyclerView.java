/*
 * A RecyclerView for remote-control use that records a focused item and scrolls so that item stays
 * inside an inset band. Each attached child gets its focus listener wrapped once in a
 * FocusChangeWrapper built with this list. setSelection scrolls first, then on a later pass marks
 * the found item selected. TvLinearLayoutManager does the keeping-in-band: when focus asks for a
 * child rectangle to be shown, it works out the shift that brings it between offsetStart and
 * offsetEnd.
 */
package com.bralevio.v2.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.focus.FocusChangeWrapper;

/**
 * List for the remote: keeps track of the focused item and keeps it offsetStart / offsetEnd
 * pixels away from the list's edges while focus moves along it.
 */
public class TvRecyclerView extends RecyclerView {

    /**
     * Pixels inside the leading padding edge that the focused item must stay behind; offsetEnd is
     * the same for the trailing edge.
     */
    public int offsetStart;
    public int offsetEnd;
    /**
     * -1 means no item has been recorded yet.
     */
    public int focusedPosition = -1;
    public View focusedView;
    public OnItemFocusListener onItemFocusListener;

    public interface OnItemFocusListener {
        void onItemFocused(TvRecyclerView parent, View itemView, int position);

        default void onItemUnfocused(TvRecyclerView parent, View itemView, int position) {
        }
    }

    public TvRecyclerView(Context context) {
        super(context);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        // Recycled children come back with their wrapper still set; wrap each child only once.
        View.OnFocusChangeListener own = child.getOnFocusChangeListener();
        // The child's current listener is handed to the wrapper rather than dropped.
        if (!(own instanceof FocusChangeWrapper)) {
            child.setOnFocusChangeListener(new FocusChangeWrapper(this, own));
        }
    }

    public void setOnItemFocusChangeListener(OnItemFocusListener listener) {
        this.onItemFocusListener = listener;
    }

    /** The item that has, or last had, the focus. */
    public View getFocusView() {
        return focusedView;
    }

    /** Scrolls to the item, marks it selected and, when asked, gives it the focus. */
    public void setSelection(int position, boolean requestFocus) {
        scrollToPosition(position);
        // Posted because the holder may not exist until the layout after scrollToPosition has run.
        post(() -> {
            ViewHolder holder = findViewHolderForAdapterPosition(position);
            // If the item is still not laid out, nothing changes and the old selection stays.
            if (holder == null) {
                return;
            }
            // Clearing the old view first keeps a single item marked selected.
            if (focusedView != null) {
                focusedView.setSelected(false);
            }
            focusedPosition = position;
            focusedView = holder.itemView;
            focusedView.setSelected(true);
            if (requestFocus) {
                focusedView.requestFocus();
            }
        });
    }

    public static class TvLinearLayoutManager extends LinearLayoutManager {

        public TvLinearLayoutManager(Context context) {
            super(context);
        }

        public TvLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect,
                                                     boolean immediate, boolean focusedChildVisible) {
            // Other parents carry no offsets, so the default scrolling applies.
            if (!(parent instanceof TvRecyclerView)) {
                return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
            }
            TvRecyclerView list = (TvRecyclerView) parent;
            boolean horizontal = getOrientation() == HORIZONTAL;
            // rect is in the child's coordinates; the item must stay between the two offsets.
            int first = (horizontal ? getPaddingLeft() : getPaddingTop()) + list.offsetStart;
            // first and last are band edges in the parent's coordinates; start adds the child's
            // position to the rect.
            int last = (horizontal ? getWidth() - getPaddingRight() : getHeight() - getPaddingBottom()) - list.offsetEnd;
            int start = horizontal ? child.getLeft() + rect.left : child.getTop() + rect.top;
            int end = start + (horizontal ? rect.width() : rect.height());
            // With first 50 and last 950, an item at 900..1100 gives delta 150 (scroll forward),
            // one at 20..220 gives -30; start wins when both edges are out.
            int delta = start < first ? start - first : Math.max(0, end - last);
            // false tells the caller that no scroll happened.
            if (delta == 0) {
                return false;
            }
            int dx = horizontal ? delta : 0;
            int dy = horizontal ? 0 : delta;
            if (immediate) {
                // immediate asks for a jump without animation.
                parent.scrollBy(dx, dy);
            } else {
                parent.smoothScrollBy(dx, dy);
            }
            return true;
        }
    }
}
