package unnamed;

/** Builds the native form of a mediated ad. */
public final class NativeFactory {
}
