/*
 * A single callback with one flag; false covers every change that is neither an add nor a pick.
 */
package unnamed;

/** Told when the user's game library changes; {@code added} is true when a game was added or picked. */
public interface IslandListener {
    void onLibraryChanged(boolean added);
}
