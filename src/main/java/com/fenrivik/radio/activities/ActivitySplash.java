/*
 * Sets no layout of its own; the settings request is enqueued in onCreate, and proceed is the only
 * way onward, reached through SettingsCallback.
 */
package com.fenrivik.radio.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrivik.radio.models.Settings;
import com.fenrivik.radio.rests.RestAdapter;

import app.core.ActionRunnable;
import app.ui.SettingsCallback;
import compat.PermissionUtils;
import prefs.AdConfig;
import prefs.ConfigStore;

/**
 * Launcher: loads the settings, SettingsCallback stores them and calls proceed(), which opens the
 * permission screen or MainActivity.
 */
public class ActivitySplash extends AppCompatActivity {
    public Settings settings;
    public AdConfig adConfig;
    public ConfigStore configStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adConfig = new AdConfig(this);
        configStore = new ConfigStore(this);
        RestAdapter.createAPI(configStore.getBaseUrl()).getSettings("YOUR_API_KEY").enqueue(new SettingsCallback(this));
    }

    /** The permission screen comes first while READ_PHONE_STATE is not granted; the splash then finishes. */
    public void proceed() {
        // Checked on every proceed, so a grant given earlier goes straight to MainActivity.
        if (PermissionUtils.checkPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, ActivityPermission.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // The next activity starts first; ActionRunnable runs 1000 ms later on the thread that
        // built the Handler, the main thread here.
        new Handler().postDelayed(new ActionRunnable(this), 1000L);
    }
}
