/*
 * Acts only on the RES_REVERT action: it calls goAsync and resets the resolution, passing the
 * pending result to the listener so the broadcast stays open after onReceive returns.
 */
package com.selderel.optimize.overlay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.MultiTargetListener;
import unnamed.ResolutionHelper;

public final class ResolutionManager$RevertReceiver extends BroadcastReceiver {
    public static final int RECEIVER_ID = 0;

    @Override
    public final void onReceive(Context c, Intent i) {
        if (!"com.selderel.optimize.overlay.RES_REVERT".equals(i.getAction())) return;
        final BroadcastReceiver.PendingResult pending = goAsync();
        ResolutionHelper.resetResolution(c, new MultiTargetListener(pending, 23));
    }
}
