/*
 * Robolectric tests of the media screen. open starts MainMediaActivity for a source and waits for
 * the container fragment's list to load from the test server. The tests then use the menu key to
 * filter that list and long clicks to show descriptions. item lays rows out at 1920 by 1080 so
 * that item views exist before they are clicked.
 */
package com.bralevio.v2;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevio.v2.activity.MainMediaActivity;
import com.bralevio.v2.fragment.MainMediaContainerFragment;
import com.bralevio.v2.model.MediaDetailEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialog.MediaDescribeDialog;
import app.dialog.MediaFilterDialog;

@RunWith(RobolectricTestRunner.class)
public class MediaScreenJobsTest {

    /** The media screen of a source, its list loaded. */
    static MainMediaContainerFragment open(String source) {
        // The server must run before the activity starts because the list loads from it; the
        // source extra picks whose list is shown.
        TestSupport.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainMediaActivity.class).putExtra("source", source);
        MainMediaContainerFragment f = Robolectric.buildActivity(MainMediaActivity.class, intent).setup().get().fragment;
        // The list arrives asynchronously; waiting for a non-empty adapter keeps callers from
        // reading an empty list.
        TestSupport.await(() -> f.adapter != null && !f.adapter.getData().isEmpty());
        return f;
    }

    /** Lays the row out and returns the item view at position. */
    static View item(RecyclerView rv, int position) {
        // Only items that fit inside 1920 by 1080 get a holder; a position outside that area gives
        // a null holder and the chained itemView call throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1920, 1080);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Collects the loaded names in adapter order, so a filtered list can be compared with one
     * equals call.
     */
    static List<String> names(MainMediaContainerFragment f) {
        List<String> names = new ArrayList<>();
        for (MediaDetailEntity m : f.adapter.getData()) {
            names.add(m.name);
        }
        return names;
    }

    static MediaFilterDialog menu(MainMediaContainerFragment f) {
        f.getActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // Waits for the fragment's filterDialog field to be set and showing; a dialog still open
        // from an earlier call satisfies this at once.
        TestSupport.await(() -> f.filterDialog != null && f.filterDialog.isShowing());
        return f.filterDialog;
    }

    @Test
    public void menuKeyFiltersTheListByTypeAndByArea() {
        MainMediaContainerFragment f = open("home");
        // The home list holds five items before any filter is applied.
        assertEquals(5, f.adapter.getData().size());
        MediaFilterDialog dialog = menu(f);
        assertEquals(View.VISIBLE, dialog.binding.layoutType.getVisibility());
        assertEquals("电影", dialog.typeAdapter.getItem(2).name);
        // Picking type item 2 narrows the list to two titles, in this order.
        item(dialog.binding.typeRv, 2).performClick();
        TestSupport.await(() -> names(f).equals(Arrays.asList("星海远航", "小城故事")));

        // Dismissing first makes the next menu call wait for the dialog to show again, instead of
        // returning the one that is already open.
        dialog.dismiss();
        dialog = menu(f);
        assertEquals("台湾", dialog.areaAdapter.getItem(3).name);
        // Area item 3 leaves a single title.
        item(dialog.binding.areaRv, 3).performClick();
        TestSupport.await(() -> names(f).equals(Arrays.asList("小城故事")));
    }

    @Test
    public void longClickShowsTheDescription() {
        MainMediaContainerFragment f = open("iku");
        // Item 0's description joins three labelled fields with no separators between them.
        item(f.mediaRv, 0).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("导演：王一主演：李二简介：旧梦一场", ((MediaDescribeDialog) dialog).binding.tvDescribe.getText().toString());
        dialog.dismiss();
        // Item 1 gets a different layout: the name, a line break, then a second line.
        item(f.mediaRv, 1).performLongClick();
        assertEquals("星海远航\n科幻电影", ((MediaDescribeDialog) ShadowDialog.getLatestDialog()).binding.tvDescribe.getText().toString());
    }
}
