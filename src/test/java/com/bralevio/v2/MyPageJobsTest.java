/*
 * Robolectric tests of the "我的" page. Each test starts the launcher with the MainScreenJobsTest
 * helpers and switches to that tab. It then checks which boxes show on a phone or a television,
 * that entries open their dialogs, how focus moves, and how the history row shows stored entries.
 * The device type comes from Robolectric qualifiers and the history from the cache, and both must
 * be set before the start they should affect.
 */
package com.bralevio.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bralevio.v2.activity.MainMediaActivity;
import com.bralevio.v2.fragment.MyFragment;
import com.bralevio.v2.model.HistoryEntity;
import com.bralevio.v2.model.SystemConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ContributeDialog;
import app.dialog.DeviceInfoDialog;
import app.dialog.HomeStyleDialog;
import app.dialog.PublicDialog;
import app.dialog.UpdateDialog;
import settings.AdCache;

@RunWith(RobolectricTestRunner.class)
public class MyPageJobsTest {

    @Before
    public void setUp() {
        // The server must run before any start, since MainScreenJobsTest.start waits for the
        // system check's notice.
        TestSupport.server();
    }

    static MyFragment myPage(MainActivity activity) {
        // Tab position 1 is the "我的" page; the cast fails if that tag holds a different fragment.
        MainScreenJobsTest.click(activity.binding.mainBottomTabRv, 1);
        return (MyFragment) MainScreenJobsTest.tab(activity, "我的");
    }

    static void opens(View view, Class<?> dialog) {
        // Counting before the click means a dialog of the same class shown earlier in the test
        // does not end the wait.
        long before = MainScreenJobsTest.shown(dialog);
        view.performClick();
        TestSupport.await(() -> MainScreenJobsTest.shown(dialog) > before);
    }

    /**
     * Builds nine iku entries named "片1" to "片9", one more than the history row shows before its
     * more item.
     */
    static List<HistoryEntity> history() {
        List<HistoryEntity> history = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            HistoryEntity entity = new HistoryEntity();
            entity.name = "片" + i;
            entity.source = "iku";
            history.add(entity);
        }
        return history;
    }

    @Test
    public void myPageShowsBoxesPerDeviceTypeAndEntriesOpenDialogs() throws Exception {
        MyFragment phone = myPage(MainScreenJobsTest.start());
        // Without the television qualifier, the phone box shows and both the television box and
        // the top layout are gone.
        assertEquals(View.VISIBLE, phone.binding.funcPhoneBox.getVisibility());
        assertEquals(View.GONE, phone.binding.funcTvBox.getVisibility());
        assertEquals(View.GONE, phone.binding.layoutTop.getVisibility());
        opens(phone.binding.tvAbout, ContributeDialog.class);
        opens(phone.binding.tvDevice, DeviceInfoDialog.class);
        opens(phone.binding.tvPublic, PublicDialog.class);
        opens(phone.binding.tvSet, HomeStyleDialog.class);
        opens(phone.binding.tvUpdate, UpdateDialog.class);

        // No update check of its own at start: the dialog below comes from the entry
        AdCache.put("systemConfig", new SystemConfig());
        // The qualifier applies from the next start on, so the page built below is the television
        // page.
        RuntimeEnvironment.setQualifiers("+television");
        AdCache.put("history", history());
        MainActivity activity = MainScreenJobsTest.start();
        MyFragment tv = myPage(activity);
        assertEquals(View.GONE, tv.binding.funcPhoneBox.getVisibility());
        assertEquals(View.VISIBLE, tv.binding.funcTvBox.getVisibility());
        // DOWN from an entry goes back to the last focused history item
        View fifth = MainScreenJobsTest.item(tv.binding.historyRv, 4);
        fifth.requestFocus();
        tv.binding.fzSet.requestFocus();
        assertSame(fifth, tv.binding.fzSet.focusSearch(View.FOCUS_DOWN));
        opens(tv.binding.fzUpdate, UpdateDialog.class);
        // The main box goes back to the home tab
        tv.binding.fzMain.performClick();
        TestSupport.idle(0);
        assertTrue(tv.isHidden());
    }

    @Test
    public void historyRowShowsEightAndMoreShowsAll() {
        // With no stored history, the history layout is gone.
        MyFragment empty = myPage(MainScreenJobsTest.start());
        assertEquals(View.GONE, empty.binding.historyLayout.getVisibility());

        AdCache.put("history", history());
        MyFragment page = myPage(MainScreenJobsTest.start());
        assertEquals(View.VISIBLE, page.binding.historyLayout.getVisibility());
        // Nine stored entries show as eight plus a "查看更多" item at position 8.
        assertEquals(9, page.adapter.getItemCount());
        assertEquals("查看更多", page.adapter.getItem(8).name);
        // Clicking the more item swaps in the full list: still nine items, but the last is now
        // "片9".
        MainScreenJobsTest.click(page.binding.historyRv, 8);
        assertEquals(9, page.adapter.getItemCount());
        assertEquals("片9", page.adapter.getItem(8).name);

        // Position 2 is the third entry, "片3"; clicking it opens MainMediaActivity with that
        // entry's source and the entry in the history extra.
        MainScreenJobsTest.click(page.binding.historyRv, 2);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainMediaActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("iku", intent.getStringExtra("source"));
        assertTrue(intent.getStringExtra("history").contains("片3"));
    }
}
