package unnamed;

/** The context a {@link BinderBase} is bound in. */
public interface BinderContext {
}
