package unnamed;

/** The AES-EAX parameters serializer of the registry. */
public final class ev4 {
    public static final ev4 h = new ev4();

    private ev4() {
    }
}
