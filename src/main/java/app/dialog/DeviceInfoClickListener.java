/*
 * Every click does the action picked by the int given at construction. Only 0 dismisses; any other
 * value, not just 1, takes the copy branch.
 */
package app.dialog;

import android.view.View;

import k1.ToastUtil;

/**
 * Types used by DeviceInfoDialog: 0 closes it, 1 copies its text to the clipboard.
 */
public final class DeviceInfoClickListener implements View.OnClickListener {

    public final DeviceInfoDialog dialog;
    public final int type;

    public DeviceInfoClickListener(DeviceInfoDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                // The text is read from the dialog's binding at click time, so the copy holds
                // whatever tvContent shows at that moment.
                com.blankj.utilcode.util.ClipboardUtils.copyText(this.dialog.binding.tvContent.getText());
                ToastUtil.show("已复制到剪贴板");
                return;
        }
    }
}
