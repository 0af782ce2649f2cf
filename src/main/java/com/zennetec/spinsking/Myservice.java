/*
 * Writes the same two integer values into four preference files, "ads", "ads22", "ads2" and
 * "ads4", whenever the service is destroyed or the app's task is removed: a flag set to 1 and a
 * count parsed from the adsclick string resource. onCreate opens each file and its editor once,
 * and both teardown callbacks reuse those editors, so they depend on onCreate having run first.
 */
package com.zennetec.spinsking;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

public class Myservice extends Service {

    private SharedPreferences adsPrefs,ads22Prefs,ads2Prefs,ads4Prefs;
    /**
     * The editors are kept for the whole life of the service, and each apply() commits whatever
     * was put since the previous apply on that editor.
     */
    private SharedPreferences.Editor adsEditor,ads22Editor,ads2Editor,ads4Editor;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind, so the service only runs by being started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        adsPrefs = getSharedPreferences("ads", MODE_PRIVATE);
        adsEditor = adsPrefs.edit();

        ads22Prefs = getSharedPreferences("ads22", MODE_PRIVATE);
        ads22Editor = ads22Prefs.edit();

        ads2Prefs = getSharedPreferences("ads2", MODE_PRIVATE);
        ads2Editor = ads2Prefs.edit();

        ads4Prefs = getSharedPreferences("ads4", MODE_PRIVATE);
        ads4Editor = ads4Prefs.edit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("Myservice","Service Destroyed");

        adsEditor.putInt("isItFistBan", 1);
        // parseInt throws NumberFormatException unless the resource is a plain decimal integer,
        // and that would end the method before any apply() runs.
        adsEditor.putInt("AdsClicks", Integer.parseInt(getResources().getString(R.string.adsclick)));

        ads22Editor.putInt("isItFistBan", 1);
        ads22Editor.putInt("AdsClicks", Integer.parseInt(getResources().getString(R.string.adsclick)));

        ads2Editor.putInt("isItFistBan", 1);
        ads2Editor.putInt("AdsClicks", Integer.parseInt(getResources().getString(R.string.adsclick)));

        ads4Editor.putInt("isItFistBan", 1);
        ads4Editor.putInt("AdsClicks", Integer.parseInt(getResources().getString(R.string.adsclick)));

        // apply() updates the in-memory values at once and writes to disk in the background, so
        // teardown does not wait on storage.
        adsEditor.apply();
        ads22Editor.apply();
        ads2Editor.apply();
        ads4Editor.apply();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("Myservice","Service Started");
        // With START_NOT_STICKY the system does not recreate the service after killing its process
        // unless a new start request arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Android calls this when the user removes the app's task while the service runs, and it
        // writes the same values as onDestroy, so they are stored whichever of the two callbacks
        // runs.
        Log.i("Myservice","END");

        adsEditor.putInt("isItFistBan", 1);
        adsEditor.putInt("AdsClicks", Integer.parseInt(getResources().getString(R.string.adsclick)));

        ads22Editor.putInt("isItFistBan", 1);
        ads22Editor.putInt("AdsClicks", Integer.parseInt(getResources().getString(R.string.adsclick)));

        ads2Editor.putInt("isItFistBan", 1);
        ads2Editor.putInt("AdsClicks", Integer.parseInt(getResources().getString(R.string.adsclick)));

        ads4Editor.putInt("isItFistBan", 1);
        ads4Editor.putInt("AdsClicks", Integer.parseInt(getResources().getString(R.string.adsclick)));

        adsEditor.apply();
        ads22Editor.apply();
        ads2Editor.apply();
        ads4Editor.apply();
    }
}
