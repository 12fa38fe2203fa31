package unnamed;

public final class TimedIndices {
  public final long timestamp;
  public final int[] indices;

  public TimedIndices(long timestamp, int[] indices) {
    this.timestamp = timestamp;
    this.indices = indices;
  }
}
