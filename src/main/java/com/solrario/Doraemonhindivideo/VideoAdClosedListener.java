/*
 * Ad listener that holds an Intent and starts it through the VideoViewHolder's context only after
 * the ad closes.
 */
package com.solrario.Doraemonhindivideo;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class VideoAdClosedListener extends AdListener {
    final VideoViewHolder holder;
    final Intent intent;

    VideoAdClosedListener(VideoViewHolder videoViewHolder, Intent intent) {
        this.holder = videoViewHolder;
        this.intent = intent;
    }

    @Override
    public void onAdClosed() {

        // The stored Intent is started with the holder's context at close time, so navigation
        // waits until the ad is dismissed.
        holder.context.startActivity(this.intent);
    }
}
