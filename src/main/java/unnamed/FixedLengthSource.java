package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

/** A source that counts the bytes read from another source and reports body completion to its exchange. */
public final class FixedLengthSource extends DelegatingSource {
  /** the specified content-length for this source */
  public final long expectedLength;

    public boolean firstRead = true;
  public boolean closed;
  public boolean completed;
  public long bytesReceived;

  /**
   *
   * @param exchange the exchange notified when the body completes.
   * @param source the source to read from.
   * @param expectedLength The specified content length for this source.
   */
  public FixedLengthSource(
      final HttpExchange exchange, final Closeable2 source, final long expectedLength) {
    super(source);
    this.exchange = exchange;
    this.expectedLength = expectedLength;
    if (expectedLength == 0L) {
      this.complete(null);
    }
  }

  public IOException complete(final IOException e) {
      if (completed) {
          return e;
      }
      completed = true;

      if (e == null && firstRead) {
          firstRead = false;
      }
      return exchange.bodyComplete(true, false, e);
  }

  /** the exchange notified when the body completes */
  public final HttpExchange exchange;

  @Override
  public long read(final SegmentBuffer sink, final long byteCount) throws IOException {
      if (closed) {
          Errors.fail("closed");
          return 0L;
      }

      try {
          final long read = delegate().read(sink, byteCount);

      if (firstRead) {
          firstRead = false;
      }
      // the source signaled end of stream
      if (read == -1) {
          this.complete(null);
          return -1;
      }

      final long newBytesReceived = this.bytesReceived + read;

      final long length = this.expectedLength;

      // more bytes than the content-length were received
      if (length != -1L && newBytesReceived > length) {
          throw new ProtocolException("expected " + length + " bytes but received " + newBytesReceived);
      }

      this.bytesReceived = newBytesReceived;

      // the whole body has been received
      if (newBytesReceived == length) {
          this.complete(null);
      }

      return read;
      } catch (final IOException e) {
          throw this.complete(e);
      }
  }

  @Override
  public void close() throws IOException {
      if (closed) {
          return;
      }
      closed = true;

      try {
          super.close();
          this.complete(null);
      } catch (final IOException e) {
          throw this.complete(e);
      }
  }
}
