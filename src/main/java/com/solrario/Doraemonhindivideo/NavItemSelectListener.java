/*
 * Swaps the video list when a drawer menu item is picked: it looks up the category for the item,
 * builds a new adapter over that category's videos and closes the drawer.
 */
package com.solrario.Doraemonhindivideo;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import java.util.List;

/**
 * Listener for the navigation menu selection.
 * <p>
 * It will change the current category to the one selected, updating the
 * list of videos shown.
 */
class NavItemSelectListener implements NavigationView.OnNavigationItemSelectedListener {
    final MainActivity activity;
    final RecyclerView recyclerView;
    final DrawerLayout drawerLayout;

    NavItemSelectListener(MainActivity mainActivity, RecyclerView recyclerView, DrawerLayout drawerLayout) {
        this.activity = mainActivity;
        this.recyclerView = recyclerView;
        this.drawerLayout = drawerLayout;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        if (menuItem.isChecked()) menuItem.setChecked(false);
        else menuItem.setChecked(true);
        // The menu item id is the lookup key into the activity's categoryNames.
        List<VideoItem> list = activity.getItemsOfCategory(activity.categoryNames.get(menuItem.getItemId()));
        // A fresh adapter replaces the old one on each pick and shares the activity's interstitial
        // ad.
        VideoListAdapter videoListAdapter = new VideoListAdapter(activity, list, activity.interstitialAd);
        recyclerView.setAdapter(videoListAdapter);
        drawerLayout.closeDrawers();
        // Returning true tells NavigationView to show the item as selected.
        return true;

    }
}
