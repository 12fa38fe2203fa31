/*
 * Extends ColdFlow with one method that takes a coroutine context set, a buffer capacity and a
 * BufferOverflow policy and returns a ColdFlow.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

/** A flow that can take a context, buffer capacity and overflow policy into itself. */
public interface FusibleFlow extends ColdFlow {
    ColdFlow b(CoroutineContextSet context, int capacity, BufferOverflow onBufferOverflow);
}
