package com.dorrilor.mobileagentpro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the stub backend on a free loopback port for one test and points the app's server settings at it.
 */
public class Backend extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = new StubServer().start();
        // Points the app's settings at this test's server, whose port differs each run.
        pointAt(server);
        // A phone starts the app's content providers with the app (Picasso's gives Picasso.get() its
        // context); Robolectric only on first use.
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.dorrilor.mobileagentpro.com.squareup.picasso").close();
    }

    @Override
    protected void after() {
        // Each test starts its own server in before(), so this one is stopped here.
        server.stop();
    }

    public static void pointAt(StubServer s) {
        System.setProperty("mobileagent.login.url", s.baseUrl());
        System.setProperty("mobileagent.buildversion.url", s.baseUrl());
        System.setProperty("mobileagent.client.scheme", "http");
        System.setProperty("mobileagent.s3.url", s.baseUrl());
        System.setProperty("mobileagent.identity.url", s.baseUrl());
    }

    /** Runs the main looper until the condition holds (server calls answer on other threads). */
    public static void until(BooleanSupplier condition) {
        // Gives up after 15 s of wall time; each pass runs queued main-looper tasks, then sleeps 5
        // ms for other threads.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
