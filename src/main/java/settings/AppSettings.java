/*
 * Typed static getters and setters over AdCache, each tied to a fixed key and default; the list
 * and config readers turn a missing value into an empty list or a default object, except
 * getAdList, which can return null. Play positions are stored under an MD5 of their key, and
 * history is rewritten as a whole list on each save.
 */
package settings;

import android.content.res.Configuration;

import com.blankj.utilcode.util.Utils;
import com.bralevio.v2.model.AdEntity;
import com.bralevio.v2.model.HistoryEntity;
import com.bralevio.v2.model.SourceDefine;
import com.bralevio.v2.model.SystemConfig;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings, each read under the key its writer uses.
 */
public class AppSettings {

    public static int getHomeStyle() {
        return AdCache.get("homeStyle", 0);
    }

    public static boolean isAutoSource() {
        return AdCache.get("autoSource", false);
    }

    public static boolean isAutoPlayer() {
        return AdCache.get("autoPlayer", false);
    }

    public static int getPlayer() {
        return AdCache.get("videoType", 0);
    }

    public static int getScale() {
        return AdCache.get("videoSize", 0);
    }

    public static int getSkipStart() {
        return AdCache.get("skipStart", 0);
    }

    public static int getSkipEnd() {
        return AdCache.get("skipEnd", 0);
    }

    public static List<AdEntity> getAdList() {
        return AdCache.get("adImage", new TypeToken<List<AdEntity>>() {
        }.getType());
    }

    // Read before any system check has answered too, so a default config stands in.
    public static SystemConfig getSystemConfig() {
        SystemConfig config = AdCache.get("systemConfig", SystemConfig.class);
        return config == null ? new SystemConfig() : config;
    }

    public static int getServiceVersion() {
        return AdCache.get("serviceVersion", 0);
    }

    /**
     * SystemCheckCallback writes this key; until it does, the list is empty.
     */
    public static List<SourceDefine> getSourceDefines() {
        List<SourceDefine> list = AdCache.get("sourceDefines", new TypeToken<List<SourceDefine>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Returns the first define whose source equals the argument, in list order; defines with a
     * null source never match, and no match gives null.
     */
    public static SourceDefine getSourceDefine(String source) {
        for (SourceDefine define : getSourceDefines()) {
            if (define.source != null && define.source.equals(source)) {
                return define;
            }
        }
        return null;
    }

    // 1 phone, 2 TV, from the UI mode
    public static int getDeviceType() {
        int uiMode = Utils.getApp().getResources().getConfiguration().uiMode;
        // The mask keeps only the UI mode type bits and drops the night-mode bits that are also
        // packed into uiMode.
        return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION ? 2 : 1;
    }

    public static int getSelectStyle() {
        return AdCache.get("selectStyle", 0);
    }

    // A new list on each call, newest first.
    public static List<HistoryEntity> getHistoryList() {
        List<HistoryEntity> list = AdCache.get("history", new TypeToken<ArrayList<HistoryEntity>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    // Puts the entry first, replacing the one of the same media (same name).
    public static void saveHistory(HistoryEntity entity) {
        List<HistoryEntity> list = getHistoryList();
        // Walks backwards so that removing an item never shifts one not yet checked; with [A, B,
        // C] and B saved, B is removed and then put first, giving [B, A, C].
        for (int i = list.size() - 1; i >= 0; i--) {
            // An entry with a null name is never removed, and a new entry with a null name removes
            // nothing.
            if (list.get(i).name != null && list.get(i).name.equals(entity.name)) {
                list.remove(i);
            }
        }
        list.add(0, entity);
        AdCache.put("history", list);
    }

    public static void savePlayPosition(String key, long position) {
        AdCache.put(AdCache.hashKey(key), position);
    }

    public static long getPlayPosition(String key) {
        // The 0L default picks the long overload, so a position that was never saved reads as 0.
        return AdCache.get(AdCache.hashKey(key), 0L);
    }

    public static void setContributed(boolean contributed) {
        AdCache.put("contributed", contributed);
    }

    public static void saveSourceState(String source, int state) {
        AdCache.put("sourceState:" + source, state);
    }
}
