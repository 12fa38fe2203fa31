/*
 * PurchasesListener reports through it, with -1 when a billing step fails.
 */
package unnamed;

/** Receives the outcome of a step: a level or code, negative on failure. */
public interface ProgressListener {
    void onStep(int result);
}
