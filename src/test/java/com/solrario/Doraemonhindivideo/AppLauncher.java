/*
 * Starts the app the way a device would, driven entirely from a JUnit run. It launches the backend
 * server process, which sets the api.endpoint property. Next it finds the launcher activity
 * through the package manager's launch intent and runs it until it hands on. If no activity was
 * started, the latest dialog's message is printed. Otherwise the started intent is built into the
 * next screen, whose drawer titles and list rows are printed. The server process is destroyed in
 * every case.
 */
package com.solrario.Doraemonhindivideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README), not a test: Robolectric plays Android's part. It starts the
 * backend stand-in, starts the manifest's launcher activity, runs the looper until the splash
 * screen hands on, and prints what the screen shows. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        // This must come before the splash activity is built, because startBackend only sets
        // api.endpoint once the port accepts connections.
        Process backend = AppHost.startBackend("stubs/backend");
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName());
            // getLaunchIntentForPackage returns null when the manifest declares no launcher
            // activity, and the next line would then throw.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
            System.out.println("started: " + launcher.getSimpleName());
            AppHost.runUntilHandedOn(splash);

            // runUntilHandedOn returns only once an activity was started or a dialog is showing,
            // so null here means the dialog case.
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next == null) {
                TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
                System.out.println("dialog: " + message.getText());
                return;
            }
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Robolectric only records the started intent, so the next screen is built here from
            // that same intent to carry its extras into onCreate.
            Activity main = Robolectric.buildActivity(screen, next).setup().get();
            System.out.println("started: " + screen.getSimpleName());
            Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
            for (int i = 0; i < drawer.size(); i++) {
                System.out.println("drawer: " + drawer.getItem(i).getTitle());
            }
            RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view);
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // Creating and binding a holder for every position prints all rows, however many
                // the list has laid out; the cast assumes the adapter creates VideoViewHolders.
                VideoViewHolder row = (VideoViewHolder) adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
                System.out.println("row: " + row.titleView.getText() + " | " + row.descriptionView.getText() + " | " + row.categoryView.getText());
            }
        } finally {
            // Runs even when a step above throws, so no server process outlives the run.
            backend.destroy();
        }
    }
}
