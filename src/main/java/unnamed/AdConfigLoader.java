/*
 * One-time setup that stores an executor wrapper, a signal provider and a context, and reads two
 * numeric values from the zzba config accessor. The atomic started flag lets only the first
 * initialize call take effect, and later calls return without changing anything.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdConfigLoader {
  public final AtomicBoolean started = new AtomicBoolean(false);
  public final AtomicBoolean unused = new AtomicBoolean(false);
  /**
   * Both values stay -1 until initialize has read the flags.
   */
  public long timeoutMs = -1;
  public long maxAgeMs = -1;
  public AdSignalProvider2 signalsConfig;
  public SafeExecutorService listener;
  public Context context;

  public final void initialize(SafeExecutorService builder, AdSignalProvider2 signalsConfig, Context context) {
    if (started.getAndSet(true)) {
      return;
    }

    this.listener = builder;
    this.signalsConfig = signalsConfig;

    ConfigKey2 flag1 = Flags.LOADER_TIMEOUT_MS;
    this.timeoutMs = (Long) zzba.zzc().a(flag1);

    ConfigKey2 flag2 = Flags.LOADER_MAX_AGE_MS;
    this.maxAgeMs = (Long) zzba.zzc().a(flag2);

    this.context = context;
  }
}
