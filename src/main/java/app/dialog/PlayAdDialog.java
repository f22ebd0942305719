/*
 * Shows a randomly chosen ad of type "play" as a dialog, but only when AppSettings holds at least
 * one such ad. Construction wires the close button and the ad image to DialogClickListener and,
 * when no ads are stored, requests play ads through AdImageCallback. show picks the ad and loads
 * its image, or does nothing when none matches; confirm keys or the close button end the dialog
 * through dismissDialog.
 */
package app.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bralevio.v2.IApplication;
import com.bralevio.v2.R;
import com.bralevio.v2.databinding.DialogPlayBinding;
import com.bralevio.v2.model.AdEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import loader.RequestLoader;
import settings.AppSettings;

/**
 * 播放广告
 */
public class PlayAdDialog extends BaseDialog {

    public DialogPlayBinding binding;

    /**
     * The ad picked by the last successful show; DialogClickListener reads it to open its target,
     * and it stays null until show finds an ad.
     */
    public AdEntity adInfo;

    public PlayAdDialog(final Context context) {
        super(context, R.style.dialog_system_tips);

        binding.ivClose.setOnClickListener(new DialogClickListener(this, 0)); /* 关闭 */
        binding.ivImage.setOnClickListener(new DialogClickListener(this, 1)); /* 广告主图 */

        if (AppSettings.getAdList() == null || AppSettings.getAdList().size() == 0) {
            // This request does not change the current show; its results are only stored in
            // AdCache by AdImageCallback.
            RequestLoader.loadAd("play", new AdImageCallback(this, IApplication.instance, AdEntity.class));
        }
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_play, null, false);
        int id = R.id.iv_close;
        ImageView ivClose = ViewBindings.findChildViewById(view, R.id.iv_close);
        if (ivClose != null) {
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(view, R.id.iv_image);
            if (ivImage != null) {
                RelativeLayout root = (RelativeLayout) view;
                this.binding = new DialogPlayBinding(root, ivClose, ivImage);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void dismissDialog() {
        super.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Number 1, centre, enter and TV number entry close the dialog and consume the key; other
        // keys go to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_TV_NUMBER_ENTRY:
                dismissDialog();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void show() {
        boolean canShow = false;

        List<AdEntity> adImage = AppSettings.getAdList();
        if (adImage != null && adImage.size() > 0) {
            Iterator<AdEntity> iterator = adImage.iterator();
            List<AdEntity> adList = new ArrayList<>();
            while (iterator.hasNext()) {
                AdEntity adEntity = iterator.next();
                if ("play".equals(adEntity.type)) {
                    adList.add(adEntity);
                }
            }
            if (adList.size() > 0) {
                // Math.random is below 1, so the index stays below the size: with 3 ads, 0.7 gives
                // floor(2.1) = 2.
                int index = (int) Math.floor(Math.random() * adList.size());
                adInfo = adList.get(index);
                Glide.with(context).load(adInfo.image).into(binding.ivImage);
                canShow = true;
            }
        }

        // Without a play ad super.show is skipped, so calling show never opens an empty dialog.
        if (canShow) {
            super.show();
        }
    }
}
