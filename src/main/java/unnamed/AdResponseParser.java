package unnamed;

/** Parses ad responses. */
public interface AdResponseParser {
}
