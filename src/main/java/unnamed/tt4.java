package unnamed;

/** Parameters of a cryptographic key, parsed from a key template. */
public class tt4 {
    public final y14 serialization;

    public tt4(y14 serialization) {
        this.serialization = serialization;
    }
}
