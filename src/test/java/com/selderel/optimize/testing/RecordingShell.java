/*
 * Records every ADB shell command the app sends through AccessManager and decides, command by
 * command, whether it runs for real or gets a set answer. openStream removes the executor's
 * wrapper and stores the command. It then either passes the original destination to the real
 * connection or sends a printf of the chosen reply, adding the exit-code echo back when the
 * command was wrapped. The test thread sets replies, failures and exitCode while worker threads
 * read them, hence the concurrent collections and the volatile field.
 */
package com.selderel.optimize.testing;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import io.github.muntashirakon.adb.AbsAdbConnectionManager;
import io.github.muntashirakon.adb.AdbStream;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AccessManager;
import unnamed.AdbShellExecutor;

/**
 * A shell on AccessManager's ADB path for tests: the libadb stand-in connected to a local socket.
 * Each command is recorded. A command that contains a part given to {@link #runInSh} runs in this
 * machine's sh; any other runs nowhere and is answered from a table (the reply of the longest
 * part it contains, else nothing), with {@link #exitCode}, or 1 if it contains a failing part.
 */
public final class RecordingShell extends AbsAdbConnectionManager {
    /**
     * This is the tail the executor appends to a command it wraps in parentheses; its echo prints
     * the marker followed by the exit status.
     */
    private static final String WRAP = "\n); echo __ZEC__$?";
    /**
     * Static, so closeAll reaches every shell made since it last ran, whichever test made it.
     */
    private static final List<RecordingShell> connected = new CopyOnWriteArrayList<>();

    /** The commands the app ran, without the executor's exit-code wrapper. */
    public final List<String> commands = new CopyOnWriteArrayList<>();
    /** The exit code the answered commands give. */
    public volatile int exitCode;
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final List<String> failing = new CopyOnWriteArrayList<>();
    private final List<String> realParts = new CopyOnWriteArrayList<>();
    private final ServerSocket daemon;

    private RecordingShell() throws IOException {
        // Port 0 takes a free port, and binding to the loopback address accepts only local
        // connections.
        daemon = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        reconnect();
    }

    /** Connects a new shell as AccessManager's ADB method; {@link StandIns} closes it after the test. */
    public static RecordingShell connect(Context context) {
        try {
            RecordingShell shell = new RecordingShell();
            connected.add(shell);
            // This replaces AccessManager's current ADB method, so every later ADB command in the
            // test reaches this shell.
            AccessManager.getInstance(context).adbMethod = new AdbShellExecutor(shell);
            return shell;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void reconnect() {
        // The test fails at once if the connection to this shell's own socket is not made.
        assertTrue(connect("127.0.0.1", daemon.getLocalPort()));
    }

    /** Answers commands that contain part with output. */
    public void reply(String part, String output) {
        // A later reply for the same part replaces the earlier one.
        replies.put(part, output);
    }

    /** Commands that contain part give exit code 1. */
    public void fail(String part) {
        failing.add(part);
    }

    /** Commands that contain part run in this machine's sh ("" for all of them); returns this. */
    public RecordingShell runInSh(String part) {
        realParts.add(part);
        return this;
    }

    /** True if a command started with prefix. */
    public boolean ranFirst(String prefix) {
        for (String c : commands) if (c.startsWith(prefix)) return true;
        return false;
    }

    /** True if a command contained part. */
    public boolean ran(String part) {
        for (String c : commands) if (c.contains(part)) return true;
        return false;
    }

    /** Takes the shell off AccessManager (where it is still on) and closes it. */
    static void closeAll() {
        for (RecordingShell shell : connected) {
            AccessManager access = AccessManager.instance;
            // adbMethod is reset only while this shell is still installed, so an ADB method set
            // later in the test stays in place.
            if (access != null && access.adbMethod.manager == shell) access.adbMethod = new AdbShellExecutor(null);
            try {
                // An IOException from one shell is swallowed, so the loop still goes on to the
                // remaining shells.
                shell.disconnect();
                shell.daemon.close();
            } catch (IOException ignored) {
            }
        }
        // Cleared after the loop so that the next test starts with no shells.
        connected.clear();
    }

    @Override
    public AdbStream openStream(String destination) throws IOException {
        // The destination must begin with "shell:"; the prefix is cut off without any check.
        String command = destination.substring("shell:".length());
        boolean wrapped = command.startsWith("(") && command.endsWith(WRAP);
        // A wrapped destination reads "(" + cmd + WRAP. Cutting the first character and the WRAP
        // tail leaves cmd as the app wrote it.
        if (wrapped) command = command.substring(1, command.length() - WRAP.length());
        commands.add(command);
        // A runInSh match wins over replies and fail: the unaltered destination, wrapper included,
        // goes to sh, and sh's own output and exit code come back.
        for (String part : realParts) if (command.contains(part)) return super.openStream(destination);
        String output = "", key = "";
        for (Map.Entry<String, String> e : replies.entrySet()) {
            // The longest contained key wins, and between keys of equal length the one met later
            // in map order wins. With replies for "cat" and "cat /sys/x", the command "cat
            // /sys/x/y" gets the second. No match leaves the output empty.
            if (command.contains(e.getKey()) && e.getKey().length() >= key.length()) {
                key = e.getKey();
                output = e.getValue();
            }
        }
        int code = exitCode;
        // Any failing part overrides exitCode with 1.
        for (String part : failing) if (command.contains(part)) code = 1;
        // Each single quote is closed, escaped and reopened, so printf prints the reply exactly.
        // An unwrapped command gets no exit-code line.
        return super.openStream("shell:printf '%s' '" + output.replace("'", "'\\''") + "'"
                + (wrapped ? "; echo __ZEC__" + code : ""));
    }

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
}
