package unnamed;

/** One ad group: how many ads it has (-1 when unknown) and the time of each ad in microseconds. */
public final class AdGroupInfo {
    public final int count;
    public final long[] timesUs;

    public AdGroupInfo(int count, long[] timesUs) {
        this.count = count;
        this.timesUs = timesUs;
    }
}
