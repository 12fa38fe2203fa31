package unnamed;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/** Output stream that collects written bytes into chunks for building a byte string. */
public final class ByteStringOutput extends OutputStream {

  public static final byte[] EMPTY_BYTES = new byte[0];

  public final ArrayList<ByteString2> chunks = new ArrayList<>();
  public byte[] buffer = new byte[128];
  public int flushedSize;
  public int count;

  /**
   * Returns the current contents of the stream.
   *
   * <p>Subsequent write operations will not affect the returned byte string.
   */
  public synchronized ByteString2 toByteString() {
    // A partly filled buffer has only its written prefix copied, so it stays in use. A full buffer
    // becomes a chunk as is and is swapped for EMPTY_BYTES, so the next write calls expandBuffer.
    if (count < buffer.length) {
      if (count > 0) {
        chunks.add(new ByteArrayChunk(Arrays.copyOf(buffer, count)));
      }
      // The buffer was copied, so it is reused for further writes.
    } else {
      chunks.add(new ByteArrayChunk(buffer));
      this.buffer = EMPTY_BYTES;
    }

    flushedSize += count;
    count = 0;
    return ByteString2.copyFromChunks(chunks);
  }

  /**
   * Called only once the buffer is full, because the whole array becomes a chunk whatever count
   * is.
   */
  public final void expandBuffer(int minSize) {
    chunks.add(new ByteArrayChunk(buffer));
    flushedSize += buffer.length;
    // Grow by at least half of what has been written so far, never below 128 bytes.
    int newCapacity = Math.max(128, Math.max(minSize, flushedSize >>> 1));
    this.buffer = new byte[newCapacity];
    this.count = 0;
  }

  @Override
  public String toString() {
    int size;
    synchronized (this) {
      size = flushedSize + count;
    }
    return String.format(Locale.ROOT, "<ByteString.Output@%s size=%d>",
        Integer.toHexString(System.identityHashCode(this)), size);
  }

  @Override
  public synchronized void write(int b) {
    if (count == buffer.length) {
      expandBuffer(1);
    }
    buffer[count++] = (byte) b;
  }

  @Override
  public synchronized void write(byte[] source, int offset, int length) {
    // The bytes fit, so a single copy is enough and no chunk is created.
    if (length <= (buffer.length - count)) {
      System.arraycopy(source, offset, buffer, count, length);
      count += length;
    } else {
      // Enough bytes to require a full new buffer.
      // First, fill the current buffer and flush it.
      int copySize = buffer.length - count;
      System.arraycopy(source, offset, buffer, count, copySize);
      offset += copySize;
      length -= copySize;
      // Now fill a new buffer with the exact number of remaining bytes.
      expandBuffer(length);
      System.arraycopy(source, offset, buffer, 0, length);
      count = length;
    }
  }

}
