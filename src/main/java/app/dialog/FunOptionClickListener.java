/*
 * Handles a tap on one choice in a group of player options. It moves the " √" mark to the tapped
 * entry, stores the choice under an AdCache key picked by the option's fun name, and reports it
 * through the dialog's listener.
 */
package app.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevio.v2.R;
import com.bralevio.v2.model.DialogFunEntity;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import settings.AdCache;

public final class FunOptionClickListener implements View.OnClickListener {

    public final PlaySettingDialog dialog;
    public final LinearLayout group;
    public final DialogFunEntity funOption;
    public final int value;
    public final TextView valueView;

    public FunOptionClickListener(PlaySettingDialog dialog, LinearLayout group, DialogFunEntity funOption, int value, TextView valueView) {
        this.dialog = dialog;
        this.group = group;
        this.funOption = funOption;
        this.value = value;
        this.valueView = valueView;
    }


    @Override
    public final void onClick(View view) {
        // Strips the mark from every row's tv_sitem first, so only one entry carries it. Each
        // child must contain that view.
        for (int ri = 0; ri < group.getChildCount(); ri++) {
            TextView tvItem = group.getChildAt(ri).findViewById(R.id.tv_sitem);
            String itemText = tvItem.getText().toString();
            tvItem.setText(itemText.replace(" √", ""));
        }
        // The tapped view must itself be a TextView. Its text is captured before the mark is
        // added, so later uses see the plain label.
        TextView chooseText = (TextView) view;
        String chooseFunText = chooseText.getText().toString();
        chooseText.setText(chooseFunText + " √");
        if ("播放器".equals(funOption.getFun())) {
            dialog.dismiss();
            AdCache.put("videoType", value);
            dialog.listener.onVideoTypeChanged(value);
            return;
        }
        if ("解码方式".equals(funOption.getFun())) {
            dialog.dismiss();
            // A value of 1 is stored and reported as true; any other value as false.
            AdCache.put("mediaCodec", 1 == value);
            dialog.listener.onHardwareDecodeChanged(1 == value);
            return;
        }
        // These two choices leave the dialog open. Render type only updates GSYVideoType and
        // informs no listener.
        if ("渲染方式".equals(funOption.getFun())) {
            AdCache.put("renderType", value);
            GSYVideoType.setRenderType(value);

        } else if ("屏幕比例".equals(funOption.getFun())) {
            valueView.setText(chooseFunText.replace(" — ", ""));
            AdCache.put("videoSize", value);
            dialog.listener.onScaleChanged(value);
        }
    }
}
