/*
 * Initialises ToastUtils with the application once per process, after the framework's own onCreate
 * has run.
 */
package com.mironex.goodearnmajor;

import android.app.Application;

import com.mironex.goodearnmajor.utils.ToastUtils;

/**
 * The app's process-wide set-up, named in the manifest.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtils.init(this);
    }
}
