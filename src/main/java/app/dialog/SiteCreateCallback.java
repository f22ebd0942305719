/*
 * Response handler for the site-create request sent from SourceClickListener. On success it shows
 * a confirmation toast and dismisses the SourceTipsDialog that started the request.
 */
package app.dialog;

import android.content.Context;

import com.bralevio.v2.model.SuccessCommon;
import j1.JsonCallback;
import k1.ToastUtil;

public class SiteCreateCallback extends JsonCallback<SuccessCommon> {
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
