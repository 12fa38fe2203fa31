/*
 * Caches the first value its delegate provider returns and gives that same object back on every
 * later get. It uses a volatile fast path and takes a lock only while the value is unset. The
 * UNINITIALIZED sentinel marks the unset state, so a null result is cached too. of() returns an
 * existing LazyScopedProvider as is, so wrapping twice never adds a layer.
 */
package unnamed;

public final class LazyScopedProvider implements javax.inject.Provider {
    public static final Object UNINITIALIZED = new Object();

    public volatile Object instance;
    public volatile javax.inject.Provider delegate;

    public static LazyScopedProvider of(javax.inject.Provider delegate) {
        LazyScopedProvider obj;
        if (delegate instanceof LazyScopedProvider) {
            obj = (LazyScopedProvider) delegate;
        } else {
            obj = new LazyScopedProvider();
            obj.instance = UNINITIALIZED;
            obj.delegate = delegate;
        }
        return obj;
    }

    @Override
    public final Object get() {
        Object obj = instance;
        Object result = UNINITIALIZED;
        if (obj != result) {
            return obj;
        } else {
            Object t;
            synchronized (this) {
                t = instance;
                if (t == result) {
                    // The lock is reentrant, so if delegate.get() calls back into get on the same
                    // thread, that inner call can store a value first; the re-read below accepts
                    // it only if it is the same object.
                    t = delegate.get();
                    Object obj2 = instance;
                    if (obj2 == result || obj2 == t) {
                        instance = t;
                        // The delegate is released once a value is stored, and later calls never
                        // reach it.
                        delegate = null;
                    } else {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning "
                                        + "different results: "
                                        + obj2
                                        + " & "
                                        + t
                                        + ". "
                                        + "This is likely due to a circular dependency."
                        );
                    }
                }
            }
            return t;
        }
    }
}
