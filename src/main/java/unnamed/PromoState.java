/*
 * Plain mutable holder; its three fields are set independently, unchecked.
 */
package unnamed;

/** A promotion to announce on start: shown as a sheet with its title and message while active. */
public final class PromoState {
    public boolean active;
    public String title;
    public String message;
}
