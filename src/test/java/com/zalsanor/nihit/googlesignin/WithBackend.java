/*
 * Base class giving each test a fresh backend loaded from stubs/backend.json, so deletes and added
 * responses never leak between tests.
 */
package com.zalsanor.nihit.googlesignin;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the backend replacement on a free port for each test and points the app at it. */
public abstract class WithBackend {
    Backend backend;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the system pick a free port, which url() then reports.
        backend = new Backend("stubs/backend.json", 0);
        System.setProperty("server", backend.url());
        // The workers run inline; their onPostExecute waits for the main looper to idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }
}
