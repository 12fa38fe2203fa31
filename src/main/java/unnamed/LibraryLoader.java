package unnamed;

/** A class whose loading loads the native libraries it needs (see {@link NativeLibLoader}). */
public interface LibraryLoader {
}
