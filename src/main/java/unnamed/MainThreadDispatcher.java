package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class MainThreadDispatcher extends BaseController {
  public final ExecutorService executor;
  public final Object lock = new Object();
  public volatile Handler mainHandler;

  public MainThreadDispatcher() {
    ThreadFactory factory = new IntBox(0);
    int corePoolSize = 4;
    executor = Executors.newFixedThreadPool(corePoolSize, factory);
  }

  public static Handler createHandler(Looper looper) {
    if (Build.VERSION.SDK_INT >= 28) {
      return PackageVersions.createHandler(looper);
    }
    try {
      return (Handler)Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE}).newInstance(new Object[]{looper, null, Boolean.TRUE});
    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
      return new Handler(looper);
    } catch (InvocationTargetException e) {
      return new Handler(looper);
    }
  }
}
