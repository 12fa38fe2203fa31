/*
 * Runs one of four steps on an AccessManager, chosen by kind. Kind 0 probes port 5555 and, if a
 * connection succeeds, posts kind 1 to the main handler, which asks the root service to start TCP
 * mode on that port. Kind 2 runs a command and posts whether its output matched. Any other kind
 * triggers a status notification.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class AdbProbeTask implements Runnable {
    public final int kind;
    public final AccessManager owner;

    public AdbProbeTask(AccessManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        AccessManager accessManager = this.owner;
        boolean matched = true;
        switch (kind) {
            case 0:
                // The probe is skipped when the manager is privileged, or when the root service is
                // busy or already connected.
                if (!accessManager.isNotPrivileged()) {
                    return;
                }
                if (accessManager.rootService.busy || accessManager.rootService.isConnected()) {
                    return;
                }
                // The connect blocks for up to 300 ms. Any IOException, including a timeout, ends
                // the task silently, and try-with-resources closes the socket either way.
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress("", 5555), 300);
                } catch (IOException e) {
                    return;
                }
                accessManager.mainHandler.post(new AdbProbeTask(accessManager, 1));
                return;
            case 1:
                // The busy flag is checked again because it may have changed between the probe and
                // this posted step.
                if (accessManager.rootService.busy) {
                    return;
                }
                accessManager.rootService.startTcpip(5555, new MultiTargetListener(accessManager, 1));
                return;
            case 2:
                CodeLabel label = accessManager.rootMethod.runCommand("");
                // A match needs both label.isZero() and trimmed label text of exactly "0". For
                // example, " 0\n" trims to "0" and matches if isZero() is also true.
                if (!label.isZero() || !label.label.trim().equals("0")) {
                    matched = false;
                }
                accessManager.mainHandler.post(new RootStatusTask(accessManager, matched, 0));
                return;
            default:
                accessManager.notifyStatusChanged();
                return;
        }
    }
}
