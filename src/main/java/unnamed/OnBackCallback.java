package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** A back-press callback with its registrations (AndroidX's fields for these are package-private). */
public class OnBackCallback {
    /** Registrations that remove this callback again. */
    public final CopyOnWriteArrayList<Cancellable> cancellables = new CopyOnWriteArrayList<>();
    /** Told when the enabled state changes; null once unregistered. */
    public Runnable enabledConsumer;
}
