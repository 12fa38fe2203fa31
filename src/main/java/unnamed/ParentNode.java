package unnamed;

/** The node a {@link ResolvedBase} belongs to. */
public interface ParentNode {
}
