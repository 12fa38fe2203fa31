/*
 * Exposes a settable listener, a long value, and a zzh flag that is false unless an implementation
 * overrides it.
 */
package unnamed;

public interface StreamSource {
    void setListener(StreamSourceListener value);

    StreamSourceListener zzj();

    long zzg();

    default boolean zzh() {
        return false;
    }

}
