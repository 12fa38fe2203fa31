/*
 * Holds a shared identity key and one helper for lite messages. createUnknownFields gives a
 * message its own unknown-field set the first time it is asked for one, replacing the shared empty
 * instance.
 */
package unnamed;

/**
 * Shared keys and hooks: {@link #KEY} is the key of a coroutine context's dispatcher (its
 * continuation interceptor); {@link #createUnknownFields} gives a lite message's own, mutable
 * unknown-field set.
 */
public final class ApplicationKey {
    /**
     * A fresh Object, so it is equal only to itself and works as a lookup key.
     */
    public static final Object KEY = new Object();

    private ApplicationKey() {
    }

    /** The message's unknown fields, replacing the shared empty set by a new mutable one first. */
    public static Object createUnknownFields(Object message) {
        UnknownFieldsMessage m = (UnknownFieldsMessage) message;
        // Compares by identity: only the shared o95.f is replaced, so later calls return the
        // message's existing set.
        if (m.zzt == o95.f) m.zzt = new o95(0, new int[8], new Object[8], true);
        return m.zzt;
    }
}
