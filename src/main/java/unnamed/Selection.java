package unnamed;

/** What a {@link Selector} picks out of a {@link ServiceSource}. */
public interface Selection {
}
