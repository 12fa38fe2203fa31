package unnamed;

/** Protobuf parsing limits: {@link #a} is the default recursion limit. */
public final class ProtobufLimits {
    public static final int a = 100;

    private ProtobufLimits() {
    }
}
