package unnamed;

/** A source of media or payload bytes. */
public interface DataSource {
}
