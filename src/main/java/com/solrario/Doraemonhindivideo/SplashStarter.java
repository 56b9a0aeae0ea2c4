package com.solrario.Doraemonhindivideo;

/**
 * Runnable that requests the server data for this app's package,
 * allowing the request to be delayed until some other time.
 */
class SplashStarter implements Runnable {
    final SplashActivity activity;
    final String countryCode;

    SplashStarter(SplashActivity activity, String countryCode) {
        this.activity = activity;
        this.countryCode = countryCode;
    }

    @Override
    public void run() {
        // The request is keyed by the installed package name. Being a Runnable, it can be posted
        // with a delay.
        activity.requestServerData(activity
                .getApplicationContext()
                .getPackageName(), countryCode);
    }
}
