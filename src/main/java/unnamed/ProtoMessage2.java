/*
 * Base for messages that serialize themselves. toByteArray allocates exactly getSerializedSize
 * bytes, lets writeTo fill them through a CodedWriter, then calls checkFull on the writer, so the
 * size and the write must agree. An IOException becomes a RuntimeException through throwRuntime,
 * which always throws.
 */
package unnamed;

import java.io.IOException;

public abstract class ProtoMessage2 {
    protected transient int memoizedSize;

    public final byte[] toByteArray() {
        try {
            int serializedSize = getSerializedSize();
            byte[] bArr = new byte[serializedSize];
            CodedWriter writer = new CodedWriter(serializedSize, bArr);
            writeTo(writer);
            writer.checkFull();
            return bArr;
        } catch (IOException e) {
            ServiceCheckHelper.throwRuntime(TextMetrics.join("Serializing ", getClass().getName(), " to a byte array threw an IOException (should never happen)."), e);
            return null;
        }
    }

    public abstract int getSerializedSize();

    public abstract int mergeFrom(SizeSchema input);

    public abstract void writeTo(CodedWriter output) throws IOException;
}
