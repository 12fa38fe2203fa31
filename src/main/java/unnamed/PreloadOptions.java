package unnamed;

/** Options of preloading. */
public interface PreloadOptions {
}
