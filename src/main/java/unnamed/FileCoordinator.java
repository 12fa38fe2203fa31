package unnamed;

/** Coordinates access to a data store file between processes. */
public interface FileCoordinator {
}
