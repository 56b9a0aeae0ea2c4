/*
 * Ad listener that moves on from the splash screen once its ad is closed, by calling
 * launchMainActivity with the stored AppSettings.
 */
package com.solrario.Doraemonhindivideo;

import com.google.android.gms.ads.AdListener;

class SplashAdClosedListener extends AdListener {
    final SplashActivity activity;
    final AppSettings settings;

    SplashAdClosedListener(SplashActivity activity, AppSettings settings) {
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public void onAdClosed() {
        activity.launchMainActivity(settings);
    }
}
