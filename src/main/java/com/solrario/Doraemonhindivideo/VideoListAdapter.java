/*
 * Feeds a list of VideoItem objects to a RecyclerView as cards. onCreateViewHolder inflates a card
 * and hands each holder the shared interstitial ad. onBindViewHolder fills the card's texts, gives
 * the holder the context and video links its click handler needs, and starts a Picasso thumbnail
 * load.
 */
package com.solrario.Doraemonhindivideo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

/**
 * Adapter for the list of videos.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoViewHolder> {

    private List<VideoItem> items;
    private Context context;
    InterstitialAd interstitialAd;

    public VideoListAdapter(Context context, List<VideoItem> items, InterstitialAd interstitialAd) {
        this.items = items;
        this.context = context;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so its size at each call sets the count.
        return items.size();
    }

    public VideoViewHolder inflateCardHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_list, parent, false);

        return new VideoViewHolder(itemView, interstitialAd);

    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        bindVideo(holder, position);
    }

    public void bindVideo(VideoViewHolder holder, int position) {
        holder.titleView.setText(items.get(position).getTitle());
        holder.descriptionView.setText(items.get(position).getDescription());
        holder.categoryView.setText(items.get(position).getCategory());
        // Holders are created without a context, so it is set on every bind before any click can
        // use it.
        holder.context = this.context;
        holder.videoUrl = "https://www.youtube.com/watch?v=" + items.get(position).getVideoId();
        holder.videoId = items.get(position).getVideoId();
        String thumbnailUrl="http://img.youtube.com/vi/"+items.get(position).getVideoId()+"/0.jpg";
        Log.e("Image URL",thumbnailUrl);
        Picasso.with(context).load(thumbnailUrl)
                .placeholder(android.R.drawable.progress_indeterminate_horizontal)
                .into(holder.thumbnailView);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateCardHolder(parent, viewType);
    }
}
