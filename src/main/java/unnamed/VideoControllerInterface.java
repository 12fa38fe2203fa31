/*
 * Binder interface for video state: aspect ratio, current time, duration, ad size, mute and
 * custom-control flags, and setting lifecycle callbacks. Only the two time getters declare
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzea;

public interface VideoControllerInterface extends IInterface {
    float getAspectRatio();

    void setVideoLifecycleCallbacks(com.google.android.gms.dynamic.IObjectWrapper lifecycleCallbacks);

    com.google.android.gms.dynamic.IObjectWrapper getVideoController();

    float getCurrentTime() throws RemoteException;

    float getDuration() throws RemoteException;

    zzea getAdSize();

    boolean isMuted();

    boolean isCustomControlsEnabled();
}
