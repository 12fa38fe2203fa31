/*
 * Chooses the coroutine Delay once, at class load. It uses the main-thread dispatcher only when
 * the property kotlinx.coroutines.main.delay parses as true and that dispatcher exists, and uses
 * DefaultExecutor otherwise.
 */
package unnamed;

public abstract class MainDelayHolder {

    public static final kotlinx.coroutines.Delay DELAY;

    static {
        String property = null;
        try {
            // A SecurityException leaves the property null, which selects DefaultExecutor.
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException e) {
        }
        kotlinx.coroutines.Delay delay;
        if (property == null || !Boolean.parseBoolean(property)) {
            delay = kotlinx.coroutines.DefaultExecutor.INSTANCE;
        } else {
            kotlinx.coroutines.android.HandlerContext mainDispatcher = MainDispatcherLoader.MAIN_DISPATCHER;
            delay = mainDispatcher;
            if (delay == null) {
                delay = kotlinx.coroutines.DefaultExecutor.INSTANCE;
            }
        }
        DELAY = delay;
    }

}
