/*
 * Shows a dialog summarising the app and device, with close and copy buttons. createView inflates
 * the layout and fills binding. The constructor then builds a multi-line string (app name and
 * version, Android release, model, screen and app sizes, device ID), puts it in tvContent and
 * attaches a DeviceInfoClickListener to each button.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.bralevio.v2.R;
import com.bralevio.v2.databinding.DialogDeviceinfoBinding;
import device.DeviceIdProvider;

public class DeviceInfoDialog extends BaseDialog {

    public DialogDeviceinfoBinding binding;

    public DeviceInfoDialog(Context context) {
        super(context, R.style.dialog_app_update);
        setCanceledOnTouchOutside(true);
        // binding is read below, so createView must already have run and assigned it by this
        // point.
        StringBuilder info = new StringBuilder();
        info.append("App信息：" + com.blankj.utilcode.util.AppUtils.getAppName() + "【 " + com.blankj.utilcode.util.AppUtils.getAppVersionName() + "】" + "\n");
        info.append("安卓版本：" + Build.VERSION.RELEASE + "\n");
        // The regex removes every whitespace character, so a model reported as "A B 1" shows as
        // "AB1". A null model gives an empty entry.
        info.append("设备型号：" + (Build.MODEL != null ? Build.MODEL.trim().replaceAll("\\s*", "") : "") + "\n");
        info.append("屏幕分辨率：" + com.blankj.utilcode.util.ScreenUtils.getScreenWidth() + "x" + com.blankj.utilcode.util.ScreenUtils.getScreenHeight() + "\n");
        // The width comes from the utility library, but the height comes from the default display
        // size below, so the two halves of this entry have different sources.
        info.append("App分辨率：" + com.blankj.utilcode.util.ScreenUtils.getAppScreenWidth() + "x");
        WindowManager wm = (WindowManager) com.blankj.utilcode.util.Utils.getApp().getSystemService(
                Context.WINDOW_SERVICE);
        int appHeight;
        // Without a window manager the height prints as -1 instead of failing.
        if (wm == null) {
            appHeight = -1;
        } else {
            Point point = new Point();
            wm.getDefaultDisplay().getSize(point);
            appHeight = point.y;
        }
        info.append(appHeight).append("\n");
        info.append("设备 ID：" + DeviceIdProvider.getDeviceId());
        binding.tvContent.setText(info.toString());
        binding.tvClose.setOnClickListener(new DeviceInfoClickListener(this, 0));
        binding.tvCopy.setOnClickListener(new DeviceInfoClickListener(this, 1));
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_deviceinfo, null, false);
        // id always holds the view being looked up, so the exception below names the first
        // required child that is missing. The root is cast to LinearLayout unchecked.
        int id = R.id.tvClose;
        TextView tvClose = ViewBindings.findChildViewById(view, R.id.tvClose);
        if (tvClose != null) {
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(view, R.id.tv_content);
            if (tvContent != null) {
                id = R.id.tvCopy;
                TextView tvCopy = ViewBindings.findChildViewById(view, R.id.tvCopy);
                if (tvCopy != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tv_title);
                    if (tvTitle != null) {
                        LinearLayout root = (LinearLayout) view;
                        binding = new DialogDeviceinfoBinding(root, tvClose, tvContent, tvCopy, tvTitle);
                        return root;
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
