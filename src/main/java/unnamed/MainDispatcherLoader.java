/*
 * Builds the main-thread coroutine dispatcher once, at class load. The candidates come from a
 * fixed one-element factory array rather than a service lookup, and the first candidate only
 * decides whether a dispatcher is made. That dispatcher wraps a Handler on the main Looper. When
 * there is no candidate or no main Looper, the problem goes to Errors.report and MAIN_DISPATCHER
 * stays null, which MainDelayHolder handles by falling back to DefaultExecutor.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class MainDispatcherLoader {
    public static final kotlinx.coroutines.android.HandlerContext MAIN_DISPATCHER;

    static {
        Object first = null;
        String str = null;
        try {
            str = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {
        }
        if (str != null) {
            Boolean.parseBoolean(str);
        }
        Iterator iterator;
        try {
            iterator = Arrays.asList(new kotlinx.coroutines.android.AndroidDispatcherFactory[]{new kotlinx.coroutines.android.AndroidDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            // Any failure while creating the factory is rethrown as a ServiceConfigurationError,
            // which makes class initialization fail.
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        Iterator candidates = ((Iterable) kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.asSequence(iterator))).iterator();
        if (candidates.hasNext()) {
            first = candidates.next();
            // later candidates never replace the first one
            while (candidates.hasNext()) {
                candidates.next();
            }
        }
        kotlinx.coroutines.android.HandlerContext dispatcher = null;
        if (first != null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                dispatcher = new kotlinx.coroutines.android.HandlerContext(kotlinx.coroutines.android.HandlerDispatcherKt.asHandler(mainLooper, true), null);
            } else {
                Errors.report("The main looper is not available");
            }
        } else {
            Errors.report("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        MAIN_DISPATCHER = dispatcher;
    }
}
