/*
 * Stand-in for the OneSignal push SDK (not served): accepts the start-up call and logs one line.
 */
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public void init() {
            Log.i("OneSignal", "push stand-in: init accepted, no push service here");
        }
    }
}
