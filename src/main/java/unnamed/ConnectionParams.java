package unnamed;

/**
 * All fields are final and assigned once in the constructor.
 */
public final class ConnectionParams {
  public final Connection source;
  public final int index;
  public final ConnectionOptions options;

  public ConnectionParams(Connection s, int i, ConnectionOptions o) {
    source = s;
    index = i;
    options = o;
  }
}
