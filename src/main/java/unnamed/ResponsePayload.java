/*
 * An immutable holder; spec is typed Object, so it must be cast before use as a LayoutSpec.
 */
package unnamed;

/** The body of a rendered ad response: its layout spec ({@link LayoutSpec}). */
public final class ResponsePayload {
    public final Object spec;

    public ResponsePayload(Object spec) {
        this.spec = spec;
    }
}
