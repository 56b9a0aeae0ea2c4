package com.solrario.Doraemonhindivideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;

import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part, shared by the tests and the start command: the backend stand-in
 * as its own process, and the main looper run until the splash screen hands on.
 */
final class AppHost {

    /**
     * The socket is closed on return, so the port is free but not held until the caller binds it.
     */
    static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Starts stubs/backend/HelloServer on a free port, serving the catalogues of the folder, and points api.endpoint at it. */
    static Process startBackend(String folder) throws Exception {
        int port = freePort();
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Paths are relative to the working directory, which must be the project root and hold a
        // target folder.
        Process process = new ProcessBuilder(java, "stubs/backend/HelloServer.java", String.valueOf(port), folder)
                .redirectErrorStream(true).redirectOutput(new File("target/backend.log")).start();
        // 300 tries 100 ms apart give the server about 30 seconds to start listening.
        for (int i = 0; i < 300; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                System.setProperty("api.endpoint", "http://127.0.0.1:" + port + "/");
                return process;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        process.destroy();
        throw new IllegalStateException("backend stand-in did not start");
    }

    /** Runs the main looper through the splash delays and the request until an activity starts or a dialog shows. */
    static void runUntilHandedOn(Activity splash) throws InterruptedException {
        // idleFor moves only the looper's clock. The real 10 ms sleep lets work off the main
        // looper go on, for up to 600 rounds.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (shadowOf(splash).peekNextStartedActivity() != null || (dialog != null && dialog.isShowing())) {
                return;
            }
            Thread.sleep(10);
        }
        throw new IllegalStateException("the splash screen neither started an activity nor showed a dialog");
    }
}
