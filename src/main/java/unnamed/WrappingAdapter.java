package unnamed;

/**
 * Base class for results that can be wrapped around any {@link ListenableTask}.
 */
public abstract class WrappingAdapter extends AbstractResult {
    public static WrappingAdapter wrap(final ListenableTask input) {
        if (input instanceof WrappingAdapter) {
            return (WrappingAdapter) input;
        } else {
            return new DelegatingFuture(input);
        }
    }
}
