package unnamed;

/** A component an {@link ActivityHost} is. */
public interface HostComponent {
}
