package unnamed;

/** The dependency-injection component of the validation of ad responses; it holds no state of its own. */
public final class ValidatorComponent {
}
