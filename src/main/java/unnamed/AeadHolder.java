package unnamed;

/** Stands for the AEAD encryption being configured; made whether or not configuration worked. */
public final class AeadHolder {
}
