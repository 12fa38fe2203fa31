/*
 * A constant compared by identity, since equals is not overridden. Its toString returns the name
 * it was built with, so NONE prints as NO_PREFIX.
 */
package unnamed;

/** A constant identified by its name, which toString returns. */
public final class NamedToken {
    /** The variant of keys whose output carries no prefix. */
    public static final NamedToken NONE = new NamedToken("NO_PREFIX");

    public final String name;

    public NamedToken(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
