/*
 * Runs SplashActivity under Robolectric against a separate backend server process started per
 * test. The tests cover five cases: no network, a valid catalogue, an invalid catalogue, a failed
 * request with and without a saved catalogue, and an interstitial id saved from an earlier run.
 * The tests share the static ApiClient.sessionCookie and the api.endpoint system property, so each
 * test sets what it needs. Saved data only carries over between runs inside one test, which is why
 * some tests run the splash screen twice.
 */
package com.solrario.Doraemonhindivideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by the tests that need a server; stopBackend clears it up after each test.
     */
    private Process backend;

    @After
    public void stopBackend() throws InterruptedException {
        if (backend != null) {
            backend.destroy();
            // Waiting for exit means the next test never starts while this process is still
            // running.
            backend.waitFor();
        }
    }

    private static SplashActivity runSplash() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.runUntilHandedOn(splash);
        return splash;
    }

    /**
     * This helper assumes a dialog was shown; with none, getLatestDialog is null and it throws.
     */
    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Asserts that the splash screen opened MainActivity, and returns the number of videos it lists. */
    private static int videosOfMainScreen(SplashActivity splash) {
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The splash screen must finish itself after handing on, not just start MainActivity.
        assertTrue(splash.isFinishing());
        // Building from the started intent passes its "config" extra on to MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void withoutNetworkTheNotConnectedDialogFinishesOnOkayAndOnCancel() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash screen shows the not-connected dialog straight from
        // setup, without running the looper.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        SplashActivity okay = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(dialogMessage().contains("not connected to the internet"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button click posts, so that finish has taken effect before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(okay.isFinishing());

        SplashActivity cancelled = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Cancelling, for example with back, must finish the activity just as the button does.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void catalogueFromTheBackendOpensTheMainScreenWithItsVideos() throws Exception {
        backend = AppHost.startBackend("stubs/backend");
        // The cookie is static, so it is cleared right after the run to keep it out of later
        // tests.
        ApiClient.sessionCookie = "session=nobita";
        SplashActivity splash = runSplash();
        ApiClient.sessionCookie = null;
        assertEquals(5, videosOfMainScreen(splash));
        // The first 32 characters of the received body serve as a marker to search the log for.
        String bodyStart = splash.getData().substring(0, 32);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) { // neither the cookie nor the body reach the device log
            assertFalse(item.msg, item.msg.contains("session=nobita") || item.msg.contains(bodyStart));
        }
    }

    @Test
    public void catalogueThatIsNotValidShowsTheServerDownDialog() throws Exception {
        File catalogue = new File(folder.getRoot(), "com.solrario.Doraemonhindivideo.json");
        // A catalogue with empty arrays is served under the package's name; the splash screen must
        // reject it as invalid.
        Files.write(catalogue.toPath(), "{\"titles\":[],\"categories\":[],\"descriptions\":[],\"videoids\":[]}".getBytes("UTF-8"));
        backend = AppHost.startBackend(folder.getRoot().getPath());
        SplashActivity splash = runSplash();
        assertTrue(dialogMessage().contains("server is down"));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void failedRequestWithNothingSavedDecodesTheBuiltInPayloadAndShowsServerDown() throws Exception {
        // No server is started, and freePort has closed its socket, so nothing listens on this
        // port and the request fails.
        System.setProperty("api.endpoint", "http://127.0.0.1:" + AppHost.freePort() + "/");
        runSplash();
        assertTrue(dialogMessage().contains("server is down"));
    }

    @Test
    public void failedRequestAppliesTheSavedCatalogue() throws Exception {
        backend = AppHost.startBackend("stubs/backend");
        // The first run saves the catalogue it received. The server is then stopped so that the
        // second run's request fails.
        videosOfMainScreen(runSplash());
        stopBackend();
        // Cleared so that @After does not destroy the process a second time.
        backend = null;

        assertEquals(5, videosOfMainScreen(runSplash()));
    }

    @Test
    public void savedInterstitialIdLoadsTheAdAndTheMainScreenOpensWhenItCloses() throws Exception {
        backend = AppHost.startBackend("stubs/backend");
        SplashActivity first = runSplash();
        // On the first run no interstitial id was saved yet, so no ad was loaded.
        assertFalse(first.interstitialAd.isLoaded());
        videosOfMainScreen(first);

        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // setup alone loaded the ad, using the id saved by the first run.
        assertTrue(second.interstitialAd.isLoaded());
        AppHost.runUntilHandedOn(second);
        // The ad was shown during the handoff, which clears "loaded"; MainActivity opens only
        // after the ad's close callback.
        assertFalse(second.interstitialAd.isLoaded());
        assertEquals(5, videosOfMainScreen(second));
    }
}
