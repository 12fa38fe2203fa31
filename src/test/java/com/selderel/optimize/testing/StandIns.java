/*
 * A JUnit rule that starts the ZyServerStub on a free port before each test and points ZyCore at
 * it through a system property. After the test it closes every RecordingShell, stops the server
 * and clears the property, so no state carries into the next test.
 */
package com.selderel.optimize.testing;

import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.core.stub.ZyServerStub;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The stand-ins a test of the app runs against: the ZyCore server stand-in, started before each
 * test with the app pointed at it, and stopped after it together with the shells the test
 * connected ({@link RecordingShell}).
 */
public final class StandIns extends ExternalResource {
    public final ZyServerStub server;

    public StandIns() {
        try {
            // Port 0 lets the server take any free port, and baseUrl then reports the one it took.
            server = new ZyServerStub(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    protected void before() {
        server.start();
        // The property is set only after start, so the URL names a running server.
        System.setProperty(ZyCore.URL_PROPERTY, server.baseUrl());
    }

    @Override
    protected void after() {
        RecordingShell.closeAll();
        server.stop();
        System.clearProperty(ZyCore.URL_PROPERTY);
    }
}
