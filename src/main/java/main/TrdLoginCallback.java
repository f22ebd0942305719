package main;

import android.content.Context;

import com.bralevio.v2.MainActivity;
import com.bralevio.v2.model.TrdLoginEntity;

import j1.JsonCallback;
import settings.AdCache;

/**
 * Stores a source's login under "trdLogin_" + its source, whichever way it logged in.
 */
public class TrdLoginCallback extends JsonCallback<TrdLoginEntity> {

    public final MainActivity activity;

    public TrdLoginCallback(MainActivity activity, Context context, Class<TrdLoginEntity> type) {
        super(context, type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(TrdLoginEntity data) {
        AdCache.put("trdLogin_" + data.source, data);
    }
}
