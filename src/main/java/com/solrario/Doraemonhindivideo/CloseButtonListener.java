/*
 * Dialog click handler that finishes the SplashActivity it holds, whichever button was pressed,
 * since which is ignored.
 */
package com.solrario.Doraemonhindivideo;

import android.content.DialogInterface;

class CloseButtonListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;
    CloseButtonListener(SplashActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface d, int which) {
        activity.finish();
    }
}
