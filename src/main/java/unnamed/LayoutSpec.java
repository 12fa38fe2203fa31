/*
 * Immutable holder of one spacing value, in pixels, around an ad.
 */
package unnamed;

/** How an ad is laid out: the spacing around it, in pixels. */
public final class LayoutSpec {
    public final int spacing;

    public LayoutSpec(int spacing) {
        this.spacing = spacing;
    }
}
