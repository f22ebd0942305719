/*
 * Wraps a focus listener for one of two recycler view types. It calls the wrapped listener first
 * and then records the focused child on the recycler. For TvRecyclerView01 it moves the selected
 * state to the newly focused child. For TvRecyclerView it stores the focused view and reports
 * focus gain and loss to the recycler's OnItemFocusListener.
 */
package app.focus;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevio.v2.test.TvRecyclerView01;
import com.bralevio.v2.view.TvRecyclerView;

public final class FocusChangeWrapper implements View.OnFocusChangeListener {
    public final int type;
    public final Object target;
    public final View.OnFocusChangeListener delegate;

    public FocusChangeWrapper(TvRecyclerView v, View.OnFocusChangeListener delegate) {
        // type 1 marks a TvRecyclerView target and type 0 a TvRecyclerView01; onFocusChange casts
        // target by this value.
        this.type = 1;
        this.target = v;
        this.delegate = delegate;
    }

    public FocusChangeWrapper(TvRecyclerView01 v, View.OnFocusChangeListener delegate) {
        this.type = 0;
        this.target = v;
        this.delegate = delegate;
    }

    @Override public final void onFocusChange(View v, boolean hasFocus) {
        switch (type) {
            case 0:
            {
                TvRecyclerView01 tvRecyclerView = (TvRecyclerView01) target;
                // The delegate runs before the recycler's fields change, so it still sees the
                // earlier focusedPosition and selectedView.
                if (this.delegate != null) {
                    this.delegate.onFocusChange(v, hasFocus);
                }
                if (v != null) {
                    // The adapter position is stored even when v is itself a RecyclerView, though
                    // selection is skipped then.
                    int position = tvRecyclerView.getChildAdapterPosition(v);
                    boolean isRecyclerView = v instanceof RecyclerView;
                    if (hasFocus) {
                        tvRecyclerView.focusedPosition = position;
                        // The previous selectedView is cleared before v is marked, so this path
                        // leaves one selected child. Focus loss changes nothing here, so the last
                        // focused item stays selected.
                        if (!isRecyclerView) {
                            View selectedView = tvRecyclerView.selectedView;
                            if (selectedView != null) {
                                selectedView.setSelected(false);
                            }
                            v.setSelected(true);
                            tvRecyclerView.selectedView = v;
                        }
                    }
                }
                break;
            }
            default:
            {
                TvRecyclerView tvRecyclerView = (TvRecyclerView) target;
                if (this.delegate != null) {
                    this.delegate.onFocusChange(v, hasFocus);
                }
                if (v != null) {
                    int position = tvRecyclerView.getChildAdapterPosition(v);
                    boolean isRecyclerView = v instanceof RecyclerView;
                    if (hasFocus) {
                        tvRecyclerView.focusedPosition = position;
                        if (!isRecyclerView) {
                            tvRecyclerView.focusedView = v;
                            TvRecyclerView.OnItemFocusListener listener = tvRecyclerView.onItemFocusListener;
                            if (listener != null) {
                                listener.onItemFocused(tvRecyclerView, v, position);
                            }
                        }
                    } else {
                        TvRecyclerView.OnItemFocusListener listener = tvRecyclerView.onItemFocusListener;
                        if (listener != null && !isRecyclerView) {
                            listener.onItemUnfocused(tvRecyclerView, v, position);
                        }
                    }
                }
                break;
            }
        }
    }
}
