/*
 * Permission screen with three buttons wired to ActivityPermissionClickListener kinds 0, 1 and 2
 * for permission, close and privacy; the permission result moves on to MainActivity only on a
 * grant.
 */
package com.fenrivik.radio.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrivik.allbanglafmradiobangladesh.R;

import app.ui.ActivityPermissionClickListener;
import prefs.ConfigStore;

/**
 * Asks for READ_PHONE_STATE (request code 102); a grant goes on to MainActivity.
 */
public class ActivityPermission extends AppCompatActivity {
    public ConfigStore configStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        configStore = new ConfigStore(this);
        findViewById(R.id.btn_permission).setOnClickListener(new ActivityPermissionClickListener(this, 0));
        findViewById(R.id.btn_close).setOnClickListener(new ActivityPermissionClickListener(this, 1));
        findViewById(R.id.btn_privacy).setOnClickListener(new ActivityPermissionClickListener(this, 2));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, another request code, or an empty result array, which the platform gives when
        // the request is interrupted, leaves this screen open.
        if (requestCode == 102 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, MainActivity.class));
            // finish removes this screen, so back does not return to it.
            finish();
        }
    }
}
