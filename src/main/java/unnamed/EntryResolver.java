/*
 * Declares a lookup that returns a page entry for an entry number and keywords.
 */
package unnamed;

public interface EntryResolver {
    PageEntry find(int entry, String keywords);
}
