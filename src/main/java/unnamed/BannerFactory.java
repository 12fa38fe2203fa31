package unnamed;

/** Builds the banner form of a mediated ad. */
public final class BannerFactory {
}
