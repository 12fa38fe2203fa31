package unnamed;

/** Keeps preloaded ads. */
public interface PreloadStore {
}
