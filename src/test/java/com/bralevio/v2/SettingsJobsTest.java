/*
 * Tests that cached settings persist. A value stored through one class is read back through
 * AppSettings after the application's onCreate runs again. History stays newest first, with one
 * entry per name. An episode's completion deletes only the position saved for that episode.
 */
package com.bralevio.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bralevio.v2.model.AdEntity;
import com.bralevio.v2.model.HistoryEntity;
import com.bralevio.v2.model.MediaDetailEntity;
import com.bralevio.v2.view.player.KPlayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AdImageCallback;
import app.dialog.AutoToggleClickListener;
import loader.RequestLoader;
import settings.AdCache;
import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Test
    public void valuesWrittenByOneClassAreReadByAnotherAfterRestart() {
        TestSupport.server();
        // The ad loader stores the play ads in the cache; the wait covers its asynchronous reply.
        RequestLoader.loadAd("play", new AdImageCallback(null, IApplication.instance, AdEntity.class));
        TestSupport.await(() -> AppSettings.getAdList() != null);
        TextView view = new TextView(IApplication.instance);
        // The listener with argument 1 toggles auto player.
        new AutoToggleClickListener(view, view, 1).onClick(view);

        // Running onCreate again stands in for a restart, so the values must be read back from
        // storage.
        RuntimeEnvironment.getApplication().onCreate();
        List<AdEntity> ads = AppSettings.getAdList();
        assertEquals("play", ads.get(0).type);
        assertTrue(AppSettings.isAutoPlayer());
    }

    @Test
    public void historyIsNewestFirstAndReplacesTheSameMedia() {
        AppSettings.saveHistory(history("A", 1));
        AppSettings.saveHistory(history("B", 0));
        AppSettings.saveHistory(history("A", 3));
        List<HistoryEntity> list = AppSettings.getHistoryList();
        // Adding to the returned list does not change what is stored: the next read still holds
        // two entries.
        list.add(history("more", 0));
        list = AppSettings.getHistoryList();
        // Saving A again replaced its older entry and moved it to the front with index 3.
        assertEquals(2, list.size());
        assertEquals("A", list.get(0).name);
        assertEquals(3, list.get(0).playIndex);
        assertEquals("B", list.get(1).name);
    }

    @Test
    public void episodeEndDeletesThePositionSavedForIt() {
        KPlayView playView = new KPlayView(IApplication.instance);
        playView.mediaDetail = new MediaDetailEntity();
        playView.mediaDetail.name = "A";
        playView.mediaDetail.play = new ArrayList<>();
        playView.source = "s";
        playView.playIndex = 2;
        AppSettings.savePlayPosition("A:s:2", 5000L);
        AppSettings.savePlayPosition("A:s:1", 4000L);
        // Completion at playIndex 2 deletes only the position saved for "A:s:2"; "A:s:1" keeps
        // 4000.
        playView.playerCallback.onVideoCompletion("");
        assertEquals(-1L, AdCache.get(AdCache.hashKey("A:s:2"), -1L));
        assertEquals(4000L, AdCache.get(AdCache.hashKey("A:s:1"), -1L));
    }

    static HistoryEntity history(String name, int index) {
        HistoryEntity entity = new HistoryEntity();
        entity.name = name;
        entity.playIndex = index;
        return entity;
    }
}
