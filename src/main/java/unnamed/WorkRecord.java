/*
 * Pairs a work id with the constraints it waits on; the pair is fixed, but the constraints object
 * itself stays mutable.
 */
package unnamed;

/** A piece of background work and its constraints. */
public final class WorkRecord {
    public final String id;
    public final WorkConstraints constraints;

    public WorkRecord(String id, WorkConstraints constraints) {
        this.id = id;
        this.constraints = constraints;
    }
}
