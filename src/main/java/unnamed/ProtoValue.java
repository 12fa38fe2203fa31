package unnamed;

import java.io.IOException;

public abstract class ProtoValue {

    protected int memoizedHashCode;

    public abstract int computeSize(SizeVisitor visitor);

    public abstract void writeTo(OutputWriter writer) throws IOException;
}
