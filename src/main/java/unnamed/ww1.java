package unnamed;

/** Something whose contents can be cleared. */
public abstract class ww1 {
    public abstract void clear();
}
