package unnamed;

/** Base of the holders of a mediated ad's state. */
public abstract class AdHolderBase {
}
