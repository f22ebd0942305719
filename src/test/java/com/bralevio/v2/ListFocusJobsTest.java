/*
 * Checks how two TV list views handle focus moving between their items, using one shared calls
 * list to record the order in which listeners fire. TvRecyclerView reports items gaining and
 * losing focus to its own listener after each item's own listener has run, and TvRecyclerView01
 * keeps only the focused item selected. JUnit makes a new instance for each test, so each test
 * starts with an empty list and a fresh activity.
 */
package com.bralevio.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevio.v2.test.TvRecyclerView01;
import com.bralevio.v2.view.TvRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListFocusJobsTest {

    List<String> calls = new ArrayList<>();
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Three focusable items, each with its own focus listener. */
    void show(RecyclerView list) {
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView item = new TextView(parent.getContext());
                // Without this the items can't take focus, and requestFocus would do nothing.
                item.setFocusable(true);
                item.setOnFocusChangeListener((v, has) -> calls.add("own" + has));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("第" + position + "集");
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(list);
        // Waits for layout to create all three children, as the tests reach items through
        // getChildAt.
        TestSupport.await(() -> list.getChildCount() == 3);
    }

    @Test
    public void remoteFocusOnATvListIsTrackedAndReported() {
        TvRecyclerView list = new TvRecyclerView(activity);
        list.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(activity));
        list.setOnItemFocusChangeListener(new TvRecyclerView.OnItemFocusListener() {
            @Override
            public void onItemFocused(TvRecyclerView parent, View itemView, int position) {
                calls.add("in" + position);
            }

            @Override
            public void onItemUnfocused(TvRecyclerView parent, View itemView, int position) {
                calls.add("out" + position);
            }
        });
        show(list);
        list.getChildAt(1).requestFocus();
        assertSame(list.getChildAt(1), list.getFocusView());
        assertEquals(1, list.focusedPosition);
        // Moving on from item 1 fires its loss first, ownfalse then out1, and then the gain on
        // item 2, owntrue then in2.
        list.getChildAt(2).requestFocus();
        assertEquals(Arrays.asList("owntrue", "in1", "ownfalse", "out1", "owntrue", "in2"), calls);
    }

    @Test
    public void remoteFocusOnTheSelectListSelectsOnlyThatItem() {
        TvRecyclerView01 list = new TvRecyclerView01(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        show(list);
        // No item focus listener is set on this list, so calls holds only the items' own entries.
        list.getChildAt(0).requestFocus();
        list.getChildAt(2).requestFocus();
        assertEquals(2, list.focusedPosition);
        assertSame(list.getChildAt(2), list.selectedView);
        assertTrue(list.getChildAt(2).isSelected());
        // Item 0 had focus first but loses its selection when focus moves to item 2.
        assertFalse(list.getChildAt(0).isSelected());
        assertEquals(Arrays.asList("owntrue", "ownfalse", "owntrue"), calls);
    }
}
