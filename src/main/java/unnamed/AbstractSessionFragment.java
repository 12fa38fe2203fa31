/*
 * Empty abstract type that joins WrappingAdapter with the RenderTarget interface.
 */
package unnamed;

public abstract class AbstractSessionFragment extends WrappingAdapter implements RenderTarget {
}
