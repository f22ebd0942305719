/*
 * Builds a non-cancelable notice from a SystemInfoEntity: title, text, an optional image, and up
 * to two buttons whose labels and visibility come from the entity. The image and left button pass
 * clicks to SystemTipsClickListener with actions 0 and 1, while the right button gets a
 * DismissClickListener.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bralevio.v2.R;
import com.bralevio.v2.databinding.DialogSystemTipsBinding;
import com.bralevio.v2.model.SystemCheck;
import com.bralevio.v2.utils.AppRestarter;

import click.DismissClickListener;

public class SystemTipsDialog extends BaseDialog {

    public DialogSystemTipsBinding binding;

    public SystemTipsDialog(@NonNull Context context, SystemCheck.SystemInfoEntity info) {
        super(context, R.style.dialog_app_update);
        // Back and outside touches can't close it, so a button or the image has to.
        setCancelable(false);
        binding.tvTitle.setText(info.title);
        // Turns the two characters backslash and n in the sent text into real line breaks, e.g.
        // "a\nb" shows on two lines; content must not be null.
        String content = info.content.replace("\\n", "\n");
        binding.tvContent.setText(content);
        if (!TextUtils.isEmpty(info.image)) {
            binding.ivImage.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(info.image)
                    .into(binding.ivImage);
        }
        // An empty label keeps the layout's own text.
        if (!TextUtils.isEmpty(info.textLeft)) {
            binding.tvLeft.setText(info.textLeft);
        }
        if (!TextUtils.isEmpty(info.textRight)) {
            binding.tvRight.setText(info.textRight);
        }
        // btnFlag 1 leaves only the left button, 2 only the right, and any other value both. Left
        // focus is requested at once below, so for btnFlag 2 the runnable posted 100 ms later is
        // what puts focus on the right one.
        if (info.btnFlag == 1) {
            binding.tvRight.setVisibility(View.GONE);
            AppRestarter.runDelayed(new FocusRunnable(this, 0), 100L);
        } else if (info.btnFlag == 2) {
            binding.tvLeft.setVisibility(View.GONE);
            AppRestarter.runDelayed(new FocusRunnable(this, 1), 100L);
        }
        binding.ivImage.setOnClickListener(new SystemTipsClickListener(this, info, context, 0));
        binding.tvLeft.setOnClickListener(new SystemTipsClickListener(this, info, context, 1));
        binding.tvRight.setOnClickListener(new DismissClickListener(this));
        binding.tvLeft.requestFocus();
    }

    @Override
    public View createView() {
        binding = DialogSystemTipsBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }
}
