/*
 * Immutable holder for one parsed AAC config: a keeps the sample rate in hertz, b the channel
 * count and c the codecs string, in constructor order.
 */
package unnamed;

/** A parsed AAC AudioSpecificConfig: sample rate, channel count and codecs string. */
public final class AacConfig {
    public final int a;
    public final int b;
    public final String c;

    public AacConfig(int sampleRateHz, int channelCount, String codecs) {
        this.a = sampleRateHz;
        this.b = channelCount;
        this.c = codecs;
    }
}
