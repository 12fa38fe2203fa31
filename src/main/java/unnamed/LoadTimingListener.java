/*
 * Reacts to load start, failure and completion events in one of two modes, picked by the
 * constructor. Mode 0 looks the signal type up in a map of timeout policies and passes the
 * matching start, failure or completion value to a sink. Mode 1 records times on a ConfigLoader,
 * but only while the TIMING_ENABLED flag reads true. It stores renderer start times and their
 * elapsed durations, and it stores loader or server-transaction start times, which also post a
 * timing task for the record. Both modes share the untyped target and sink fields, and each branch
 * casts them back to the types its constructor stored.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;

import java.util.Map;

public final class LoadTimingListener implements TimingListener {

    /**
     * 0 selects the policy-map mode and 1 the loader-timing mode; each switch sends any value
     * other than 0 to the timing branch.
     */
    public final int mode;
    public final Object target;
    public final Object sink;

    /**
     * Timing mode: target is the loader whose times are written, and sink is the record that
     * receives the posted timing task.
     */
    public LoadTimingListener(ConfigLoader loader, LoadTimingRecord record) {
        this.mode = 1;
        this.target = loader;
        this.sink = record;
    }

    /**
     * Policy mode: target maps SignalType keys to TimeoutPolicy values, and sink receives the
     * chosen timeout.
     */
    public LoadTimingListener(TimingSink sink, Map target) {
        this.mode = 0;
        this.target = target;
        this.sink = sink;
    }

    /**
     * Passes the start value of the signal type's policy to the sink, or records load start times.
     */
    @Override
    public void onLoadStart(String s, SignalType signaltype) {
        switch (mode) {
            case 0:
                Map map = (Map) target;
                // A signal type with no map entry is ignored, so nothing reaches the sink.
                if (map.containsKey(signaltype)) {
                    TimeoutPolicy timeoutpolicy = (TimeoutPolicy) map.get(signaltype);
                    ((TimingSink) sink).accept(timeoutpolicy.startTimeout);
                }
            break;

            default:
                ConfigKey2 configkey2 = Flags.TIMING_ENABLED;
                // The flag is read and cast to Boolean on each event; when it reads false, the
                // timing mode does nothing.
                if ((Boolean) zzba.zzc().a(configkey2)) {
                    if (SignalType.RENDERER == signaltype) {
                        ConfigLoader loader = (ConfigLoader) target;
                        zzt.zzk().getClass();
                        // elapsedRealtime keeps counting through deep sleep and is not shifted by
                        // wall-clock changes, so a later subtraction gives a true interval.
                        long time = SystemClock.elapsedRealtime();
                        // The loader's own monitor is taken before the field's lock, the same
                        // order used for every timing write in this class.
                        synchronized (loader) {
                            synchronized (loader.rendererLock) {
                                loader.rendererStartTime = time;
                            }
                        }
                    } else if (SignalType.PRELOADED_LOADER == signaltype || SignalType.SERVER_TRANSACTION == signaltype) {
                        ConfigLoader loader1 = (ConfigLoader) target;
                        zzt.zzk().getClass();
                        long time1 = SystemClock.elapsedRealtime();
                        synchronized (loader1) {
                            synchronized (loader1.loadLock) {
                                loader1.loadStartTime = time1;
                            }
                        }
                        LoadTimingRecordBase loadtimingrecordbase = (LoadTimingRecord) sink;
                        // The load time is read after the new start has been stored, and the task
                        // carrying it is posted through the record's provider rather than run
                        // here.
                        long timeout = loader1.getLoadTime();
                        BaseSetProvider baseSetProvider = (BaseSetProvider) loadtimingrecordbase.provider;
                        baseSetProvider.post(new TimingTask(loadtimingrecordbase, timeout, 6));
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            break;
        }
    }

    /**
     * Passes the failure value of the signal type's policy to the sink, or records the renderer duration.
     */
    @Override
    public void onLoadFailed(SignalType signaltype, String s, Throwable throwable) {
        switch(mode) {
            case 0:
                Map map = (Map) target;
                if (map.containsKey(signaltype)) {
                    TimeoutPolicy timeoutpolicy = (TimeoutPolicy) map.get(signaltype);
                    ((TimingSink) sink).accept(timeoutpolicy.failureTimeout);
                }
            break;

            default:
                ConfigKey2 configkey2 = Flags.TIMING_ENABLED;
                if ((Boolean) zzba.zzc().a(configkey2)) {
                    if (SignalType.RENDERER == signaltype) {
                        ConfigLoader loader = (ConfigLoader) target;
                        // A start time of zero counts as no renderer start seen, so no duration is
                        // written; a failure before any RENDERER start leaves rendererDuration
                        // unchanged.
                        if (loader.getRendererStartTime() != 0L) {
                            zzt.zzk().getClass();
                            // Example: a start at 10000 ms and a failure at 10450 ms store a
                            // duration of 450 ms.
                            long time = SystemClock.elapsedRealtime() - loader.getRendererStartTime();
                            synchronized (loader) {
                                synchronized (loader.durationLock) {
                                    loader.rendererDuration = time;
                                }
                            }
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            break;
        }
    }

    /**
     * Passes the completion value of the signal type's policy to the sink, or records the renderer duration.
     */
    @Override
    public void onLoadComplete(String s, SignalType signaltype) {
        switch(mode) {
            case 0:
                Map map = (Map) target;
                if (map.containsKey(signaltype)) {
                    TimeoutPolicy timeoutpolicy = (TimeoutPolicy) map.get(signaltype);
                    ((TimingSink) sink).accept(timeoutpolicy.completeTimeout);
                }
            break;

            default:
                ConfigKey2 configkey2 = Flags.TIMING_ENABLED;
                if ((Boolean) zzba.zzc().a(configkey2)) {
                    if (SignalType.RENDERER == signaltype) {
                        ConfigLoader loader = (ConfigLoader) target;
                        // Completion writes the same renderer duration as failure does, so
                        // whichever of the two arrives later overwrites the earlier value.
                        if (loader.getRendererStartTime() != 0L) {
                            zzt.zzk().getClass();
                            long time = SystemClock.elapsedRealtime() - loader.getRendererStartTime();
                            synchronized (loader) {
                                synchronized (loader.durationLock) {
                                    loader.rendererDuration = time;
                                }
                            }
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            break;
        }
    }

    @Override
    public void onEvent(String s) {
        // Neither mode reacts to plain events.
        switch (mode) {
            default:
                return;
        }
    }

    private void logMessage(String s) {}

    private void logWarning(String s) {}
}
