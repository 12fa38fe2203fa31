/*
 * Immutable holder of a parent node, start and end endpoints, an easing and a boxed index,
 * exposing the parent, index and easing through ResolvedBase's getters.
 */
package unnamed;

public final class ResolvedEntry
extends ResolvedBase {

    public final ParentNodeImpl parent;

    public final Endpoint start;

    public final Endpoint end;

    public final Easing interpolator;

    /**
     * Boxed, so getIndex returns null whenever the entry was built with null.
     */
    public final Integer index;

    public ResolvedEntry(ParentNodeImpl parent, Endpoint start, Endpoint end, Easing interpolator, Integer index) {
        this.parent = parent;
        this.start = start;
        this.end = end;
        this.interpolator = interpolator;
        this.index = index;
    }

    @Override
    public ParentNode getParent() {
        return this.parent;
    }

    @Override
    public Integer getIndex() {
        return this.index;
    }

    @Override
    public Easing getInterpolator() {
        return this.interpolator;
    }
}
