package unnamed;

/** The concrete {@link ParentNode} of a {@link ResolvedEntry}. */
public final class ParentNodeImpl implements ParentNode {
}
