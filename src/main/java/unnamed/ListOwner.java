package unnamed;

/** Owner of a {@link NameList}. */
public interface ListOwner {
}
