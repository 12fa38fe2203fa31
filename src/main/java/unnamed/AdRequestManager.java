/*
 * Delays each ad request until pendingFuture is set, then runs it on executor once that future
 * completes. The dependencies come from the builder, but the AdCache and AdStore are created new
 * for each manager. Every public method is synchronized and does nothing while pendingFuture is
 * null; requestJson returns ConfigHolder2.EMPTY in that case. Otherwise each method wraps its
 * arguments, plus this manager, in a task. requestJson chains that task through
 * DispatchHelper.transformAsync and returns the result, while the other three attach it as a
 * listener and return nothing.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.zza;

import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class AdRequestManager {

  public final Context context;
  public final zza adLoader;
  public final Executor executor;
  public final SignalHelper signalHelper;
  public final VersionInfoParcel versionInfo;
  public final AdCache cache;
  public final AdGateway gateway;
  public final TimeoutConfig timeouts;
  public final AdSignalProvider2 listenerHub;

  public final WorkerPool pool;
  public final AdSettings settings;
  public final EventDelegate eventSink;
  public final AdStore store;

  /**
   * Every request method reads this under the manager's lock, and while it is null, requests are
   * dropped and nothing is queued for later.
   */
  public PendingTask pendingFuture;

  public AdRequestManager(AdRequestManagerBuilder requestManagerBuilder) {
    context = requestManagerBuilder.context;
    executor = requestManagerBuilder.executor;
    signalHelper = requestManagerBuilder.signalHelper;
    versionInfo = requestManagerBuilder.versionInfo;
    adLoader = requestManagerBuilder.adLoader;
    // Only the cache and the store are created here; every other dependency is shared with
    // whatever else the builder supplied.
    cache = new AdCache();
    store = new AdStore();
    gateway = requestManagerBuilder.gateway;
    timeouts = requestManagerBuilder.timeouts;
    listenerHub = requestManagerBuilder.listenerHub;
    settings = requestManagerBuilder.settings;
    pool = requestManagerBuilder.pool;
    eventSink = requestManagerBuilder.eventSink;
  }

  /**
   * The returned task depends on pendingFuture, so a failure or cancellation there reaches the
   * caller instead of the JSON task running.
   */
  public final synchronized ListenableTask requestJson(String adUnitId, JSONObject json) {
    if (pendingFuture == null) {
      return ConfigHolder2.EMPTY;
    }
    return DispatchHelper.transformAsync(
        pendingFuture,
        new JsonRequestTask(2, this, adUnitId, json),
        executor
    );
  }

  public final synchronized void postWhenReady(String adUnitId, Visitor configSetter) {
    if (pendingFuture == null) {
      return;
    }
    // The future is copied into a local so that the listener and the addListener call both use the
    // same instance.
    AbstractResult finalFuture = pendingFuture;
    BaseSetProvider loadTask = new BaseSetProvider(
        16,
        this,
        adUnitId,
        configSetter
    );
    finalFuture.addListener(
        new ListenerRunnable(0, finalFuture, loadTask),
        executor
    );
  }

  public final synchronized void notifyWhenReady(String adUnitId, Visitor listenerSetter) {
    if (pendingFuture == null) {
      return;
    }
    CallbackTask task = new CallbackTask(this, adUnitId, listenerSetter);
    AbstractResult f = pendingFuture;
    f.addListener(new ListenerRunnable(0, f, task), executor);
  }

  public final synchronized void sendMapWhenReady(Map map) {
    if (pendingFuture == null) {
      return;
    }
    MultiRoleHolder task = new MultiRoleHolder(this, map);
    AbstractResult f = pendingFuture;
    f.addListener(new ListenerRunnable(0, f, task), executor);
  }
}
