/*
 * Turns ad lifecycle callbacks into numeric codes written to one shared TimingSink, held in the
 * logger field. Error callbacks map the integer read from the error to a code, and clicks are
 * split into a first click and every later click. Mute and playback toggles each choose between
 * two codes. The three clearcut event callbacks append the event to the sink's builder under the
 * sink's own lock, only while the sink is enabled, and then log their code. The one piece of
 * mutable state, hasClicked, is guarded by this listener's monitor.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.zzt;

public final class AdEventListener2 implements PreloadListener, SignalListener, ViewListener, ErrorListener, zza, DisplayListener {
    public final TimingSink logger;
    public boolean hasClicked = false;

    /**
     * Construction always logs 2, and logs 1101 as well when an extra config is passed; the config
     * object itself is not stored.
     */
    public AdEventListener2(TimingSink timingSink, ExtraConfig extraConfig) {
        this.logger = timingSink;
        timingSink.log(2);
        if (extraConfig != null) {
            timingSink.log(1101);
        }
    }

    @Override
    public final void onAdError(zze zzeVar) {
        // Integers 1 to 7 each log their own code (for example 3 logs 5 and 7 logs 106); any other
        // value, including 0 or a negative number, falls to the default and logs 4.
        int i = zzeVar.zza;
        TimingSink timingSink = this.logger;
        switch (i) {
            case 1:
                timingSink.log(101);
                return;
            case 2:
                timingSink.log(102);
                return;
            case 3:
                timingSink.log(5);
                return;
            case 4:
                timingSink.log(103);
                return;
            case 5:
                timingSink.log(104);
                return;
            case 6:
                timingSink.log(105);
                return;
            case 7:
                timingSink.log(106);
                return;
            default:
                timingSink.log(4);
                return;
        }
    }

    @Override
    public final void onEventCompleted(ClearcutEvent event) {
        TimingSink timingSink = this.logger;
        // Appends under the sink's lock so they cannot interleave with other code that locks the
        // sink. A NullPointerException from the append is handed to zzt.zzh().d and swallowed, so
        // the completion code 1102 is still logged.
        synchronized (timingSink) {
            if (timingSink.enabled) {
                try {
                    timingSink.builder.append(event);
                } catch (NullPointerException e) {
                    zzt.zzh().d("AdMobClearcutLogger.modify", e);
                }
            }
        }
        timingSink.log(1102);
    }

    @Override
    public final void onEventFailed(ClearcutEvent event) {
        TimingSink timingSink = this.logger;
        // Same guarded append as the other event callbacks; only the final code differs (1104
        // here).
        synchronized (timingSink) {
            if (timingSink.enabled) {
                try {
                    timingSink.builder.append(event);
                } catch (NullPointerException e) {
                    zzt.zzh().d("AdMobClearcutLogger.modify", e);
                }
            }
        }
        timingSink.log(1104);
    }

    @Override
    public final void onEventStarted(ClearcutEvent event) {
        TimingSink timingSink = this.logger;
        // Same guarded append; a disabled sink skips the append but 1103 is still logged.
        synchronized (timingSink) {
            if (timingSink.enabled) {
                try {
                    timingSink.builder.append(event);
                } catch (NullPointerException e) {
                    zzt.zzh().d("AdMobClearcutLogger.modify", e);
                }
            }
        }
        timingSink.log(1103);
    }

    @Override
    public final void onLoaded(LoadedEvent loadedEvent) {
        // Loaded events are wrapped in a message and dispatched to the sink rather than logged as
        // a numeric code.
        LoadedEventMessage loadedEventMessage = new LoadedEventMessage(loadedEvent);
        TimingSink timingSink = this.logger;
        timingSink.dispatch(loadedEventMessage);
    }

    @Override
    public final synchronized void onAdClicked() {
        // The method is synchronized so two concurrent clicks cannot both see false: the first
        // click logs 7 and sets the flag, and every later click logs 8.
        if (this.hasClicked) {
            this.logger.log(8);
            return;
        }
        this.logger.log(7);
        this.hasClicked = true;
    }

    @Override
    public final void onMuteChanged(boolean muted) {
        // muted true logs 1105; muted false logs 1106.
        this.logger.log(true != muted ? 1106 : 1105);
    }

    /**
     * Preload events produce no code.
     */
    @Override
    public final void onPreload(PreloadEvent preloadEvent) {
    }

    @Override
    public final synchronized void onImpression() {
        this.logger.log(6);
    }

    @Override
    public final void onPlaybackChanged(boolean playing) {
        // playing true logs 1107; playing false logs 1108.
        this.logger.log(true != playing ? 1108 : 1107);
    }

    @Override
    public final void zzg() {
        this.logger.log(3);
    }

    @Override
    public final void zzo() {
        this.logger.log(1109);
    }
}
