/*
 * Pairs a span name with the sink that receives its timings.
 */
package unnamed;

/** A named span of an ad load whose timings go to its sink. */
public final class TimingSession {
    public final String name;
    public final TimingSink sink;

    public TimingSession(String name, TimingSink sink) {
        this.name = name;
        this.sink = sink;
    }

    @Override
    public String toString() {
        // Printing a session prints only its name.
        return name;
    }
}
