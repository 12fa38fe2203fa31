/*
 * A coroutine scope that, when run as a Runnable, cancels itself with a timeout message naming its
 * delay.
 */
package unnamed;

public final class TimeoutCoroutine extends CoroutineScope implements Runnable {
	public final long timeMillis;

	public TimeoutCoroutine(long timeMillis, ChainContext chainContext) {
		super(chainContext, chainContext.getContext());
		this.timeMillis = timeMillis;
	}

	@Override
	public final String nameString() {
		return super.nameString() + "(timeMillis=" + this.timeMillis + ')';
	}

	@Override
	public final void run() {
		// For timeMillis 500 the cancellation reads "Timed out waiting for 500 ms" and nameString
		// ends with "(timeMillis=500)".
		RequestHelper.checkContinuation(this.continuation);
		String stringMessage = "Timed out waiting for " + this.timeMillis + " ms";
		cancel(new ScopeCancellation(stringMessage, this));
	}
}
