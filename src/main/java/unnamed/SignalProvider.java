/*
 * createFuture starts the work for one signal; getFutureType tells callers which signal kind that
 * result belongs to.
 */
package unnamed;

/** One signal source of an ad request: makes the future of its signal and names the signal's type. */
public interface SignalProvider {
    ListenableTask createFuture();

    int getFutureType();
}
