package app.dispatch;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.bralevio.v2.MainActivity;
import com.bralevio.v2.activity.BrowserActivity;
import com.bralevio.v2.fragment.MyFragment;
import com.bralevio.v2.model.TrdLoginEntity;
import com.lib.net.HttpClient;

import app.dialog.HomeStyleDialog;
import app.dialog.PlaySettingDialog;
import app.player.PlayerCallback;
import main.TrdLoginCallback;
import okhttp3.FormBody;
import okhttp3.Request;
import settings.AdCache;
import spider.SpiderApi;

/**
 * The constructor used fixes kind, which picks how target is cast: 0 spider api login, 1 home
 * style prompt, 2 my page focus, 3 phone remote's address, 4 player retry, 5 settings focus.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(SpiderApi spiderApi) {
        this.kind = 0;
        this.target = spiderApi;
    }

    public ActionRunnable(MainActivity mainActivity) {
        this.kind = 1;
        this.target = mainActivity;
    }

    public ActionRunnable(MyFragment myFragment) {
        this.kind = 2;
        this.target = myFragment;
    }

    public ActionRunnable(String message) {
        this.kind = 3;
        this.target = message;
    }

    public ActionRunnable(PlayerCallback playerCallback) {
        this.kind = 4;
        this.target = playerCallback;
    }

    public ActionRunnable(PlaySettingDialog playSettingDialog) {
        this.kind = 5;
        this.target = playSettingDialog;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // The reply is the /itv/trd/login envelope, stored on the main thread
                SpiderApi spiderApi = (SpiderApi) this.target;
                TrdLoginCallback callback = new TrdLoginCallback(null, Utils.getApp(), TrdLoginEntity.class);
                HttpClient.send(new Request.Builder().url(spiderApi.url)
                        .post(new FormBody.Builder().add("source", spiderApi.source).build()).build(), callback);
                return;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) this.target;
                new HomeStyleDialog(mainActivity.context).show();
                // The prompt comes once
                AdCache.put("autoShowHomeStyle", false);
                return;
            }
            case 2: {
                // Back to the last focused entry, else the first one shown
                MyFragment myFragment = (MyFragment) this.target;
                View focusView = myFragment.lastFocusView;
                if (focusView == null) {
                    focusView = myFragment.binding.funcTvBox.getVisibility() == View.VISIBLE
                            ? myFragment.binding.fzSet : myFragment.binding.tvSet;
                }
                focusView.requestFocus();
                return;
            }
            case 3: {
                // The phone's message is a web address
                Intent intent = new Intent(Utils.getApp(), BrowserActivity.class);
                intent.putExtra("url", (String) this.target);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Utils.getApp().startActivity(intent);
                return;
            }
            case 4:
                // Plays the first address left in playUrls
                ((PlayerCallback) this.target).playView.playFirstUrl();
                return;
            default: {
                // Posted by PlaySettingDialog.show() through AppRestarter.runDelayed, 220 ms after show()
                PlaySettingDialog dialog = (PlaySettingDialog) this.target;
                dialog.binding.scrollContaner.getChildAt(0).requestFocus();
                return;
            }
        }
    }
}
