package device;

import android.text.TextUtils;

import java.util.UUID;

import settings.AdCache;

/**
 * A random id made on first use and kept in the store, so it stays the same across starts.
 */
public class DeviceIdProvider {

    public static String getDeviceId() {
        String id = AdCache.get("deviceId", "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            AdCache.put("deviceId", id);
        }
        return id;
    }
}
