package unnamed;

/** The dependency-injection component of the catalog of ad formats; it holds no state of its own. */
public final class CatalogComponent {
}
