/*
 * Four fixed instances name the output prefix types. The private constructor allows no others, so
 * they can be compared by identity, and toString gives the name held in b.
 */
package unnamed;

/** Output prefix type of a serialized AES-EAX key: d TINK, e LEGACY, f RAW, g CRUNCHY; b is its name. */
public final class vt4 {
    public static final vt4 d = new vt4("TINK");
    public static final vt4 e = new vt4("LEGACY");
    public static final vt4 f = new vt4("RAW");
    public static final vt4 g = new vt4("CRUNCHY");

    public final String b;

    private vt4(String name) {
        this.b = name;
    }

    @Override
    public String toString() {
        return b;
    }
}
