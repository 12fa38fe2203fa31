package unnamed;

/** Marks a Play services client that carries an API key. */
public interface HasApiKey {
}
