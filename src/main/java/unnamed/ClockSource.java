/*
 * Wraps a CipherFactory in a BackoffPolicy chosen by runtime: AdEventLogger on OpenJDK,
 * AndroidBackoff when java.vendor is "The Android Project", PlainBackoff otherwise; shared
 * instances are built from several fixed factories.
 */
package unnamed;

public final class ClockSource {
	public final BackoffPolicy impl;
	public ClockSource(CipherFactory input) {
		impl = !RuntimeProbe.isOpenJdk() ? ("The Android Project".equals(System.getProperty("java.vendor")) ? new AndroidBackoff(input, 6) : new PlainBackoff(input)) : new AdEventLogger(input, 10);
	}

	/**
	 * Static fields and the static block run once at class load, in textual order.
	 */
	public static final ClockSource zeroLengthFixed= new ClockSource(new ServiceDispatcher((byte) 0, 0));
	public static final ClockSource fixedBackoff= new ClockSource(new FixedBackoff(2));
	public static final ClockSource limitedFixed= new ClockSource(new ServiceDispatcher((byte) 0, 2));
	public static final ClockSource limitedDelay= new ClockSource(new DelayBackoff(2));

	static {
		new ClockSource(new FixedBackoff(1));

	}
	public static final ClockSource zeroLengthDelay= new ClockSource(new ServiceDispatcher((byte) 0, 1));
	public static final ClockSource fixedDelay= new ClockSource(new DelayBackoff(1));

}
