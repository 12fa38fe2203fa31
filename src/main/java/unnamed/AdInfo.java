package unnamed;

/** The advertising id info a signal is read from; id may be null or blank. */
public final class AdInfo {
    public final String id;

    public AdInfo(String id) {
        this.id = id;
    }
}
