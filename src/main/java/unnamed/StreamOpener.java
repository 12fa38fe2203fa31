package unnamed;

import java.io.IOException;

/**
 * A factory that opens (a continuation of) one stream.
 */
public interface StreamOpener {

  /**
   * Open (a continuation of) the stream.
   *
   * @param extractorInput
   *          The input to read from.
   * @param startOffsetBytes
   *          The offset to start from.
   * @return The handle for the newly-opened piece of the stream.
   */
  StreamHandle open(StreamInput extractorInput, long startOffsetBytes) throws IOException;

  /** Does nothing by default. */
  public default void onFinish() {}
}
