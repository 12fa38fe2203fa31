/*
 * Reacts to the outcome of a load started by a LoadController. A failure goes to the host's
 * onLoadFailed. A result is stored on the controller and wrapped in a new EmojiProcessor; the
 * host's queued callbacks are then drained under its write lock and posted to its handler together
 * with the new load state.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class AdLoadCallbacks extends EmojiLoadCallback {

public final LoadController owner;

public AdLoadCallbacks(LoadController owner) {

  this.owner = owner;
}

@Override
public final void onError(Throwable error) {

  owner.host.onLoadFailed(error);
}

@Override
public final void onSubscribe(LoadResult result) {

  owner.result = result;
  LoadController controller = owner;
  // Devices on SDK 34 or later get Api34Defaults.create(); older ones get createDefault().
  controller.processor =
      new EmojiProcessor(
          owner.result,
          owner.host.factory,
          owner.host.checker,
          Build.VERSION.SDK_INT >= 34 ? Api34Defaults.create() : Api34Defaults.createDefault());
  LoadHost host = owner.host;
  ArrayList arrayList = new ArrayList();
  ReadWriteLock readWriteLock = (ReadWriteLock) host.lock;
  readWriteLock.writeLock().lock();
  try {
    host.loadState = 1;
    arrayList.addAll(host.pendingCallbacks);
    host.pendingCallbacks.clear();
  } finally {
    ((ReadWriteLock) host.lock).writeLock().unlock();
  }
  host.handler.post(new InitCallbackDispatcher(arrayList, host.loadState, null));
}
}
