/*
 * Single-method interface, so a lambda can serve as the guarded work; its result comes back as
 * Object.
 */
package unnamed;

/** A piece of work run inside a guarded section; returns its result. */
public interface ValueCallback {
    Object execute2();
}
