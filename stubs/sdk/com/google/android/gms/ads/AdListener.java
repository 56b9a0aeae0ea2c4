/*
 * Stand-in for Google Mobile Ads' AdListener (play-services-ads is not served):
 * only the callback that the app overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
