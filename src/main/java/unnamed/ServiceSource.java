package unnamed;

/**
 * One field or source a {@link ValueSchema} resolves by number, a {@link ServiceHolder} keeps and a
 * {@link Selector} ranks.
 */
public interface ServiceSource {
}
