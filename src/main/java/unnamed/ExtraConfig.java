package unnamed;

/** Extra configuration of an ad event listener; its presence is logged. */
public final class ExtraConfig {
}
