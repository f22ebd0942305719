package u0;

import android.view.View;

import com.bralevio.v2.MainActivity;

import org.greenrobot.eventbus.EventBus;

import event.MessageEvent;

/**
 * The TV layout's main box: back to the home tab.
 */
public final class FocusClickListener implements View.OnClickListener {
    public static final FocusClickListener INSTANCE = new FocusClickListener();

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new MessageEvent("HOME_TAB_CLICK", MainActivity.HOME_TAB));
    }
}
