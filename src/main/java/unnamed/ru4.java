package unnamed;

/** Variant of AES-EAX parameters: c TINK, d CRUNCHY, e NO_PREFIX. */
public final class ru4 {
    public static final ru4 c = new ru4("TINK");
    public static final ru4 d = new ru4("CRUNCHY");
    public static final ru4 e = new ru4("NO_PREFIX");

    public final String name;

    private ru4(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
