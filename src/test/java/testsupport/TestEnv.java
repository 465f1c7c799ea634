/*
 * Shared helpers for Robolectric tests that need a backend: they write base_url into ConfigStore
 * and return the address. Three targets are offered: a shared live BackendStandIn, an address
 * where nothing listens, and a socket that accepts connections but never replies. until() polls a
 * condition while running the main looper.
 */
package testsupport;

import android.content.Context;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;
import prefs.ConfigStore;

/** The backend stand-in for tests, and waiting on the main looper with its clock moving. */
public final class TestEnv {
    /**
     * Started at most once and never stopped, so every test in the run shares the same server and
     * base URL.
     */
    private static BackendStandIn backend;

    private TestEnv() {
    }

    /** Starts the stand-in once per run and points the app's base_url setting at it. */
    public static synchronized String useBackend(Context context) throws Exception {
        // synchronized keeps two threads from starting two servers.
        if (backend == null) {
            backend = BackendStandIn.start();
        }
        setBaseUrl(context, backend.baseUrl());
        return backend.baseUrl();
    }

    /** A base_url where nothing listens, for the failure paths. */
    public static void useDeadBackend(Context context) {
        setBaseUrl(context, "http://127.0.0.1:9");
    }

    /** A base_url that takes requests and never answers them, until the returned socket closes. */
    public static ServerSocket useSilentBackend(Context context) throws IOException {
        // Port 0 with a backlog of 1; accept is never called, so a connection waits in the backlog
        // and gets no answer until the caller closes the socket.
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        setBaseUrl(context, "http://127.0.0.1:" + silent.getLocalPort());
        return silent;
    }

    private static void setBaseUrl(Context context, String url) {
        // commit() writes before it returns, so the app reads the new URL on its next request.
        new ConfigStore(context).editor.putString("base_url", url).commit();
    }

    /** Runs the main looper, advancing its clock, until the condition holds; fails after 15 s. */
    public static void until(BooleanSupplier condition) {
        // The deadline is wall-clock time, not looper time, so a test that never meets its
        // condition fails after 15 s.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 15 s");
            }
            // Moves the looper's clock 50 ms, so tasks posted with a delay also run.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                // A real pause gives background threads, such as network calls, time to post their
                // results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
