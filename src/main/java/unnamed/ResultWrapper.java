/*
 * A mutable holder; data is untyped and may be null.
 */
package unnamed;

/** The value an analytics event carries. */
public final class ResultWrapper {
    public Object data;
}
