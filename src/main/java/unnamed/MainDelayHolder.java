package unnamed;

public abstract class MainDelayHolder {

    public static final Dispatcher2 DELAY;

    static {
        String property = null;
        try {
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException e) {
        }
        Dispatcher2 delay;
        if (property == null || !Boolean.parseBoolean(property)) {
            delay = DefaultDispatcher.INSTANCE;
        } else {
            MainDispatcher mainDispatcher = MainDispatcherLoader.MAIN_DISPATCHER;
            delay = mainDispatcher;
            if (delay == null) {
                delay = DefaultDispatcher.INSTANCE;
            }
        }
        DELAY = delay;
    }

}
