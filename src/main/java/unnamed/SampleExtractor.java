/*
 * Extractor that treats the whole input as one sample on a single track. sniff checks that the
 * first headerSize bytes begin with the expected magic int. init creates the track with a format
 * built from tag and a seek map of unknown duration, then sets state 1. Each read pulls up to 1024
 * bytes and adds them to sampleCount. At end of input, read writes metadata for one sample
 * covering every byte read and moves to state 2, after which read returns -1.
 */
package unnamed;

import java.io.IOException;

public final class SampleExtractor implements StreamExtractor {
  public final String tag;
  public final int headerSize;
  public final int magic;
  public int sampleCount;
  public int state;
  public SampleSink trackOutput;
  public BufferSource output;

  public SampleExtractor(int magic, int headerSize, String tag) {
    this.magic = magic;
    this.headerSize = headerSize;
    this.tag = tag;
  }

  @Override
  public final boolean sniff(ExtractorInput input) throws IOException {
    int size = headerSize;
    // Both magic and headerSize must be set, not -1, before sniffing.
    BitMathUtils.checkArgument(magic != -1 && size != -1);
    BufferReader buf = new BufferReader(size);
    DefaultExtractorInput defaultInput = (DefaultExtractorInput) input;
    defaultInput.readFully(buf.data, 0, size, false);
    int magic = buf.readInt();
    return magic == this.magic;
  }

  @Override
  public final void init(BufferSource output) {
    this.output = output;
    SampleSink trackOutput = output.obtainEntry(1024, 4);
    this.trackOutput = trackOutput;

    FormatBuilder formatBuilder = new FormatBuilder();
    formatBuilder.setId(tag);
    formatBuilder.setLabel(tag);
    trackOutput.setFormat(new MediaFormat2(formatBuilder));

    this.output.finishEntries();
    this.output.register(new UnknownDurationSeekMap());
    this.state = 1;
  }

  @Override
  public final int read(ExtractorInput input, PositionHolder positionHolder) throws IOException {
    int i = state;
    if (i != 1) {
      if (i == 2) {
        return -1;
      }
      // Any other state, such as before init, is handed to ServiceCheckHelper.throwIllegalState.
      ServiceCheckHelper.throwIllegalState();
      return 0;
    }
    SampleSink trackOutput = this.trackOutput;
    trackOutput.getClass();
    int bytesRead = trackOutput.readFrom(input, 1024, true);
    if (bytesRead == -1) {
      state = 2;
      trackOutput.sampleMetadata(0L, 1, sampleCount, 0, null);
      sampleCount = 0;
    } else {
      sampleCount += bytesRead;
    }
    return 0;
  }

  @Override
  public final void seek(long position, long timeUs) {
    // A seek to position 0, or any seek while still reading, restarts the count. A nonzero seek
    // after the end leaves the extractor finished.
    if (position == 0 || state == 1) {
      state = 1;
      sampleCount = 0;
    }
  }

  @Override
  public final void release() {
  }
}
