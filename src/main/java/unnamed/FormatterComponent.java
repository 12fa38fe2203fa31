package unnamed;

/** The dependency-injection component of the formatting of ad values; it holds no state of its own. */
public final class FormatterComponent {
}
