/*
 * Runs the two halves of an EnhancedIntentService job. Step a handles the intent and always
 * completes its task. Step b calls the service's non-public finishTask by reflection, and it runs
 * once that task is done.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.EnhancedIntentService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** The two steps of Firebase's intent service that run as callbacks: handle an intent, then finish its task. */
public final class IntentServiceSteps {
    private IntentServiceSteps() {
    }

    /** Handles the intent off the main thread; the task completes even when handling throws. */
    public static void a(EnhancedIntentService service, Intent intent, TaskCompletionSource tcs) {
        try {
            service.handleIntent(intent);
        } finally {
            // Placed in finally so the task completes even when handleIntent throws; that
            // exception still propagates after setResult.
            tcs.setResult(null);
        }
    }

    /** The intent's task is done: the service releases its wake lock and stops once no task runs. */
    public static void b(EnhancedIntentService service, Intent intent, Task task) {
        try {
            // finishTask is not public, so it is looked up by name and made accessible; if that
            // method signature changes, the lookup throws NoSuchMethodException, which is wrapped
            // below.
            Method finish = EnhancedIntentService.class.getDeclaredMethod("finishTask", Intent.class);
            finish.setAccessible(true);
            finish.invoke(service, intent);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so that a RuntimeException from finishTask reaches
            // the caller unchanged; any other cause, Errors included, is wrapped in
            // IllegalStateException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
