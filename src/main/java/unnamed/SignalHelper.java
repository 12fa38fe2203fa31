package unnamed;

/** Collects the signals an ad request is sent with. */
public final class SignalHelper {
}
