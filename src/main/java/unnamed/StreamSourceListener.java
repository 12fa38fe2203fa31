package unnamed;

/** The listener a {@link StreamSource} is given with {@code setListener} and returns from {@code zzj}. */
public interface StreamSourceListener {
}
