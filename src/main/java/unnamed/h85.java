package unnamed;

/** Tells whether a number is a known value of an enum. */
public interface h85 {
    boolean a(int number);
}
