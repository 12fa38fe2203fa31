/*
 * Exactly three fixed instances exist because the constructor is private, so variants compare by
 * reference; toString returns the stored name, such as "TINK".
 */
package unnamed;

/** Variant of AES-EAX parameters: c TINK, d CRUNCHY, e NO_PREFIX. */
public final class AesEaxVariant {
    public static final AesEaxVariant c = new AesEaxVariant("TINK");
    public static final AesEaxVariant d = new AesEaxVariant("CRUNCHY");
    public static final AesEaxVariant e = new AesEaxVariant("NO_PREFIX");

    public final String name;

    private AesEaxVariant(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
