/*
 * Forwards video start, pause and end events from the public VideoController callbacks to a remote
 * zzed object. That object is looked up from the host's video controller on every event. A missing
 * controller, a null zzed, or a RemoteException during the lookup drops the event without logging.
 * A RemoteException while forwarding is logged through zzo.zzj.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.client.zzea;
import com.google.android.gms.ads.internal.client.zzed;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;

public final class VideoLifecycleForwarder extends VideoController.VideoLifecycleCallbacks {
    public final VideoHost delegate;

    public VideoLifecycleForwarder(VideoHost videoHost) {
        this.delegate = videoHost;
    }

    @Override // com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks
    public final void onVideoEnd() {
        zzed lifecycleCallbacks = null;
        // The controller is fetched on each event rather than cached, so it reflects the host's
        // current controller.
        zzea videoController = this.delegate.getVideoController();
        if (videoController != null) {
            try {
                lifecycleCallbacks = videoController.zzo();
            } catch (RemoteException unused) {
            }
        }
        // Returns silently when no controller exists or the lookup threw.
        if (lifecycleCallbacks == null) {
            return;
        }
        try {
            // End events are forwarded by calling zzh on the object.
            lifecycleCallbacks.zzh();
        } catch (RemoteException e) {
            int ignored = zze.zza;
            zzo.zzj("Unable to call onVideoEnd()", e);
        }
    }

    @Override // com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks
    public final void onVideoPause() {
        zzed lifecycleCallbacks = null;
        zzea videoController = this.delegate.getVideoController();
        if (videoController != null) {
            try {
                lifecycleCallbacks = videoController.zzo();
            } catch (RemoteException unused) {
            }
        }
        if (lifecycleCallbacks == null) {
            return;
        }
        try {
            // Pause events are forwarded by calling zzg.
            lifecycleCallbacks.zzg();
        } catch (RemoteException e) {
            int ignored = zze.zza;
            zzo.zzj("Unable to call onVideoEnd()", e);
        }
    }

    @Override // com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks
    public final void onVideoStart() {
        zzed lifecycleCallbacks = null;
        zzea videoController = this.delegate.getVideoController();
        if (videoController != null) {
            try {
                lifecycleCallbacks = videoController.zzo();
            } catch (RemoteException unused) {
            }
        }
        if (lifecycleCallbacks == null) {
            return;
        }
        try {
            // Start events are forwarded by calling zze.
            lifecycleCallbacks.zze();
        } catch (RemoteException e) {
            int ignored = zze.zza;
            zzo.zzj("Unable to call onVideoEnd()", e);
        }
    }
}
