/*
 * Click handler for any dialog button; it ignores which button it was and finishes the
 * SplashActivity passed at construction.
 */
package com.solrario.Doraemonhindivideo;

import android.content.DialogInterface;

class ExitButtonListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    ExitButtonListener(SplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface d, int which) {
        activity.finish();
    }
}
