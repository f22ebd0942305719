/*
 * Asks the server for a newer app build, shows an update dialog, downloads the package and hands
 * it to the system installer. checkUpdate gates queryUpdate on a system config flag. queryUpdate
 * posts to the update endpoint and passes the parsed AppUpdateEntity to showUpdateDialog, which
 * may skip it for automatic checks. The dialog is kept in the static updateDialog, so the download
 * callbacks can report progress, re-enable it or close it. When no dialog exists, the download
 * runs with only a toast. A finished file goes to installApk.
 */
package com.bralevio.v2.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.bralevio.v2.IApplication;
import com.bralevio.v2.R;
import com.bralevio.v2.model.AppUpdateEntity;
import com.lib.net.HttpClient;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.HashMap;

import j1.JsonCallback;
import tools.LogUtil;
import k1.ToastUtil;
import okhttp3.Call;
import settings.AdCache;
import settings.AppSettings;
import app.dialog.UpdateDialog;

public class AppUpdater {

    /**
     * Assigned by showUpdateDialog and read by downloadApk and its callbacks; when it is null,
     * download progress is not shown anywhere.
     */
    public static UpdateDialog updateDialog;

    /**
     * Does nothing when the config's checkUpdate flag is off; queryUpdate itself skips this check.
     */
    public static void checkUpdate(Context context, boolean interactive) {
        if (!AppSettings.getSystemConfig().checkUpdate) return;
        queryUpdate(context, interactive);
    }

    public static void queryUpdate(Context context, boolean interactive) {
        // Seed the last known version on first run
        if (AdCache.get("lastVersion", 0) == 0) {
            AdCache.put("lastVersion", 133);
        }
        // A null result or updateType below 1 counts as up to date and shows a toast only for
        // interactive checks. updateType 3 is dropped silently. Any other value of 1 or more
        // reaches showUpdateDialog with interactive passed as isQuery.
        JsonCallback callback = new JsonCallback(IApplication.instance, AppUpdateEntity.class) {
            @Override
            public void onSuccess(Object result) {
                AppUpdateEntity update = (AppUpdateEntity) result;
                if (update != null && update.updateType >= 1) {
                    if (update.updateType != 3) showUpdateDialog(context, update, interactive);
                } else {
                    if (interactive) {
                        ToastUtil.show("已经是最新版了");
                    }
                }
            }
        };
        // Posts an empty parameter map; the result arrives through the callback above.
        HttpClient.post("/system/app/update", new HashMap<>(), callback);
    }

    public static void downloadApk(Context context, String version, String url) {
        if (null == updateDialog) {
            ToastUtil.show("后台下载中，稍后自动安装！");
        }
        // Internal files, unless external storage is mounted
        File baseDir = Utils.getApp().getFilesDir();
        // Uses the app's external files directory only when storage is mounted and that directory
        // is non-null; otherwise the internal files directory is kept, and the package goes into
        // its apk subfolder.
        boolean isSDCardEnable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (isSDCardEnable) {
            String filesPath = baseDir.getAbsolutePath();
            File externalFilesDir;
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    && (externalFilesDir = Utils.getApp().getExternalFilesDir(null)) != null) {
                filesPath = externalFilesDir.getAbsolutePath();
            }
            baseDir = new File(filesPath);
            if (!baseDir.exists()) {
                baseDir.mkdir();
            }
        }
        String downloadDir = baseDir + "/apk/";
        File path = new File(downloadDir);
        if (!path.exists()) {
            path.mkdirs();
        }
        // For version "2.1" the file is the app name followed by "_2.1.apk"; an older file of that
        // name is deleted first so the download writes a fresh copy.
        String fileName = context.getString(R.string.app_name) + "_" + version + ".apk";
        File apkFile = new File(downloadDir, fileName);
        if (apkFile.exists()) {
            apkFile.delete();
        }
        LogUtil.log("TTT", url);
        // One tag per version: cancelling it stops an earlier download of the same version, so two
        // requests never write the same file at once.
        String tag = "update_v:" + version;
        OkHttpUtils.getInstance().cancelTag(tag);
        OkHttpUtils.get().url(url).tag(tag).build().execute(new FileCallBack(downloadDir, fileName) {
            @Override
            public void inProgress(float progress, long total, int id) {
                if (null != updateDialog) {
                    // Progress arrives as a fraction from 0 to 1 and is shown as a percentage;
                    // 0.42 becomes 42.
                    updateDialog.setProgress((int) (progress * 100));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.log("TTT", "" + e);
                ToastUtil.show("下载失败：" + e.getMessage());
                if (null != updateDialog) {
                    // Re-enables the confirm button so the user can retry, then cancels the
                    // dialog.
                    updateDialog.binding.confirmButton.setEnabled(true);
                    updateDialog.cancel();
                }
            }

            @Override
            public void onResponse(File response, int id) {
                if (updateDialog != null) updateDialog.dismiss();
                // The dialog is closed before the installer starts, so it does not stay on screen
                // behind it.
                installApk(context, response);
            }
        });
    }

    private static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N on, file URIs passed to other apps raise FileUriExposedException, so a
        // FileProvider content URI with a read grant is used; older versions take the plain file
        // URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(context, "com.ok.browser.provider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void showUpdateDialog(Context context, AppUpdateEntity entity, boolean isQuery) {
        if (null == entity) return;
        // Automatic checks skip versions already seen unless an update is forced
        if (!isQuery) {
            int lastVersion = AdCache.get("lastVersion", 0);
            // With lastVersion 140 and versionCode 140, a forced update is still shown when the
            // installed build is 135 and skipped when it is already 140; forceUpdate 0 skips it
            // either way.
            if (lastVersion >= entity.versionCode && (entity.forceUpdate <= 0 || AppUtils.getAppVersionCode() >= entity.versionCode)) {
                return;
            }
        }
        // Empty label fields from the server fall back to fixed button texts.
        String leftText = TextUtils.isEmpty(entity.leftText) ? "支持一下" : entity.leftText;
        String rightText = TextUtils.isEmpty(entity.rightText) ? "立即更新" : entity.rightText;
        // Replaces any earlier dialog in the shared field and starts its progress at 0.
        updateDialog = new UpdateDialog(context, entity, leftText, rightText);
        updateDialog.setProgress(0);
        updateDialog.show();
    }

}
