package unnamed;

import java.lang.reflect.InvocationTargetException;

/**
 * Handles an exception for a context. Reflection failures may propagate to the caller.
 */
public interface ExceptionHandler extends Dispatcher {
    void handleException(mp context, Throwable ex) throws IllegalAccessException, InvocationTargetException;
}
