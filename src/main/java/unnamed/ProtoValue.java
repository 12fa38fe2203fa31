/*
 * Base for protobuf-style values that can compute their encoded size through a SizeSchema and
 * write themselves to a CodedWriter.
 */
package unnamed;

import java.io.IOException;

public abstract class ProtoValue {

    protected int memoizedHashCode;

    public abstract int computeSize(SizeSchema visitor);

    public abstract void writeTo(CodedWriter writer) throws IOException;
}
