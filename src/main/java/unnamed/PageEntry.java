package unnamed;

/** An entry found by an {@link EntryResolver} (by index or by name). */
public interface PageEntry {
}
