package unnamed;

/** A piece of work that returns a value. */
public interface hn4 {
    Object zza_3();
}
