/*
 * Contract for handing out sample sinks, registering chunk readers and finishing entries.
 */
package unnamed;

public interface BufferSource {
    ViewModelFactory pool = new ViewModelFactory(20);

    void finishEntries();
    void register(ChunkReader reader);
    SampleSink obtainEntry(int chunkSize, int maxSamples);
}
