/*
 * Maps a requested time to a seek position: the time is converted through source, and the result
 * is passed to SeekMath.interpolate together with zero and the four stored curve values.
 */
package unnamed;

/** A {@link SeekMap} that estimates seek positions from a converted time. */
public final class TimeWarpSource implements SeekMap {

  public final LongConverter source;
  public final long duration;

  public final long curveA;
  public final long curveB;
  public final long curveC;
  public final long curveD;

  public TimeWarpSource(
      LongConverter source,
      long duration,
      long t1,
      long t2,
      long t3,
      long t4) {
    this.source = source;
    this.duration = duration;
    this.curveA = t1;
    this.curveB = t2;
    this.curveC = t3;
    this.curveD = t4;
  }

  @Override
  public SeekPoints getSeekPoints(long timeUs) {
    long originalTimeUs = source.convert(timeUs);
    long warpedUs = SeekMath.interpolate(
        originalTimeUs,
        0,
        curveA,
        curveB,
        curveC,
        curveD);
    SeekPoint point = new SeekPoint(timeUs, warpedUs);
    // One point serves as both neighbours, so each time maps to exactly one position.
    return new SeekPoints(point, point);
  }

  @Override
  public long getDurationUs() {
    return duration;
  }

  @Override
  public boolean isSeekable() {
    return true;
  }
}
