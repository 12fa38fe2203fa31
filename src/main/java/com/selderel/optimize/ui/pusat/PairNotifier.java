/*
 * Posts one notification under a fixed id, so each call replaces the previous text. A call with
 * askCode adds a reply action whose RemoteInput "code" goes to the named receiver as a broadcast.
 * A call without it shows a status that stays until done marks a final result, which the user can
 * then dismiss.
 */
package com.selderel.optimize.ui.pusat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;

import com.selderel.optimize.R;

/**
 * The wireless-debugging pairing notification. It asks for the 6-digit code as a reply (RemoteInput
 * "code", delivered to PairNotifier$PairReplyReceiver) and later shows the pairing status
 * and result in its place.
 */
public final class PairNotifier {
    public static final String CHANNEL = "selderel_pair";
    public static final int NOTIFICATION_ID = 4103;
    /** Request code of the reply PendingIntent. */
    public static final int REPLY_REQUEST_CODE = 4104;
    /** The receiver of the code reply (named as in the manifest). */
    public static final String RECEIVER = "com.selderel.optimize.ui.pusat.PairNotifier$PairReplyReceiver";

    private PairNotifier() {
    }

    /** Posts the code request: the text and a reply action for the code. */
    public static void showPrompt(Context context) {
        post(context, context.getString(R.string.gl_pair_prompt), true, false);
    }

    /**
     * Posts text in the pairing notification. With askCode it offers the code reply again; done
     * marks a final result, which the user can swipe away; otherwise it stays while pairing runs.
     */
    public static void post(Context context, String text, boolean askCode, boolean done) {
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        if (nm == null) return;
        // The channel is created on every post. Creating a channel that already exists does not
        // change its importance, so the first creation sets it.
        nm.createNotificationChannel(new NotificationChannel(CHANNEL,
                context.getString(R.string.gl_pair_title), NotificationManager.IMPORTANCE_HIGH));
        // Code prompts alert again each time, while status updates replace the text silently.
        Notification.Builder b = new Notification.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.ic_selderel_mark)
                .setContentTitle(context.getString(R.string.gl_pair_title))
                .setContentText(text)
                .setOnlyAlertOnce(!askCode)
                .setOngoing(!askCode && !done)
                .setAutoCancel(done);
        if (askCode) {
            // An explicit class name sends the reply only to that receiver.
            Intent reply = new Intent().setClassName(context, RECEIVER);
            // FLAG_MUTABLE lets the system add the typed code to the intent. FLAG_UPDATE_CURRENT
            // reuses one PendingIntent for every prompt.
            PendingIntent pi = PendingIntent.getBroadcast(context, REPLY_REQUEST_CODE,
                    reply, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            RemoteInput input = new RemoteInput.Builder("code")
                    .setLabel(context.getString(R.string.gl_pair_reply)).build();
            b.addAction(new Notification.Action.Builder(null, context.getString(R.string.gl_pair_reply), pi)
                    .addRemoteInput(input).build());
        }
        // The same id replaces any earlier prompt or status instead of adding a new notification.
        nm.notify(NOTIFICATION_ID, b.build());
    }
}
