/*
 * Groups head and tail buffers and timeouts; closing it closes only the ClosableResource held by
 * bufferRef, which must be set beforehand.
 */
package unnamed;

import java.io.Closeable;

public final class ClosableBundle implements Closeable {
	public BufferHolder headBuffer;
	public HostRef headTimeout;
	public BufferHolder tailBuffer;
	public HostRef tailTimeout;
	public BufferHolder bufferRef;
	public BufferHolder tailRef;

	@Override
	public final void close() {
		((ClosableResource) this.bufferRef.get()).close();
	}
}
