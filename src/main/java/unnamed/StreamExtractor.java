/*
 * Declares extractor operations over ExtractorInput: init with an output, sniff, read with a
 * PositionHolder, seek and release; supported types default to empty.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public interface StreamExtractor
{
    default List getSupportedTypes()
    {
        return ImmutableObjectList.EMPTY;
    }

    void init(BufferSource output);

    boolean sniff(ExtractorInput input) throws IOException;

    int read(ExtractorInput input, PositionHolder position) throws IOException;

    void seek(long position, long time);

    void release();
}
