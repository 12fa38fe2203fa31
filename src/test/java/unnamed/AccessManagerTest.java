/*
 * Checks that AccessManager runs shell commands through its ADB executor only while the ADB
 * connection is up, and returns code -1 before connecting and after disconnecting. A ServerSocket
 * on a free loopback port is the daemon to connect to; each command's exit code and output come
 * back in a CodeLabel.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.github.muntashirakon.adb.AbsAdbConnectionManager;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.PrivateKey;
import java.security.cert.Certificate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Shell commands run through the ADB path only while it is connected; without access, -1. */
@RunWith(RobolectricTestRunner.class)
public class AccessManagerTest {

    @Test
    public void commandsRunThroughAdbWhileConnectedElseMinusOne() throws Exception {
        // The singleton is cleared so getInstance builds a new manager for this test, not one that
        // another test set up.
        AccessManager.instance = null;
        AccessManager access = AccessManager.getInstance(RuntimeEnvironment.getApplication());
        AbsAdbConnectionManager adb = new AbsAdbConnectionManager() {
            @Override public String getDeviceName() { return "test"; }
            // No key or certificate is supplied, and the connect below still succeeds against the
            // local socket.
            @Override public PrivateKey getPrivateKey() { return null; }
            @Override public Certificate getCertificate() { return null; }
        };
        adb.setHostAddress("127.0.0.1");
        access.adbMethod = new AdbShellExecutor(adb);
        assertEquals(-1, access.executeCommand("echo hi").code);

        // Port 0 takes any free port, with a backlog of 1; try-with-resources closes the socket
        // after the block.
        try (ServerSocket daemon = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            assertTrue(adb.connect(daemon.getLocalPort()));
            CodeLabel result = access.executeCommand("echo hi; exit 3");
            assertEquals(3, result.code);
            assertEquals("hi\n", result.label);

            adb.disconnect();
            assertEquals(-1, access.executeCommand("echo hi").code);
        }
    }
}
