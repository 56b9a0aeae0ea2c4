/*
 * Holds one video card's views and, once bound, the context and video links used when the card is
 * tapped. A tap opens the video, going through the interstitial ad when one is loaded.
 */
package com.solrario.Doraemonhindivideo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

/**
 * View holder for the video list.
 */
public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


    public Context context;
    public TextView titleView;
    public ImageView thumbnailView;
    public String videoUrl;
    public String videoId;
    public TextView categoryView;
    public TextView descriptionView;
    InterstitialAd interstitialAd;

    public VideoViewHolder(View itemView, InterstitialAd interstitialAd) {
        super(itemView);
        // The whole card is the tap target, handled by onClick below.
        itemView.setOnClickListener(this);
        titleView = (TextView) itemView.findViewById(R.id.Title);
        descriptionView = (TextView) itemView.findViewById(R.id.Description);
        categoryView = (TextView) itemView.findViewById(R.id.Category);
        thumbnailView = (ImageView) itemView.findViewById(R.id.Image);
        this.interstitialAd = interstitialAd;

    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
        // If no installed app handles the vnd.youtube scheme, the same view intent is pointed at
        // the web watch URL instead.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse(videoUrl));
        }

        intent.putExtra("force_fullscreen", true);
        intent.putExtra("force_finishOnEnd", true);
        intent.putExtra("finish_on_ended", true);

        // The listener is replaced on every tap, binding the ad to this tap's intent.
        interstitialAd.setAdListener(new VideoAdClosedListener(this, intent));
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();

        } else {
            // With no loaded ad the video starts at once; the closing cast requires context to be
            // a MainActivity.
            this.context.startActivity(intent);
        }
        ((MainActivity) context).onVideoClicked();
    }
}
