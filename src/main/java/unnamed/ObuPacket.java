/*
 * Pairs an OBU type number with the ByteBuffer that holds that unit's payload.
 */
package unnamed;

import java.nio.ByteBuffer;

/** One AV1 open bitstream unit: its type (1 is a sequence header) and payload. */
public final class ObuPacket {
    public final int type;
    public final ByteBuffer buffer;

    public ObuPacket(int type, ByteBuffer buffer) {
        this.type = type;
        this.buffer = buffer;
    }
}
