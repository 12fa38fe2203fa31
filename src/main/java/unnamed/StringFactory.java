/*
 * A Provider whose get always returns the one string fixed at construction.
 */
package unnamed;

/** Provides a fixed string, such as a session's version. */
public final class StringFactory implements Provider {
    public final String value;

    public StringFactory(String value) {
        this.value = value;
    }

    @Override
    public String get() {
        return value;
    }
}
