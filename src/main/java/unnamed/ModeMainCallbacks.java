package unnamed;

/** Receiver of the mode sheet's events; the sheet holds one but nothing in the app sets it. */
public interface ModeMainCallbacks {
}
