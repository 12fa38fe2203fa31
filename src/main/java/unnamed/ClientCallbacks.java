package unnamed;

/** Told of a Play services client's connection events. */
public interface ClientCallbacks {
}
