/*
 * Network callback that, on a successful list response, stores the received ad entities in AdCache
 * under the key "adImage" and does nothing else.
 */
package app.dialog;

import android.content.Context;

import com.bralevio.v2.model.AdEntity;

import java.util.List;

import j1.JsonCallback;
import settings.AdCache;

public class AdImageCallback extends JsonCallback<AdEntity> {

    public AdImageCallback(PlayAdDialog playAdDialog, Context context, Class requestEntity) {
        super(context, requestEntity);
    }

    @Override
    public void onListSuccess(List<AdEntity> list, boolean isLastPage) {
        AdCache.put("adImage", list);
    }
}
