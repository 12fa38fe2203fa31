/*
 * Callback stub that passes results to the listener inside the wrapped AdsHolder. Settings are
 * handed on as their zzb() value, and each file descriptor is wrapped in an auto-closing input
 * stream paired with preload info before it is handed to listener.zzc.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.ads.internal.util.zzba;

public final class FileDescriptorCallback extends DescriptorCallbackStub {
    public final AdsHolder callback;

    public FileDescriptorCallback(AdsHolder callback) {
        this.callback = callback;
    }

    @Override
    public final void onSettingsReceived(zzba settings) {
        this.callback.listener.zzd(settings.zzb());
    }

    @Override
    public final void onFileDescriptorReceived(ParcelFileDescriptor fileDescriptor, PreloadEvent preloadInfo) {
        // The auto-close wrapper closes the descriptor when that inner stream is closed.
        PreloadStream inputStream = new PreloadStream(new ParcelFileDescriptor.AutoCloseInputStream(fileDescriptor), preloadInfo);
        this.callback.listener.zzc(inputStream);
    }

    @Override
    public final void onFileDescriptorSent(ParcelFileDescriptor fileDescriptor) {
        // This callback brings no preload info, so the holder's defaultPreloadInfo is paired with
        // the stream.
        PreloadStream inputStream = new PreloadStream(new ParcelFileDescriptor.AutoCloseInputStream(fileDescriptor), this.callback.defaultPreloadInfo);
        this.callback.listener.zzc(inputStream);
    }
}
