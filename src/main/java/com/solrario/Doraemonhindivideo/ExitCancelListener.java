/*
 * Cancel handler for a dialog that finishes the SplashActivity passed at construction, the same
 * result as ExitButtonListener's click.
 */
package com.solrario.Doraemonhindivideo;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnCancelListener {
    final SplashActivity activity;

    ExitCancelListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface d) {
        activity.finish();
    }
}
