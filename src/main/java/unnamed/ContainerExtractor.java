package unnamed;

import java.io.IOException;

/**
 * Extractor slot for container formats. No container format is parsed in this build, so it
 * recognises no input and the factory's other extractors are tried.
 */
public final class ContainerExtractor implements StreamExtractor {
    public BufferSource output;

    @Override
    public void init(BufferSource output) {
        this.output = output;
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        return false;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder position) throws IOException {
        throw new IllegalStateException("sniff() never accepts an input for this extractor");
    }

    @Override
    public void seek(long position, long time) {
    }

    @Override
    public void release() {
    }
}
