/*
 * Dialog cancel handler that finishes the held SplashActivity when the dialog is cancelled, such
 * as by back press.
 */
package com.solrario.Doraemonhindivideo;

import android.content.DialogInterface;

class CloseCancelListener implements DialogInterface.OnCancelListener {
    final SplashActivity activity;
    CloseCancelListener(SplashActivity activity){
        this.activity = activity;
    }
    @Override
    public void onCancel(DialogInterface d) {
        activity.finish();
    }
}
