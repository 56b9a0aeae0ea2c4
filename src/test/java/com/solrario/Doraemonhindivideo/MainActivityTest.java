/*
 * Starts MainActivity directly with a three-video AppSettings, skipping the splash screen. One
 * test picks a drawer category and checks that the list is filtered and the drawer closes. The
 * other taps rows and checks the viewing intent, first with no YouTube app installed, then with
 * one, then with an interstitial configured. Rows are reached through getChildAt, so each lookup
 * first forces a layout.
 */
package com.solrario.Doraemonhindivideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The categories Episodes, Movies, Episodes give two drawer items: Episodes with id 0 and
     * Movies with id 1. With showInterstitial, an ad unit id is also set, which the ad SDK class
     * needs before loadAd counts as loaded.
     */
    private static MainActivity start(boolean showInterstitial) {
        AppSettings config = new AppSettings();
        config.setMediaLists(new String[]{"Dosti", "Jadui Tapu", "Gadget"},
                new String[]{"Episodes", "Movies", "Episodes"},
                new String[]{"Pehli mulaqat", "Ek tapu", "Naya gadget"},
                new String[]{"vid1", "vid2", "vid3"});
        if (showInterstitial) {
            config.setShowInterstitial(true);
            config.setAdmobInterstitial("ca-app-pub-0000000000000000/2222222222");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("config", config);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static RecyclerView list(MainActivity main) {
        RecyclerView recyclerView = (RecyclerView) main.findViewById(R.id.recycler_view);
        // Measuring and laying out at 480x800 makes the RecyclerView create its row views.
        // getChildAt returns nothing useful until then, so this runs again after the adapter
        // changes.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 800);
        return recyclerView;
    }

    @Test
    public void listsEveryVideoAndPickingACategoryShowsOnlyItsVideosAndClosesTheDrawer() {
        MainActivity main = start(false);
        assertEquals(3, list(main).getAdapter().getItemCount());

        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // Opens the drawer without animation so that the test can check it closed after the pick.
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView navigation = (NavigationView) main.findViewById(R.id.nav_view);
        assertEquals("Movies", navigation.getMenu().findItem(1).getTitle().toString());
        // Fires the menu item as a tap would, reaching the listener set in onCreate.
        navigation.getMenu().performIdentifierAction(1, 0);
        // Lets the queued drawer animation frames run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // the frame that ends the closing slide
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView recyclerView = list(main);
        // Only "Jadui Tapu" has the category Movies, so one row remains.
        assertEquals(1, recyclerView.getAdapter().getItemCount());
        assertEquals("Jadui Tapu", ((TextView) recyclerView.getChildAt(0).findViewById(R.id.Title)).getText().toString());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void tappingARowOpensTheVideoInYouTubeWithOrWithoutAnInterstitial() throws Exception {
        MainActivity main = start(false);
        // Child 2 is the third video, whose id is vid3.
        list(main).getChildAt(2).performClick();
        assertEquals("https://www.youtube.com/watch?v=vid3", shadowOf(main).getNextStartedActivity().getDataString()); // no YouTube app

        ComponentName youTube = new ComponentName("com.google.android.youtube", "com.google.android.youtube.WatchActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("vnd.youtube");
        // An activity with a filter for the vnd.youtube scheme makes that scheme resolvable, so
        // the same tap now yields the app URI instead of the web URL.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(youTube);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(youTube, filter);
        list(main).getChildAt(2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("vnd.youtube:vid3", intent.getDataString());

        MainActivity withAd = start(true);
        // onCreate has already called loadAd with the ad unit id set, so the ad is loaded before
        // any tap.
        assertTrue(withAd.interstitialAd.isLoaded());
        list(withAd).getChildAt(0).performClick();
        assertEquals("vnd.youtube:vid1", shadowOf(withAd).getNextStartedActivity().getDataString());
        // After the tap the ad must be loaded again, ready for the next tap.
        assertTrue(withAd.interstitialAd.isLoaded());
    }
}
