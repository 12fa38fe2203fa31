/*
 * Static event constants for listener dispatch; each is a Consumer applied to one listener.
 */
package unnamed;

import java.util.function.Consumer;

/** The events a player's listeners can be told of. */
public final class ListenerEvents {
    /** The first frame has been rendered to the output. */
    public static final Consumer<Object> OUTPUT_EVENT = listener -> {
        // Listeners that are not Runnable are skipped without error.
        if (listener instanceof Runnable) {
            ((Runnable) listener).run();
        }
    };

    private ListenerEvents() {
    }
}
