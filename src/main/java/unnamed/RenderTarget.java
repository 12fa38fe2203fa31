package unnamed;

/**
 * Marks an {@link AbstractResult} whose state may be read directly (no get() call) when another
 * future takes over its result.
 */
public interface RenderTarget {
}
