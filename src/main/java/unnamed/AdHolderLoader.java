package unnamed;

/** A holder that takes the parameters of the ad built for it. */
public interface AdHolderLoader {
    void setParams(AdParams params);
}
