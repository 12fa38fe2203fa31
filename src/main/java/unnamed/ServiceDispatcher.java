/*
 * One class standing in for four callback interfaces, with the int kind selecting what every
 * method does. Static instances fix kinds 3 and 22 to 25, and the constructors that take a value
 * or callback ignore their argument and fix kinds 5, 6 and 4. create builds crypto engines,
 * rankCodec scores codec names, createDefaultValue returns a DefaultEntry or an offload flag, and
 * handleEvent routes playback events to result sinks or to the audio output's listeners. Which
 * methods a given kind reaches depends on the interface the caller uses it through.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.HashMap;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public final class ServiceDispatcher implements CipherFactory, ValueFactory, EventConsumer, CodecRanker {
    public final int kind;
    /**
     * Kind 22 is handled by its own branch in handleEvent; 23, 24 and 25 take that method's
     * default branch.
     */
    public static final ServiceDispatcher CIPHER_FACTORY = new ServiceDispatcher((byte) 0, 3);
    public static final ServiceDispatcher PLAYBACK_CALLBACK = new ServiceDispatcher((byte) 0, 22);
    public static final ServiceDispatcher PLAYBACK_STATE = new ServiceDispatcher((byte) 0, 23);
    public static final ServiceDispatcher SEEK_CALLBACK = new ServiceDispatcher((byte) 0, 24);
    public static final ServiceDispatcher BUFFER_CALLBACK = new ServiceDispatcher((byte) 0, 25);

    public ServiceDispatcher(byte zero, int kind) {
        this.kind = kind;
    }

    /**
     * The argument is not stored; every instance built this way has kind 5.
     */
    public ServiceDispatcher(int value) {
        this.kind = 5;
    }

    /**
     * Both arguments are ignored and kind is fixed at 6.
     */
    public ServiceDispatcher(CallbackHandle callback, int kind) {
        this.kind = 6;
    }

    /**
     * The callback is ignored and kind is fixed at 4.
     */
    public ServiceDispatcher(CallbackSource callback) {
        this.kind = 4;
    }

    @Override
    public Object create(String transformation, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Kind 0 builds a Cipher, 1 a KeyPairGenerator and any other kind a Signature; a null
        // provider uses the default lookup, otherwise the given provider is asked.
        switch (this.kind) {
            case 0:
                return provider == null ? Cipher.getInstance(transformation) : Cipher.getInstance(transformation, provider);
            case 1:
                return provider == null ? KeyPairGenerator.getInstance(transformation) : KeyPairGenerator.getInstance(transformation, provider);
            default:
                return provider == null ? Signature.getInstance(transformation) : Signature.getInstance(transformation, provider);
        }
    }

    @Override
    public int rankCodec(Object value) {
        CodecInfo codec = (CodecInfo) value;
        HashMap cache = CodecSelector.cache;
        String str = codec.name;
        // Names starting with OMX.google or c2.android rank 1 and all others 0, so for example
        // c2.android.aac.decoder gets 1 and any other prefix 0.
        if (!str.startsWith("OMX.google")) {
            return str.startsWith("c2.android") ? 1 : 0;
        }
        return 1;
    }

    @Override
    public Object createDefaultValue() {
        // Kind 3 gives a new DefaultEntry; every other kind gives a Boolean flag.
        switch (this.kind) {
            case 3:
                return new DefaultEntry();
            default:
                int i = OffloadSupport.level;
                // TRUE only when SDK_INT is above 37 and the system property equals "false"; any
                // other value, including null, gives FALSE.
                return (Build.VERSION.SDK_INT > 37 && Objects.equals(MainThreadExecutor.getSystemProperty("persist.audio.compressed_offload_implicit_aac"), "false")) ? Boolean.TRUE : Boolean.FALSE;
        }
    }

    @Override
    public void handleEvent(Object obj) {
        switch (this.kind) {
            // Kinds 4, 5 and 6 cast the argument to ResultSink and call notifyStart, notifyQuery
            // or notifyClose in that order.
            case 4:
                ResultSink resultSink = (ResultSink) obj;
                int i = PlaybackController.state;
                resultSink.notifyStart();
                return;
            case 5:
                ResultSink resultSink2 = (ResultSink) obj;
                int i2 = PlaybackController.state;
                resultSink2.notifyQuery();
                return;
            case 6:
                ResultSink resultSink3 = (ResultSink) obj;
                int i3 = PlaybackController.state;
                resultSink3.notifyClose();
                return;
            case 7:
                TrackListener trackListener = (TrackListener) obj;
                return;
            case 8:
                TrackListener trackListener2 = (TrackListener) obj;
                return;
            case 9:
                TrackListener trackListener3 = (TrackListener) obj;
                return;
            case 10:
                TrackListener trackListener4 = (TrackListener) obj;
                return;
            case 11:
                TrackListener trackListener5 = (TrackListener) obj;
                return;
            case 12:
                TrackListener trackListener6 = (TrackListener) obj;
                return;
            case 13:
                TrackListener trackListener7 = (TrackListener) obj;
                return;
            case 14:
                TrackListener trackListener8 = (TrackListener) obj;
                return;
            case 15:
                TrackListener trackListener9 = (TrackListener) obj;
                return;
            case 16:
                TrackListener trackListener10 = (TrackListener) obj;
                return;
            case 17:
                TrackListener trackListener11 = (TrackListener) obj;
                return;
            case 18:
                TrackListener trackListener12 = (TrackListener) obj;
                return;
            case 19:
                TrackListener trackListener13 = (TrackListener) obj;
                return;
            case 22:
                AudioStreamCallback callback = (AudioStreamCallback) obj;
                AudioOutput output = callback.output;
                // Events from a callback that is no longer the output's active one, or when no
                // listener is set, are dropped.
                if (callback == output.activeCallback && output.listener != null) {
                    OutputConfig config = output.configuration;
                    int frameSize = config.frameSize;
                    long durationUs;
                    // A frame size of -1 gives no frame count, so the duration is set to
                    // Long.MIN_VALUE + 1 instead of being computed.
                    if (frameSize != -1) {
                        // Frames are the configured buffer size divided by frame size, for example
                        // 8192 bytes at 4 bytes per frame gives 2048 frames.
                        long frames = ((OutputFormat) config.format).bufferSize / frameSize;
                        TrackHolder track = output.track;
                        // getClass is called only to throw NullPointerException early if the track
                        // is null.
                        track.getClass();
                        durationUs = MainThreadExecutor.framesToDurationUs(track.audioTrack.getSampleRate(), frames);
                    } else {
                        durationUs = -9223372036854775807L;
                    }
                    // elapsedRealtime is monotonic, so this gap since the last write is not
                    // affected by wall-clock changes.
                    long elapsed = SystemClock.elapsedRealtime() - output.lastWriteTimeMs;
                    AudioEventDispatcher dispatcher = ((AudioRenderer) output.listener.target).eventDispatcher;
                    long durationMs = MainThreadExecutor.usToMs(durationUs);
                    Handler handler = (Handler) dispatcher.handler;
                    // Without a handler on the dispatcher the underrun event is discarded rather
                    // than delivered on the calling thread.
                    if (handler != null) {
                        handler.post(new UnderrunEvent(dispatcher, ((OutputFormat) output.configuration.format).bufferSize, durationMs, elapsed));
                    }
                }
                return;
            default:
                AudioStreamCallback callback2 = (AudioStreamCallback) obj;
                AudioOutput output2 = callback2.output;
                // The default branch applies the same active-callback check, then requires a
                // listener and the enabled flag before calling onWakeup, if a wakeup listener is
                // set.
                if (callback2 == output2.activeCallback) {
                    ListenerRef listenerRef = output2.listener;
                    if (listenerRef != null) {
                        if (output2.enabled) {
                            WakeupListener wakeupListener = ((AudioRenderer) listenerRef.target).wakeupListener;
                            if (wakeupListener != null) {
                                wakeupListener.onWakeup();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
