package com.bralevio.v2.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.dialog.LoadingDialog;
import app.dispatch.DeferredAction;

/**
 * Base of the app's activities: keeps the context and the one loading dialog.
 */
public abstract class AbstractActivity extends FragmentActivity {

    public Context context;
    public LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    // The dialog is created and shown on the main thread by DeferredAction
    public void showLoading(boolean cancelable) {
        new Handler(Looper.getMainLooper()).post(new DeferredAction(this, cancelable));
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
