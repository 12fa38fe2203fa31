package unnamed;

/** An X.509 certificate structure: its sequence and its to-be-signed part. */
public final class ti extends r {
    public i0 a;
    public io1 b;
}
