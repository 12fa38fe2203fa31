package unnamed;

/** How a {@link ResolvedEntry} goes from its start to its end point. */
public interface Easing {
}
