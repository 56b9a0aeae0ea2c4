/*
 * Runnable that shows the activity's interstitial ad if it has finished loading, and otherwise
 * goes straight to launchMainActivity with the stored settings.
 */
package com.solrario.Doraemonhindivideo;

class SplashAdRunnable implements Runnable {
    final SplashActivity activity;
    final AppSettings settings;

    SplashAdRunnable(SplashActivity activity, AppSettings settings) {
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public void run() {
        // When the ad is shown, this method does not launch the main screen, so that step has to
        // happen when the ad closes.
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else activity.launchMainActivity(settings);
    }
}
