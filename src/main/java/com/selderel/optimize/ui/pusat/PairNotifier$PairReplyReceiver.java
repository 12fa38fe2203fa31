package com.selderel.optimize.ui.pusat;

import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selderel.optimize.R;

import unnamed.AccessManager;
import unnamed.AdbTcpipManager;
import unnamed.CommentParser;
import unnamed.MediaUtils;
import unnamed.MultiCallback;
import unnamed.TaskRunnable2;

/** Menerima kode pairing dari balasan notifikasi (RemoteInput {@code "code"}) dan
 *  memulai pairing ADB di thread terpisah bila belum ada pairing yang berjalan. */
public class PairNotifier$PairReplyReceiver extends BroadcastReceiver {
    /** Request code of the reply PendingIntent that PairNotifier posts. */
    public static final int requestCode = PairNotifier.REPLY_REQUEST_CODE;

    @Override public final void onReceive(Context ctx, Intent intent) {
        Context c = MediaUtils.applyAppLocale(ctx.getApplicationContext());
        Bundle b = RemoteInput.getResultsFromIntent(intent);
        CharSequence raw = b == null ? null : b.getCharSequence(
                "code");
        // Ambil hanya digit dari kode yang diketik.
        String code = raw == null ? "" : raw.toString().replaceAll(
                "\\D", "");
        // Exactly six digits are needed. Otherwise the method returns before goAsync, so the
        // broadcast ends normally.
        if (code.length() != 6) {
            CommentParser.showStatus(c, c.getString(
                    R.string.gl_pair_need6_retry), true, false);
            return;
        }
        AdbTcpipManager a = AccessManager.getInstance(c)
                .rootService;
        // While a pairing runs, the reply is dropped without any status message.
        if (a.busy) return;
        CommentParser.showStatus(c, c.getString(R.string.gl_pairing),
                false, false);
        // goAsync lets the broadcast outlive onReceive. The PendingResult goes to done and has to
        // be finished once pairing ends.
        PendingResult pr = goAsync();
        MultiCallback done = new MultiCallback(11, c, pr);
        if (!a.busy) {
            // busy is set here, before the worker starts, so later replies stop at the check
            // above.
            a.busy = true;
            new Thread(new TaskRunnable2(0, a, code, done),
                    "selderel-adb-pair").start();
        }
    }
}
