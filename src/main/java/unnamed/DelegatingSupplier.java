package unnamed;

/**
 * An {@link AdValueSource} that returns either the holder's target or the holder itself,
 * depending on {@code kind}.
 */
public final class DelegatingSupplier implements AdValueSource {

  public final MultiRoleHolder source;
  public final int kind;

  public DelegatingSupplier(MultiRoleHolder source, int kind) {
    this.kind = kind;
    this.source = source;
  }

  @Override
  public Object get() {
    return kind != 0 ? source : (SharedComponent) source.target;
  }
}
