/*
 * A value holder for a feature name and version. The one-argument constructor means version 1,
 * oldVersion -1 and not required.
 */
package unnamed;

/** A named feature of a service API, with its version (MiscUtils' telemetry and registration features). */
public final class TelemetryType {
    public final String name;
    public final long version;
    public final int oldVersion;
    public final boolean required;

    public TelemetryType(String name) {
        this(1L, -1, name, false);
    }

    public TelemetryType(long version, int oldVersion, String name, boolean required) {
        this.name = name;
        this.version = version;
        this.oldVersion = oldVersion;
        this.required = required;
    }

    @Override
    public String toString() {
        // Shows only the name and version, so "foo" built with one argument prints "foo(1)".
        return name + "(" + version + ")";
    }
}
