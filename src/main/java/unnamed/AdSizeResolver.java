package unnamed;

/** Picks the size an ad is shown at from the sizes it may have. */
public interface AdSizeResolver {
    AdDimensions resolve(java.util.List<AdDimensions> sizes);
}
