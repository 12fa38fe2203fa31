package unnamed;

/** The cache directives of a request or response. */
public final class CacheSettings {
}
