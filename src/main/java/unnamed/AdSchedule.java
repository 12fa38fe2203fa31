package unnamed;

/** The ad groups of a period, in order. */
public final class AdSchedule {
    /** The schedule without ad groups. */
    public static final AdSchedule EMPTY = new AdSchedule(new AdGroupInfo[0]);

    private final AdGroupInfo[] groups;

    public AdSchedule(AdGroupInfo[] groups) {
        this.groups = groups;
    }

    public AdGroupInfo getGroup(int index) {
        return groups[index];
    }
}
