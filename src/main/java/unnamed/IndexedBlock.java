package unnamed;

public final class IndexedBlock {
    public final int[] indices;
    public final wo4 settings;

    public IndexedBlock(xp4 source, int[] indices, int variant) {
        switch (variant) {
            case 1:
                this.settings = wo4.p(source);
                this.indices = indices;
                break;
            default:
                this.settings = wo4.p(source);
                this.indices = indices;
                break;
        }
    }
}
