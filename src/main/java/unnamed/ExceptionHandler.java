/*
 * Coroutine context element that receives a throwable along with the context in which it arose.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public interface ExceptionHandler extends kotlin.coroutines.CoroutineContext.Element {
    void handleException(kotlin.coroutines.CoroutineContext context, Throwable ex) throws IllegalAccessException, InvocationTargetException;
}
