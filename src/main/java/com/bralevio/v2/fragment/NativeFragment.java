/*
 * Base fragment that keeps the attached Context in context, takes its view from createView(), and
 * calls initView() right after the view is created. A main-thread Handler is shared with
 * subclasses.
 */
package com.bralevio.v2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: createView() is the fragment's view and initView() runs once it
 * exists.
 */
public abstract class NativeFragment extends Fragment {

    public Context context;
    /**
     * Bound to the main looper, so work posted through it runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set on attach and never cleared, so it still holds the old context after the fragment
        // detaches.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater and container are ignored; each subclass inflates its own view, usually
        // with a null parent.
        return createView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after each view creation, including a re-created view, so initView must tolerate
        // running more than once per fragment.
        initView();
    }

    public abstract View createView();

    /**
     * A no-op by default, so subclasses need to override only when they have setup.
     */
    public void initView() {
    }
}
