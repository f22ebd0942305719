package u0;

import android.view.View;

import com.bralevio.v2.fragment.MyFragment;

/**
 * The my page's entry boxes (index in page order): a focused one becomes the last focused entry.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final MyFragment fragment;
    public final int index;

    public FocusChangeListener(MyFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        fragment.updateNextFocus(v, hasFocus);
    }
}
