/*
 * Holds a fragment's views: two function boxes, seven FrameZoomViews, a history list with its
 * layout, top and tab layouts, a title, and five RTextViews. Everything is set once by the
 * constructor and read through public final fields.
 */
package com.bralevio.v2.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.view.FrameZoomView;
import com.bralevio.v2.view.TvRecyclerView;
import com.ruffian.library.widget.RTextView;

public final class FragmentMyBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * funcPhoneBox and funcTvBox are two separate boxes held side by side.
     */
    public final LinearLayout funcPhoneBox;
    public final LinearLayout funcTvBox;
    /**
     * Five of the seven FrameZoomViews (About, Device, Public, Set, Update) share a name with an
     * RTextView below; fzMain and fzMy have none.
     */
    public final FrameZoomView fzAbout;
    public final FrameZoomView fzDevice;
    public final FrameZoomView fzMain;
    public final FrameZoomView fzMy;
    public final FrameZoomView fzPublic;
    public final FrameZoomView fzSet;
    public final FrameZoomView fzUpdate;
    public final LinearLayout historyLayout;
    public final TvRecyclerView historyRv;
    public final LinearLayout layoutTop;
    public final LinearLayout tabLayout;
    public final TextView title;
    public final RTextView tvAbout;
    public final RTextView tvDevice;
    public final RTextView tvPublic;
    public final RTextView tvSet;
    public final RTextView tvUpdate;

    /**
     * Twenty positional arguments, many of the same type. A swap compiles and quietly attaches a
     * listener or text to the wrong view, so the order must follow the fields.
     */
    public FragmentMyBinding(LinearLayout rootView, LinearLayout funcPhoneBox, LinearLayout funcTvBox,
            FrameZoomView fzAbout, FrameZoomView fzDevice, FrameZoomView fzMain, FrameZoomView fzMy,
            FrameZoomView fzPublic, FrameZoomView fzSet, FrameZoomView fzUpdate, LinearLayout historyLayout,
            TvRecyclerView historyRv, LinearLayout layoutTop, LinearLayout tabLayout, TextView title,
            RTextView tvAbout, RTextView tvDevice, RTextView tvPublic, RTextView tvSet, RTextView tvUpdate) {
        this.rootView = rootView;
        this.funcPhoneBox = funcPhoneBox;
        this.funcTvBox = funcTvBox;
        this.fzAbout = fzAbout;
        this.fzDevice = fzDevice;
        this.fzMain = fzMain;
        this.fzMy = fzMy;
        this.fzPublic = fzPublic;
        this.fzSet = fzSet;
        this.fzUpdate = fzUpdate;
        this.historyLayout = historyLayout;
        this.historyRv = historyRv;
        this.layoutTop = layoutTop;
        this.tabLayout = tabLayout;
        this.title = title;
        this.tvAbout = tvAbout;
        this.tvDevice = tvDevice;
        this.tvPublic = tvPublic;
        this.tvSet = tvSet;
        this.tvUpdate = tvUpdate;
    }

    /**
     * Returns the outermost LinearLayout, not any of the inner boxes or layouts.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
