/*
 * Both kinds reschedule themselves on the fragment's handler, so a task keeps running until its
 * guard fails. Kind 1 stops once the OTG panel is inactive; kind 0 stops when the live row is
 * missing or hidden, or when the fragment is not resumed.
 */
package unnamed;

import java.text.DateFormat;
import java.util.Date;

/**
 * The pair screen's repeating tasks. Kind 1 polls the ADB connection while the OTG panel waits for
 * the computer (role 't') and refreshes the card with the result; kind 0 updates the live row
 * (the access in use and the time) once a second while it shows.
 */
public final class PollTask implements Runnable {
    public final PusatFragment controller;
    public final int kind;

    public PollTask(PusatFragment controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        PusatFragment f = controller;
        if (kind == 1) {
            if (!f.isOtgActive()) return;
            AdbTcpipManager mgr = f.service.rootService;
            ConnectCallback done = new MultiTargetListener(this, 0);
            // The probe runs on a new thread each time because it may block; its result is posted
            // back to the handler, so the listener runs on the handler's thread.
            new Thread(() -> {
                // Off the main thread isConnected() probes the connection itself.
                boolean connected = mgr.isConnected();
                f.handler.post(() -> done.onStatus(null, connected));
            }, "selderel-otg-poll").start();
            // Rescheduled without waiting for the probe, so the next poll comes 1.5 s later
            // whatever the probe does.
            f.handler.postDelayed(this, 1500L);
            return;
        }
        if (f.livePath == null || !f.resumed || f.liveRow.getVisibility() != android.view.View.VISIBLE) return;
        String label = f.service.getAccessLabel();
        // A null label shows as empty text.
        f.livePath.setText(label == null ? "" : label);
        f.liveTime.setText(DateFormat.getTimeInstance(DateFormat.MEDIUM).format(new Date()));
        f.handler.postDelayed(this, 1000L);
    }
}
