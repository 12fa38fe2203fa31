package unnamed;

public enum BridgeType {
    NATIVE("native"),
    JAVASCRIPT("javascript"),
    NONE("none");

    public final String value;

    private BridgeType(String s) {
        this.value = s;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
