package unnamed;

/** The dependency-injection component of the registry of signal sources; it holds no state of its own. */
public final class SignalRegistryComponent {
}
