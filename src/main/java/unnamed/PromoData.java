/*
 * Plain mutable holder with no logic or checks of its own.
 */
package unnamed;

/** An available app update to announce on start, with its title and message. */
public final class PromoData {
    public String title;
    public String message;
}
