/*
 * Abstract base whose subclasses implement handleConsentUrl; sink is public and untyped so it can
 * be set from outside.
 */
package unnamed;

/** Acts on the consent:// links of a consent form and reports its errors to {@link #sink}. */
public abstract class PlanRow {
    /** Where load errors go (an {@link ErrorSink}). */
    public Object sink;

    public abstract void handleConsentUrl(String url);
}
