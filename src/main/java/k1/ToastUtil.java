package k1;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * Shows a short toast on the main thread, from any thread.
 */
public class ToastUtil {

    public static void show(String msg) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show());
    }
}
