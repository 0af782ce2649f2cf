/*
 * Shows a portrait splash screen and, after 7 seconds, opens the menu activity and finishes itself
 * so Back does not return to the splash. The delay runs on a Handler created in onCreate, which
 * onDestroy clears.
 */
package com.zennetec.spinsking;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class splash_zennetec extends
        AppCompatActivity {
    private Handler handler;

    public void openMenu() {

        Intent open = new Intent(this, Menu_zennetec.class);
        startActivity(open);

    }


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_zennetec);
        // The SuppressLint annotation silences the lint warning about fixing the orientation in
        // code.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);



        Runnable r = new Runnable() {
            @Override
            public void run() {
                openMenu();
                finish();
            }
        };
        // The no-argument Handler binds to the current thread's Looper, the main thread here, so
        // openMenu runs on the UI thread.
        handler = new Handler();
        handler.postDelayed(r, 7000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before its 7 seconds opens no menu.
        handler.removeCallbacksAndMessages(null);
    }
}
