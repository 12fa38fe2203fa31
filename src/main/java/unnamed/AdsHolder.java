package unnamed;

import java.io.InputStream;

/** Holds the listener of a preload and the preload event used when a call brings none. */
public final class AdsHolder {
    /** Told of received settings and of each received stream. */
    public interface Listener {
        void zzd(String settings);

        void zzc(InputStream stream);
    }

    public final Listener listener;
    public final PreloadEvent defaultPreloadInfo;

    public AdsHolder(Listener listener, PreloadEvent defaultPreloadInfo) {
        this.listener = listener;
        this.defaultPreloadInfo = defaultPreloadInfo;
    }
}
