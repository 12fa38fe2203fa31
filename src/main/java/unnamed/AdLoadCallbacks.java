package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class AdLoadCallbacks extends BaseStateMachine {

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
  controller.processor =
      new RuntimeExtras(
          owner.result,
          owner.host.factory,
          owner.host.checker,
          Build.VERSION.SDK_INT >= 34 ? Api34Defaults.create() : Preconditions.createDefault());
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
  host.handler.post(new CallbackDispatcher(arrayList, host.loadState, null));
}
}
