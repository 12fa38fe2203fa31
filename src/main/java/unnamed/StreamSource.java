package unnamed;

public interface StreamSource {
    void setListener(ik2 value);

    ik2 zzj();

    long zzg();

    default boolean zzh() {
        return false;
    }

}
