package unnamed;

/** A parsed AAC AudioSpecificConfig: sample rate, channel count and codecs string. */
public final class ce2 {
    public final int a;
    public final int b;
    public final String c;

    public ce2(int sampleRateHz, int channelCount, String codecs) {
        this.a = sampleRateHz;
        this.b = channelCount;
        this.c = codecs;
    }
}
