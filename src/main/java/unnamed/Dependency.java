package unnamed;

/** A component another one needs to exist first; only its presence matters. */
public final class Dependency {
}
