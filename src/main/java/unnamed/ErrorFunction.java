/*
 * Single-method fallback: apply receives the failure and returns the value to use instead.
 */
package unnamed;

/**
 * Maps a failure to a fallback result.
 */
public interface ErrorFunction {
    Object apply(Object input);
}
