/*
 * A SignalTask that runs one of four reflective calls and stores the result in a shared
 * SignalsMessage builder. Each constructor passes two string constants and a number to SignalTask,
 * and records a stage plus the payload that stage needs. execute then invokes this.method as a
 * static method, since the receiver is null, with arguments built from that payload. Every write
 * to the shared builder happens inside a block synchronized on it, and each setter call comes
 * after copyOnWrite.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.internal.client.zzba;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;

public final class ReportTask extends SignalTask {
    public final int stage;
    public final Object payload;

    public ReportTask(SignalEnvironment environment, SignalObserver observer, int phase, StackTraceElement[] trace) {
        super(environment, "GZf/veAWBQM0/jbyrn8H67cJiuqpXpAd+9T53BBfmWzP5T3uqttu9ou0WokFZSq8", "O4B/kAjR/YQMOddpgzIrgUcoaK62iIn/Qlm3PN6Mw/o=", observer, phase, 45);
        this.stage = 2;
        this.payload = trace;
    }

    public ReportTask(SignalEnvironment environment, SignalObserver observer, int phase, ItemBatch fetch) {
        super(environment, "GPSX0oVi73Ib8ecKWrSO3VUHY/Mu2TTTkcz/0tATF/nBEKf0stmuRgI/3NEubSXp", "0ZzYmiv0qxgWNUCiGggnRm3zxanwNQmqihAv5i6tqkg=", observer, phase, 94);
        this.stage = 1;
        this.payload = fetch;
    }

    public ReportTask(SignalEnvironment environment, SignalObserver observer, int phase, View view) {
        super(environment, "VzDqK2Qhy8m7H6PB3RHMrYQm7t7BOqRME2wj8aNqSR2BjSd40n1j7ifz58mO7qiY", "hfbvGJe0nNmCGJ8Fz4w2R95AtTCJXiwOs7Bv5ryfxtw=", observer, phase, 57);
        this.stage = 3;
        this.payload = view;
    }

    public ReportTask(SignalEnvironment environment, SignalObserver observer, int phase, TimingArgs timing) {
        super(environment, "E/sg0vUYFi5Bw2LDcnUx8YELJ5gJbWpKSsyXBS4wtTA0vM6aRXc8TfjEIpMXOBOU", "C6Zx/ReDfes3xuOLYM/P73Od5EVB6nq/3rtPt/P4yDY=", observer, phase, 85);
        this.stage = 0;
        this.payload = timing;
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        int currentStage = this.stage;
        // The stage comes from the constructor used: 0 timing arguments, 1 item batch, 2 stack
        // trace, 3 (default) view.
        switch (currentStage) {
            case 0: {
                TimingArgs times = (TimingArgs)this.payload;
                // The reflective call returns two longs: index 0 is stored as the start time and
                // index 1 as the first time.
                long[] startAndFirst = (long[])this.method.invoke(null, new Object[]{times.first, times.second, times.third, times.fourth});
                ForwardingBase dov = this.builder;
                synchronized (dov) {
                    long value = startAndFirst[0];
                    dov.copyOnWrite();
                    ((SignalsMessage)dov.instance).setStartTime(value);
                    value = startAndFirst[1];
                    dov.copyOnWrite();
                    ((SignalsMessage)dov.instance).setFirstTime(value);
                }
                return;
            }
            case 1: {
                ItemBatch fetch = (ItemBatch)this.payload;
                Object[] args = new Object[]{fetch.items};
                // The items go to the call and the batch field is swapped for an empty list before
                // invoking, so the batch no longer holds them afterwards.
                fetch.items = Collections.emptyList();
                int result = (Integer)this.method.invoke(null, args);
                ForwardingBase dov = this.builder;
                synchronized (dov) {
                    // The integer result passes through ObjectWrapperHelper.toCode before it is
                    // stored as the list result.
                    int code = ObjectWrapperHelper.toCode(result);
                    dov.copyOnWrite();
                    ((SignalsMessage)dov.instance).setListResult(code);
                }
                return;
            }
            case 2: {
                StackTraceElement[] stackTraceElements = (StackTraceElement[])this.payload;
                // A null trace, like a null view in the default stage, returns without touching
                // the builder.
                if (stackTraceElements == null) return;
                String result = (String)this.method.invoke(null, new Object[]{stackTraceElements});
                StackSignal signal = new StackSignal(result);
                ForwardingBase dov = this.builder;
                synchronized (dov) {
                    long value = signal.value;
                    dov.copyOnWrite();
                    ((SignalsMessage)dov.instance).setStackValue(value);
                    // Stack state is 1 when state is true, 2 when false, and 3 when hasState is
                    // false; for example, hasState true with state false stores 2.
                    if ((Boolean)signal.hasState) {
                        int state = ((Boolean)signal.state).booleanValue() ? 1 : 2;
                        dov.copyOnWrite();
                        ((SignalsMessage)dov.instance).setStackState(state);
                    } else {
                        dov.copyOnWrite();
                        ((SignalsMessage)dov.instance).setStackState(3);
                    }
                }
                return;
            }
            default: {
                View view = (View)this.payload;
                if (view == null) return;
                Object[] args = new Object[4];
                args[0] = view;
                AdFlag minLatencyFlag = AdFlags.REPORT_MIN_LATENCY;
                // Two flags read through zzba.zzc() are passed to the reflective call. They also
                // decide below whether the start and min-latency values go into the TimingMessage.
                Boolean includeMinLatency = (Boolean)zzba.zzc().a(minLatencyFlag);
                AdFlag startFlag = AdFlags.REPORT_START;
                Boolean includeStart = (Boolean)zzba.zzc().a(startFlag);
                args[1] = this.environment.context.getResources().getDisplayMetrics();
                args[2] = includeMinLatency;
                args[3] = includeStart;
                String encoded = (String)this.method.invoke(null, args);
                TimingValues timings = new TimingValues(14);
                // Map keys 0 to 4 fill end, first event, last event, min latency and start. When
                // parsing returns null, the TimingValues keep their initial values.
                HashMap<Integer, Long> serverTimingHeaderMap = ParseUtils.parseLongMap(encoded);
                if (serverTimingHeaderMap != null) {
                    timings.endNanos = serverTimingHeaderMap.get(0);
                    timings.firstEventNanos = serverTimingHeaderMap.get(1);
                    timings.lastEventNanos = serverTimingHeaderMap.get(2);
                    timings.minLatencyNanos = serverTimingHeaderMap.get(3);
                    timings.startNanos = serverTimingHeaderMap.get(4);
                }
                // The timing message is built outside the lock, so only the final setTiming runs
                // while synchronized on the shared builder.
                ForwardingBase timingBuilder = TimingMessage.newBuilder();
                long endNanos = timings.endNanos;
                timingBuilder.copyOnWrite();
                ((TimingMessage)timingBuilder.instance).setEndNanos(endNanos);
                long firstEventNanos = timings.firstEventNanos;
                timingBuilder.copyOnWrite();
                ((TimingMessage)timingBuilder.instance).setFirstEventNanos(firstEventNanos);
                long lastEventNanos = timings.lastEventNanos;
                timingBuilder.copyOnWrite();
                ((TimingMessage)timingBuilder.instance).setLastEventNanos(lastEventNanos);
                if (includeStart) {
                    long startNanos = timings.startNanos;
                    timingBuilder.copyOnWrite();
                    ((TimingMessage)timingBuilder.instance).setStartNanos(startNanos);
                }
                if (includeMinLatency) {
                    long minLatencyNanos = timings.minLatencyNanos;
                    timingBuilder.copyOnWrite();
                    ((TimingMessage)timingBuilder.instance).setMinLatencyNanos(minLatencyNanos);
                }
                ForwardingBase dov = this.builder;
                TimingMessage timingMessage = (TimingMessage)timingBuilder.build();
                synchronized (dov) {
                    dov.copyOnWrite();
                    ((SignalsMessage)dov.instance).setTiming(timingMessage);
                }
                return;
            }
        }
    }
}
