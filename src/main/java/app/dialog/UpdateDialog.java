/*
 * Offers an update built from an AppUpdateEntity, with the caller's texts on its two buttons. The
 * confirm button disables itself and starts the APK download through AppUpdater. Any other click
 * opens an AdStatusDialog of type 2. setProgress sets the value of the dialog's progress bar.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.bralevio.v2.R;
import com.bralevio.v2.databinding.DialogUpdateBinding;
import com.bralevio.v2.model.AppUpdateEntity;
import com.bralevio.v2.utils.AppUpdater;

/**
 * 版本更新：右键立即下载，左键看广告支持，广告看完后再下载。
 */
public class UpdateDialog extends BaseDialog implements View.OnClickListener {

    public DialogUpdateBinding binding;
    public AppUpdateEntity entity;

    public UpdateDialog(@NonNull Context context, AppUpdateEntity entity, String leftText, String rightText) {
        // BaseDialog's constructor calls createView here, so binding is already set when the lines
        // below use it.
        super(context, R.style.dialog_app_update);
        this.entity = entity;
        binding.tvTitle.setText("发现新版本 " + entity.versionName);
        // Turns each literal backslash-n pair in the content into a real line break. Null content
        // shows as empty.
        binding.tvContent.setText(entity.content == null ? "" : entity.content.replace("\\n", "\n"));
        binding.cancelButton.setText(leftText);
        binding.confirmButton.setText(rightText);
        binding.cancelButton.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
        // Focus starts on the download button.
        binding.confirmButton.requestFocus();
    }

    @Override
    public View createView() {
        binding = DialogUpdateBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    public void setProgress(int progress) {
        binding.progressBar.setProgress(progress);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.confirmButton) {
            // Disabled so that further clicks cannot start another download.
            binding.confirmButton.setEnabled(false);
            AppUpdater.downloadApk(context, entity.versionName, entity.downloadUrl);
        } else {
            // Only the two buttons have this listener, so this branch is the cancel button.
            new AdStatusDialog(context, 2).show();
        }
    }
}
