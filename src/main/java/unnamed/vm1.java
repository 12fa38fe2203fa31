package unnamed;

/** Structure kinds of serial descriptors. */
public final class vm1 {
    public static final sb3 o = new sb3("CLASS");

    private vm1() {
    }
}
