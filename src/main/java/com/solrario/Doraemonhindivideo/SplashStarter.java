package com.solrario.Doraemonhindivideo;

/**
 * Runnable that requests the server data for this app's package,
 * allowing the request to be delayed until some other time.
 */
class SplashStarter implements Runnable {
    final SplashActivity activity;
    final String route;

    SplashStarter(SplashActivity activity, String route) {
        this.activity = activity;
        this.route = route;
    }

    @Override
    public void run() {
        activity.requestServerData(activity
                .getApplicationContext()
                .getPackageName(), route);
    }
}
