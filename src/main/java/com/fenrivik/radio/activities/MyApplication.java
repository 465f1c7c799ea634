/*
 * Starts the settings request once per process start: the base URL comes from ConfigStore, enqueue
 * runs the call asynchronously, and ApplicationSettingsCallback receives the answer on the main
 * thread.
 */
package com.fenrivik.radio.activities;

import android.app.Application;

import com.fenrivik.radio.models.Settings;
import com.fenrivik.radio.rests.RestAdapter;

import app.ui.ApplicationSettingsCallback;
import prefs.ConfigStore;

/**
 * Loads the settings at start; ApplicationSettingsCallback keeps them in settings and hands the
 * push topic and push app id on.
 */
public class MyApplication extends Application {
    public Settings settings;

    @Override
    public void onCreate() {
        super.onCreate();
        RestAdapter.createAPI(new ConfigStore(this).getBaseUrl()).getSettings("YOUR_API_KEY").enqueue(new ApplicationSettingsCallback(this));
    }
}
