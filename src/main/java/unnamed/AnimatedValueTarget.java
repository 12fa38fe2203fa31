/*
 * Implementers take one int through setValue on every animation frame.
 */
package unnamed;

/** Receives each int value (usually an ARGB colour) of a running animation. */
public interface AnimatedValueTarget {
    void setValue(int value);
}
