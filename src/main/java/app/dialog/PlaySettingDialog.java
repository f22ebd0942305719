/*
 * Playback settings menu. The constructor calls initItems, which fills a scroll container with one
 * expandable row per function read from the playset.json asset, then fixed rows for speed, skip
 * start, skip end, the two auto toggles and, optionally, retry. Clicks go to listener objects that
 * receive this dialog. D-pad left/right on the speed and skip rows is handled in onKeyDown, which
 * calls the increase/decrease methods. Those methods update the row text and write to AdCache, and
 * the speed methods also notify the PlaySettingListener.
 */
package app.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bralevio.v2.R;
import com.bralevio.v2.databinding.DialogPlaysettingBinding;
import com.bralevio.v2.model.DialogFunEntity;
import com.bralevio.v2.utils.AppRestarter;
import com.bralevio.v2.utils.TimeFormatter;
import app.dispatch.ActionRunnable;
import click.DismissClickListener;
import settings.AdCache;
import settings.AppSettings;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PlaySettingDialog extends BaseDialog {

    /**
     * Fallback render type when the renderType cache entry is absent; 0 maps to the "Texture"
     * label in initItems.
     */
    public static final int DEFAULT_VALUE=0;

    /**
     * No initializer: field initializers run after super(...) returns, so if createView runs
     * inside the super constructor, an initializer here would overwrite the binding it assigned.
     */
    public DialogPlaysettingBinding binding;
    /**
     * Replaced in initItems by the speedPlay cache entry; the 1f only matters before that.
     */
    public float speed = 1f;
    public View skipStartView;
    public TextView skipStartText;
    /**
     * Read once when the dialog is built. Later presses change this field and the skipStart cache
     * entry, not AppSettings.
     */
    public int skipStart = AppSettings.getSkipStart();
    public View skipEndView;
    public TextView skipEndText;
    public int skipEnd = AppSettings.getSkipEnd();
    public View speedView;
    public TextView speedText;
    public boolean showRetry;
    public PlaySettingListener listener;  // 监听器引用

    // 定义播放设置的回调接口
    public interface PlaySettingListener {
        void onSpeedChanged(float newSpeed);          // 倍速变化回调
        void onRetry();                               // 重试播放回调
        void onScaleChanged(int newScale);            // 画面比例变化回调
        void onRenderTypeChanged(int newRenderType);  // 渲染方式变化回调
        void onHardwareDecodeChanged(boolean isEnabled); // 硬解码开关变化回调
        void onVideoTypeChanged(int videoType);       // 播放器变化回调
    }

    public PlaySettingDialog(Context context, PlaySettingListener listener) {
        super(context, R.style.dialog_right_menu);
        this.listener = listener;
        initItems();
    }

    public PlaySettingDialog(Context context,boolean showRetry, PlaySettingListener listener) {
        super(context, R.style.dialog_right_menu);
        this.listener = listener;
        // Assigned before initItems, because initItems reads it to decide whether to add the retry
        // row; the two-argument constructor leaves it false.
        this.showRetry = showRetry;
        initItems();
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_playsetting, null, false);
        // id tracks the view currently being looked up. Lookups stop at the first null, so the
        // exception below names the first missing child.
        int id = R.id.dialogContent;
        LinearLayout dialogContent = ViewBindings.findChildViewById(view, R.id.dialogContent);
        if (dialogContent != null) {
            id = R.id.dialogHoldView;
            View dialogHoldView = ViewBindings.findChildViewById(view, R.id.dialogHoldView);
            if (dialogHoldView != null) {
                id = R.id.dialogShadow;
                View dialogShadow = ViewBindings.findChildViewById(view, R.id.dialogShadow);
                if (dialogShadow != null) {
                    id = R.id.scrollContaner;
                    LinearLayout scrollContaner = ViewBindings.findChildViewById(view, R.id.scrollContaner);
                    if (scrollContaner != null) {
                        id = R.id.tvTiltle;
                        TextView tvTiltle = ViewBindings.findChildViewById(view, R.id.tvTiltle);
                        if (tvTiltle != null) {
                            LinearLayout root = (LinearLayout) view;
                            binding = new DialogPlaysettingBinding(root, dialogContent, dialogHoldView, dialogShadow,
                                    scrollContaner, tvTiltle);
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Rows are added to scrollContaner in call order, so on screen they appear as: asset-defined
     * functions, speed, skip start, skip end, auto source, auto player, retry.
     */
    public final void initItems() {
        // Each FilterDialogClickListener in this method gets this dialog plus a distinct number
        // from 0 through 9. That number is the only thing telling the controls apart.
        binding.dialogHoldView.setOnClickListener(new FilterDialogClickListener(this,0));
        binding.dialogShadow.setOnClickListener(new FilterDialogClickListener(this,3));
        binding.dialogContent.setOnClickListener(new FilterDialogClickListener(this,4));

        // The TypeToken keeps the generic element type, so Gson builds DialogFunEntity objects
        // rather than untyped maps.
        Type type = new TypeToken<ArrayList<DialogFunEntity>>() {}.getType();
        String json = com.blankj.utilcode.util.ResourceUtils.readAssets2String("playset.json");
        ArrayList<DialogFunEntity> entities = new Gson().fromJson(json, type);
        for (DialogFunEntity entity : entities) {
            View item = LayoutInflater.from(context).inflate(R.layout.layout_func_item, null);
            LinearLayout subFuncWap = item.findViewById(R.id.subFuncWap);
            View funcItem = item.findViewById(R.id.funcItem);
            // Clicking the header row hands this row's sub-option container to
            // DismissClickListener.
            funcItem.setOnClickListener(new DismissClickListener(subFuncWap));

            TextView tvFKey = item.findViewById(R.id.tvFKey);
            tvFKey.setText(entity.getFun() + " — ");
            TextView tvFSelect = item.findViewById(R.id.tvFSelect);
            // name becomes the label of the currently stored choice. It stays empty for functions
            // not matched below and for stored values with no label, and then no sub-item gets the
            // check mark.
            String name = "";
            if ("播放器".equals(entity.getFun())) {
                List<DialogFunEntity.ListEntity> list = entity.getList();
                int player = AppSettings.getPlayer();
                // If several list entries share the stored value, the last match wins, because the
                // loop does not stop.
                for (DialogFunEntity.ListEntity listEntity : list) {
                    if(listEntity.getValue()==player){
                        name = listEntity.getText();
                    }
                }
            } else if ("解码方式".equals(entity.getFun())) {
                Boolean playCodec = AdCache.get("mediaCodec",false);
                name = playCodec ? "硬解码" : "软解码";
            } else if ("渲染方式".equals(entity.getFun())) {
                // Render type labels are 0 → Texture, 1 → Surface, 2 → GSurface; any other value
                // leaves the label empty.
                int renderType = AdCache.get("renderType", DEFAULT_VALUE);
                if(renderType==0){
                   name = "Texture";
                }else if(renderType==1){
                    name = "Surface";
                }else if(renderType==2){
                    name = "GSurface";
                }
            } else if ("屏幕比例".equals(entity.getFun())) {
                // Only scale codes 0, 1, 2, 4 and -4 get a label; 3 or any other value shows
                // nothing.
                int scale = AppSettings.getScale();
                if(scale==0){
                    name = "默认比例";
                }else if(1==scale){
                    name = "比例16:9";
                }else if(2==scale){
                    name = "比例4:3";
                }else if(4==scale){
                    name = "全屏裁减";
                }else if(-4==scale){
                    name = "全屏拉伸";
                }
            }

            tvFSelect.setText(name);
            // 添加子项
            for (DialogFunEntity.ListEntity listItem : entity.getList()) {
                View subItem = LayoutInflater.from(context).inflate(R.layout.layout_func_sitem, null);
                TextView tvSItem = subItem.findViewById(R.id.tv_sitem);

                int value = listItem.getValue();
                String text = listItem.getText();

                tvSItem.setText(" — "+text);

                // The check mark needs exact string equality with the label chosen above, so asset
                // texts must match those hard-coded labels. E.g. renderType 1 gives name
                // "Surface", and only a sub-item whose text is "Surface" shows " — Surface √".
                if (text.equals(name)) {
                    tvSItem.setText(" — " + text + " √");
                }

                // Each option's listener is given the row's container, its function entity, this
                // option's value and the header's selection TextView.
                tvSItem.setOnClickListener(new FunOptionClickListener(this,subFuncWap, entity, value, tvFSelect));
                subFuncWap.addView(subItem);
            }

            binding.scrollContaner.addView(item);
        }

        // 倍速
        speed = AdCache.get("speedPlay",1f);
        speedView = LayoutInflater.from(context).inflate(R.layout.layout_func_speed, null);
        speedText = speedView.findViewById(R.id.tvSpeed);
        speedText.setText("x" + speed + "倍");

        speedView.findViewById(R.id.speedLeft).setOnClickListener(new FilterDialogClickListener(this,5));
        speedView.findViewById(R.id.speedRight).setOnClickListener(new FilterDialogClickListener(this,6));
        binding.scrollContaner.addView(speedView);

        // 开头
        skipStartView = LayoutInflater.from(context).inflate(R.layout.layout_func_skipstart, null);
        skipStartText = skipStartView.findViewById(R.id.tvSkipStart);

        skipStartView.findViewById(R.id.startLeft).setOnClickListener(new FilterDialogClickListener(this,7));
        skipStartView.findViewById(R.id.startRight).setOnClickListener(new FilterDialogClickListener(this,8));
        // The starting skip values come from AppSettings at field initialization and are rendered
        // through TimeFormatter.
        skipStartText.setText(TimeFormatter.format(skipStart));
        binding.scrollContaner.addView(skipStartView);

        skipEndView = LayoutInflater.from(context).inflate(R.layout.layout_func_skipend, null);
        skipEndText = skipEndView.findViewById(R.id.tvSkipEnd);

        View leftEnd = skipEndView.findViewById(R.id.endLeft);
        leftEnd.setOnClickListener(new FilterDialogClickListener(this,9));
        skipEndView.findViewById(R.id.endRight).setOnClickListener(new FilterDialogClickListener(this,1));

        skipEndText.setText(TimeFormatter.format(skipEnd));
        binding.scrollContaner.addView(skipEndView);

        // 是否自动切源
        View autoSource = LayoutInflater.from(context).inflate(R.layout.layout_func_autosorce, null);
        TextView autoKey = autoSource.findViewById(R.id.tvFKey);
        TextView autoValue = autoSource.findViewById(R.id.tvFSelect);
        // When the setting is on, the key gets a trailing full-width space and the value a check
        // mark; when it is off, both keep the layout's own text.
        if (AppSettings.isAutoSource()) {
            autoKey.setText("自动换源　");
            autoValue.setText("√");
        }
        // The last argument (0 here, 1 for the player row) is what separates the two toggles that
        // share AutoToggleClickListener.
        autoSource.setOnClickListener(new AutoToggleClickListener(autoKey, autoValue, 0));
        binding.scrollContaner.addView(autoSource);

        // 是否自动切内核
        View autoNei = LayoutInflater.from(context).inflate(R.layout.layout_func_autoneihe, null);
        TextView autoNeiKey = autoNei.findViewById(R.id.tvFKey);
        TextView autoNeiValue = autoNei.findViewById(R.id.tvFSelect);
        if (AppSettings.isAutoPlayer()) {
            autoNeiKey.setText("自动内核　");
            autoNeiValue.setText("√");
        }
        autoNei.setOnClickListener(new AutoToggleClickListener(autoNeiKey, autoNeiValue, 1));
        binding.scrollContaner.addView(autoNei);
        // The retry row exists only when the dialog was built with showRetry true.
        if(showRetry){
            View retry = LayoutInflater.from(context).inflate(R.layout.layout_func_retryplay, null);
            retry.setOnClickListener(new FilterDialogClickListener(this,2));
            binding.scrollContaner.addView(retry);
        }
    }

    /**
     * Steps down by 0.25 while speed is above 0.5: from 1.0 the presses give 0.75, then 0.5, and
     * at 0.5 nothing changes. Quarter steps are exact in binary floating point, so a start on a
     * multiple of 0.25 never drifts. It returns true even at the limit, so the key counts as
     * handled.
     */
    public final boolean decreaseSpeed() {
        if (speed > 0.5) {
            speed -= 0.25f;
            speedText.setText("x" + speed + "倍");
            
            // 通知监听器倍速变化
            if (listener != null) {
                listener.onSpeedChanged(speed);
            }
            
            // 保存到缓存
            AdCache.put("speedPlay", speed);
        }
        
        return true;
    }

    /**
     * Mirror of decreaseSpeed with an upper limit of 3.0: 2.75 becomes 3.0, after which presses do
     * nothing.
     */
    public final boolean increaseSpeed() {
        if (speed < 3.0f) {
            speed += 0.25f;
            speedText.setText("x" + speed + "倍");
            
            // 通知监听器倍速变化
            if (listener != null) {
                listener.onSpeedChanged(speed);
            }
            
            // 保存到缓存
            AdCache.put("speedPlay", speed);
        }
        
        return true;
    }

    /**
     * Steps by 5 while above zero, so a value on the 5 grid lands exactly on 0 (5 → 0) and then
     * stops. Writes to the AdCache key skipStart, while the starting value came from
     * AppSettings.getSkipStart().
     */
    public final boolean decreaseSkipStart() {
        if (skipStart > 0) {
            skipStart -= 5;
            skipStartText.setText(TimeFormatter.format(skipStart));
            
            // 保存到缓存
            AdCache.put("skipStart", skipStart);
        }
        
        return true;
    }

    /**
     * Upper limit is 1800: 1795 → 1800, then presses do nothing.
     */
    public final boolean increaseSkipStart() {
        if (skipStart < 1800) {
            skipStart += 5;
            skipStartText.setText(TimeFormatter.format(skipStart));
            
            // 保存到缓存
            AdCache.put("skipStart", skipStart);
        }
        
        return true;
    }

    /**
     * Same stepping and limits as the start value, applied to skipEnd and its own cache key.
     */
    public final boolean decreaseSkipEnd() {
        if (skipEnd > 0) {
            skipEnd -= 5;
            skipEndText.setText(TimeFormatter.format(skipEnd));
            
            // 保存到缓存
            AdCache.put("skipEnd", skipEnd);
        }
        
        return true;
    }

    public final boolean increaseSkipEnd() {
        if (skipEnd < 1800) {
            skipEnd += 5;
            skipEndText.setText(TimeFormatter.format(skipEnd));
            
            // 保存到缓存
            AdCache.put("skipEnd", skipEnd);
        }
        
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

        // Focus decides which row a left/right press adjusts. Every step method returns true, so
        // these presses are reported as handled. All other keys, and presses on other rows, fall
        // through to the default handling.
        if (speedView.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return increaseSpeed();
        } else if (speedView.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            return decreaseSpeed();
        } else if (skipStartView.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return increaseSkipStart();
        } else if (skipStartView.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            return decreaseSkipStart();
        } else if (skipEndView.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return increaseSkipEnd();
        } else if (skipEndView.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            return decreaseSkipEnd();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void show() {
        super.show();
        // The delayed ActionRunnable is scheduled after super.show(), so it runs after the dialog
        // has been shown, with a delay of 220 passed to AppRestarter.runDelayed.
        AppRestarter.runDelayed(new ActionRunnable(this), 220L);
    }

}
