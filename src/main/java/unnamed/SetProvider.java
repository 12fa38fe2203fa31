/*
 * Single-method provider; each get call returns the set it supplies.
 */
package unnamed;

import java.util.Set;

/** A dependency-injection provider of a set (multibound values). */
public interface SetProvider {
    Set get();
}
