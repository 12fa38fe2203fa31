/*
 * Holds one ServiceSource in a final field set by the constructor.
 */
package unnamed;

public final class ServiceHolder {
    public final ServiceSource source;

    public ServiceHolder(ServiceSource source) {
        this.source = source;
    }
}
