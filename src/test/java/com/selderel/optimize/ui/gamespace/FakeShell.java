package com.selderel.optimize.ui.gamespace;

import android.content.Context;

import io.github.muntashirakon.adb.AbsAdbConnectionManager;

import java.net.ServerSocket;
import java.security.PrivateKey;
import java.security.cert.Certificate;

import unnamed.AccessManager;
import unnamed.AdbShellExecutor;

/**
 * Gives the app's AccessManager an ADB shell for tests: the libadb stand-in connects to a local
 * socket and runs commands with this machine's sh.
 */
final class FakeShell {
    private FakeShell() {
    }

    static void connect(Context context) {
        try {
            ServerSocket daemon = new ServerSocket(0);
            AbsAdbConnectionManager manager = new AbsAdbConnectionManager() {
                @Override
                public String getDeviceName() {
                    return "test";
                }

                @Override
                public PrivateKey getPrivateKey() {
                    return null;
                }

                @Override
                public Certificate getCertificate() {
                    return null;
                }
            };
            manager.connect("127.0.0.1", daemon.getLocalPort());
            AccessManager.getInstance(context).adbMethod = new AdbShellExecutor(manager);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
