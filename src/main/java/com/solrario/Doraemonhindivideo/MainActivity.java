/*
 * Builds the video list screen from the AppSettings passed in the launching intent under "config".
 * onCreate turns four parallel arrays into VideoItems and collects the distinct category names.
 * Those names become drawer menu items, and NavItemSelectListener handles taps on them. The full
 * list goes to a VideoListAdapter that shares this activity's InterstitialAd. getItemsOfCategory
 * gives callers the filtered items, and onVideoClicked reloads the ad after a tap.
 */
package com.solrario.Doraemonhindivideo;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: the videos of the catalogue, with their categories in the navigation drawer.
 */
public class MainActivity extends AppCompatActivity {

    AppSettings appSettings;
    InterstitialAd interstitialAd;
    final List<VideoItem> items = new ArrayList<>();
    /**
     * Distinct categories in order of first appearance; each name's index is also the id of its
     * drawer menu item.
     */
    final List<String> categoryNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The "config" extra is required: without it appSettings is null and the loop below throws
        // a NullPointerException.
        appSettings = (AppSettings) getIntent().getSerializableExtra("config");

        // The loop is bounded by titles.length, so categories, descriptions and videoIds must be
        // at least as long or indexing throws.
        for (int i = 0; i < appSettings.titles.length; i++) {
            String category = appSettings.categories[i];
            items.add(new VideoItem(appSettings.titles[i], appSettings.descriptions[i], category, appSettings.videoIds[i]));
            // Keeps first-seen order without duplicates: categories Episodes, Movies, Episodes
            // give [Episodes, Movies].
            if (!categoryNames.contains(category)) categoryNames.add(category);
        }

        // The ad object is always created, so the adapter never gets null; it only gets an ad unit
        // and a load when showInterstitial is set.
        interstitialAd = new InterstitialAd(this);
        if (appSettings.showInterstitial) {
            interstitialAd.setAdUnitId(appSettings.admobInterstitial);
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        for (int i = 0; i < categoryNames.size(); i++) {
            // Item id and order both equal the index, so in the example above id 1 is "Movies".
            navigationView.getMenu().add(Menu.NONE, i, i, categoryNames.get(i));
        }
        navigationView.setNavigationItemSelectedListener(new NavItemSelectListener(this, recyclerView, drawerLayout));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new VideoListAdapter(this, items, interstitialAd));
    }

    /**
     * Matches by exact, case-sensitive equals and keeps list order; an unknown category yields a
     * new empty list.
     */
    public List<VideoItem> getItemsOfCategory(String category) {
        List<VideoItem> result = new ArrayList<>();
        for (VideoItem item : items) {
            if (item.getCategory().equals(category)) result.add(item);
        }
        return result;
    }

    /**
     * Requests the next interstitial, as each tap may use one up.
     */
    public void onVideoClicked() {
        if (appSettings.showInterstitial) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
