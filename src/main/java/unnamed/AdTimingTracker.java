/*
 * Counts recorded ad requests and how long the current counting window has run, with lock guarding
 * the counters. On its first call recordEvent either resets pendingCount or resumes it from store,
 * depending on how old store.zzm() is. It then raises both counts and either starts a new window
 * in store or measures the time since store.zzq(). revertEvent takes one event back off both
 * counts when AdCounterFlags.revertEnabled is on.
 */
package unnamed;

import android.os.BaseBundle;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.ads.internal.zzt;

import java.util.HashMap;

public final class AdTimingTracker {
	public int eventCount;
	public int pendingCount;
	public final zzj store;
	public long elapsedMillis;
	public final Object lock = new Object();
	public final String name;
	/**
	 * The value passed to the latest recordEvent call.
	 */
	public long lastEventTime = -1;
	/**
	 * The value passed to the first recordEvent call.
	 */
	public long firstEventTime = -1;
	public final Object statsLock = new Object();
	public int hitCount = 0;
	public int missCount = 0;
	public int retryCount = 0;
	public int failCount = 0;
	public final HashMap counterMap = new HashMap();
	public final HashMap valueMap = new HashMap();

	public AdTimingTracker(String name, zzj store) {
		eventCount = -1;
		pendingCount = -1;
		elapsedMillis = 0;
		this.name = name;
		this.store = store;
	}

	public final void recordEvent(zzm request, long eventTime) {
		synchronized (lock) {
			long storedTime = store.zzm();
			((EmptyPolicy) zzt.zzk()).getClass();
			long currentTimeMillis = System.currentTimeMillis();
			if (firstEventTime == -1) {
				// Only on the first call: if more than RESET_INTERVAL_MILLIS have passed since the
				// stored time, counting restarts from -1; otherwise it resumes from store.zzo().
				if ((currentTimeMillis - storedTime) > ((Long) zzba.zzc().a(Flags.RESET_INTERVAL_MILLIS))) {
					pendingCount = -1;
				} else {
					pendingCount = store.zzo();
				}
				firstEventTime = eventTime;
				lastEventTime = eventTime;
			} else {
				lastEventTime = eventTime;
			}
			boolean booleanValue = ((Boolean) zzba.zzc().a(Flags.COUNT_GW_REQUESTS)).booleanValue();
			BaseBundle bundle = request.zzc;
			if (!booleanValue) {
				// Unless COUNT_GW_REQUESTS is set, a request whose extras hold gw=1 returns here.
				// The timestamps are already updated but no count changes. A missing key reads as
				// 2 and is counted.
				if (bundle != null && bundle.getInt("gw", 2) == 1) {
					return;
				}
			}
			eventCount++;
			int count = pendingCount + 1;
			pendingCount = count;
			// A pendingCount of 0 marks a new window. For example, after a reset to -1 the first
			// counted event gives 0, which saves now as the start in store and zeroes
			// elapsedMillis.
			if (count == 0) {
				elapsedMillis = 0L;
				store.zzp(currentTimeMillis);
			} else {
				elapsedMillis = currentTimeMillis - store.zzq();
			}
		}
	}

	public final void revertEvent() {
		if (((Boolean) AdCounterFlags.revertEnabled.value()).booleanValue()) {
			synchronized (lock) {
				eventCount--;
				pendingCount--;
			}
		}
	}
}
