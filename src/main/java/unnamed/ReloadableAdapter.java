/*
 * Declares the reload call that an adapter implements; the flag is handed to the implementation.
 */
package unnamed;

/** An adapter that reloads its data (TaskDispatcher kind 12). */
public interface ReloadableAdapter {
    void reload(boolean notify);
}
