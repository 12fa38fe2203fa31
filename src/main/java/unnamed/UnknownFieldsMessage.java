/*
 * Every instance starts with the shared o95.f as its unknown-field store.
 */
package unnamed;

/** A generated lite message: it keeps the fields it did not recognise in {@link #zzt}. */
public abstract class UnknownFieldsMessage {
    public o95 zzt = o95.f;
}
