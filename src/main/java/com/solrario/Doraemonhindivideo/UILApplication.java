/*
 * Starts OneSignal push notifications when Android creates the application object, before any
 * activity runs.
 */
package com.solrario.Doraemonhindivideo;

import android.app.Application;

import com.onesignal.OneSignal;

public class UILApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // startInit returns a builder, and init finishes setup with its default settings.
        OneSignal.startInit(this).init();
    }
}
