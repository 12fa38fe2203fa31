package unnamed;

/** Told of what a {@link BinderBase} receives. */
public interface BinderListener {
}
