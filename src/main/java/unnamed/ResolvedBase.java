/*
 * Abstract accessors only; subclasses supply the parent node, index and easing.
 */
package unnamed;

/** A resolved entry: the node it belongs to, its index there and the easing between its endpoints. */
public abstract class ResolvedBase {
    public abstract ParentNode getParent();

    public abstract Integer getIndex();

    public abstract Easing getInterpolator();
}
