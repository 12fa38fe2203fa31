package unnamed;

/** A certificate's validity: the notBefore and notAfter times of a two-element sequence. */
public final class sv1 extends r {
    public final i0 a;

    public sv1(i0 seq) {
        if (seq.size() != 2) ApiCallback.failWithMessage("Bad sequence size: " + seq.size());
        this.a = seq;
    }
}
