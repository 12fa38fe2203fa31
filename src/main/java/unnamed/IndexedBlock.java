/*
 * Holds an index array together with settings derived from an xp4 source. Both variant branches do
 * the same thing, so variant has no effect on the result.
 */
package unnamed;

public final class IndexedBlock {
    public final int[] indices;
    public final IndexedBlockSettings settings;

    public IndexedBlock(xp4 source, int[] indices, int variant) {
        switch (variant) {
            case 1:
                this.settings = IndexedBlockSettings.p(source);
                // The caller's array is stored as given, with no copy.
                this.indices = indices;
                break;
            default:
                this.settings = IndexedBlockSettings.p(source);
                this.indices = indices;
                break;
        }
    }
}
