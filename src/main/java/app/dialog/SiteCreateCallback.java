package app.dialog;

import android.content.Context;

import com.bralevio.v2.model.SuccessCommon;
import net.HttpCallback;
import toast.ToastUtil;

/**
 * The tips dialog is dismissed only from onSuccess in this class.
 */
public class SiteCreateCallback extends HttpCallback<SuccessCommon> {
    public final SourceTipsDialog dialog;

    public SiteCreateCallback(SourceTipsDialog dialog, Context context, Class primary) {
        super(context, primary);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(SuccessCommon responseBody) {
        ToastUtil.show("提交成功！");
        dialog.dismiss();
    }
}
