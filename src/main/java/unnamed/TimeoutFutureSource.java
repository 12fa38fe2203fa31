/*
 * Supplies a future in one of two modes that the constructor fixes. Mode 0 returns an already
 * completed TimestampSignal stamped with the current wall-clock time. Mode 1 wraps another
 * SignalProvider's future with an optional deadline and a catch-all fallback. The delegate and
 * scheduler fields are typed Object and cast according to mode, so each must hold what its
 * constructor stored.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimeoutFutureSource implements SignalProvider {
	
	public final int mode;
	public final Object delegate;
	
	public TimeoutFutureSource(TimeSource timeSource, SignalParams params, long timeout) {
		this.mode = 0;
		this.delegate = timeSource;
		// In mode 0 the scheduler field holds the SignalParams, not an executor.
		this.scheduler = params;
		this.timeoutMillis = timeout;
	}
	
	public TimeoutFutureSource(SignalProvider provider, long timeout, ScheduledExecutorService scheduledExecutorService) {
		this.mode = 1;
		this.delegate = provider;
		this.timeoutMillis = timeout;
		this.scheduler = scheduledExecutorService;
	}
	
	public final Object scheduler;
	public final long timeoutMillis;
	
    @Override
    public final ListenableTask createFuture() {
		switch (this.mode) {
			case 0: {
			    final SignalParams params = (SignalParams) this.scheduler;
			    
			    long now = System.currentTimeMillis();
			    long timeout = this.timeoutMillis;
			    
			    return DispatchHelper.immediateFuture(new TimestampSignal(params, now, timeout));
			}
		
			default: {
			    ListenableTask future = ((SignalProvider) this.delegate).createFuture();
			    ConfigKey2 flag = Flags.useMicrosecondTimeouts;
			    // The flag is read on each call and decides whether timeoutMillis counts
			    // microseconds or milliseconds.
			    boolean useMicros = ((Boolean) zzba.zzc().a(flag)).booleanValue();
			    TimeUnit timeUnit = useMicros ? TimeUnit.MICROSECONDS : TimeUnit.MILLISECONDS;
			    
			    long timeout = this.timeoutMillis;
			    
			    // A timeout of zero or less adds no deadline.
			    if (timeout > 0) {
			        future = DispatchHelper.withTimeout(future, timeout, timeUnit, (ScheduledExecutorService) this.scheduler);
			    }
			    
			    return DispatchHelper.catching(future, Throwable.class, new FallbackHandler(this, 8), AppGlobals.defaultExecutor);
			}
		}
    }
    
    @Override
    public final int getFutureType() {
		switch (this.mode) {
			case 0:
			    return 4;
			default:
			    return ((SignalProvider) this.delegate).getFutureType();
		}
    }
}
