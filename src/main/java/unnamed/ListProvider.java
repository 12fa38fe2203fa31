/*
 * Supplies the string list behind a signal through one getter.
 */
package unnamed;

import java.util.List;

/** Gives a list of strings for a signal. */
public interface ListProvider {
    List<String> getList();
}
