/*
 * Receives sample data and metadata; the two default methods only forward, appendBuffer reordering
 * its arguments and passing flags 0, and readFrom calling readSample unchanged.
 */
package unnamed;

import java.io.IOException;

public interface SampleSink
{
    void appendSample(
            BufferReader data, int count, int flags
    );

    default void appendBuffer(int count, BufferReader data) {
        appendSample(data, count, 0);
    }

    void setFormat(MediaFormat2 format);

    int readSample(
            DataSourceBase input, int length, boolean flag
    )
            throws IOException;

    void sampleMetadata(
            long time, int flags, int size, int offset, EncryptionData encryption
    );

    default int readFrom(
            DataSourceBase input, int length, boolean flag
    )
            throws IOException
    {
        return readSample(input, length, flag);
    }
}
