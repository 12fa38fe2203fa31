package unnamed;

/** Told when the ad opens an overlay. */
public interface AdOpenListener {
    void onOpened();
}
