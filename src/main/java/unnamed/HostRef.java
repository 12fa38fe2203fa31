package unnamed;

/** A timeout reference kept beside a buffer in a {@link ClosableBundle}. */
public final class HostRef {
}
