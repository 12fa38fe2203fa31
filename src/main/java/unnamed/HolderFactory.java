/*
 * Each create call returns a fresh, separate ResettableArrayHolder.
 */
package unnamed;

/** Makes new {@link ResettableArrayHolder}s. */
public final class HolderFactory {
    public ResettableArrayHolder create() {
        return new ResettableArrayHolder();
    }
}
