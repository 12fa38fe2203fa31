/*
 * Coroutine exception handler that forwards coroutine failures to the thread's uncaught-exception
 * pre-handler, found by reflection, but only below API 28; from 28 on it returns at once. The
 * lookup runs on first use, and its result, a Method or null, is cached in the volatile field.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class UncaughtExceptionDelegate extends kotlin.coroutines.AbstractCoroutineContextElement implements ExceptionHandler {
  // Holds `this` until the reflective lookup has run, then the found Method or null.
  private volatile Object _preHandler = this;

  public UncaughtExceptionDelegate() {
    super(kotlinx.coroutines.CoroutineExceptionHandler.Key);
  }

  @Override
  public final void handleException(kotlin.coroutines.CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
    if (Build.VERSION.SDK_INT >= 28) {
      return;
    }

    // Only a public static Thread.getUncaughtExceptionPreHandler() is used
    Method preHandler = null;
    // `this` marks the field as not yet looked up; a failed lookup caches null, so it is never
    // retried.
    if (_preHandler == this) {
      try {
        preHandler = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
        if (!Modifier.isPublic(preHandler.getModifiers()) || !Modifier.isStatic(preHandler.getModifiers())) preHandler = null;
      } catch (Throwable ignored) { }

      _preHandler = preHandler;
    } else {
      preHandler = (Method) _preHandler;
    }

    Thread.UncaughtExceptionHandler handler = null;
    // Exceptions from invoke reach the caller; a null or non-handler result means nothing is
    // forwarded.
    Object result = (preHandler != null) ? preHandler.invoke(null) : null;
    if (result instanceof Thread.UncaughtExceptionHandler)
      handler = (Thread.UncaughtExceptionHandler) result;

    if (handler != null)
      handler.uncaughtException(Thread.currentThread(), exception);
  }
}
