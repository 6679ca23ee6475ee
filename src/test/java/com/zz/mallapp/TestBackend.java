package com.zz.mallapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/** The backend stand-in, started once for the run, with the app's settings pointed at it. */
public final class TestBackend {
    public static final BackendServer SERVER = new BackendServer();

    static {
        try {
            SERVER.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String base = "http://127.0.0.1:" + SERVER.port();
        System.setProperty("mallapp.backend", base);
        System.setProperty("mallapp.update", base + "/AppVersion.txt");
        System.setProperty("mallapp.wechat.api", base);
    }

    /** Starts the stand-in; call it before the app first reads its settings. */
    public static void start() {
    }

    /** Runs the main looper until done holds, while requests finish on their own threads. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
