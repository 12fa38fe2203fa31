/*
 * One method, cancel, withdraws whatever registration this handle stands for.
 */
package unnamed;

/** Something registered that can be taken back (AndroidX Activity's own interface is package-private). */
public interface Cancellable {
    void cancel();
}
