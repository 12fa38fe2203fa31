/*
 * Generated-style message with two strings, two booleans and an int field. dynamicMethod maps the
 * kind derived from methodId as follows: 3 gives a new empty instance, 4 a BuilderB around the
 * shared default, 2 the raw schema info, and any other kind null. The static block registers that
 * default instance with the base class when the class loads.
 */
package unnamed;

public final class ProtoConfigMessage2 extends ProtoMessageBase2 {
    private static final ProtoConfigMessage2 DEFAULT_INSTANCE = new ProtoConfigMessage2();

    private int bitField0_;
    private String name_ = "";
    private String label_ = "";
    private boolean active_;
    private boolean enabled_;
    private int status_;

    @Override
    public final Object dynamicMethod(int methodId, ProtoMessageBase2 object) {
        int kind = TextMetrics.getMethodKind(methodId);
        if (kind != 2) {
            if (kind == 3) {
                return new ProtoConfigMessage2();
            }
            if (kind != 4) {
                return null;
            }
            return new BuilderB(DEFAULT_INSTANCE);
        }

        Object[] objects = {"", "", "", "", "", ""};
        ProtoConfigMessage2 defaultInstance = DEFAULT_INSTANCE;
        return new RawMessageInfo2(defaultInstance,
            "", objects);
    }

    static {
        ProtoMessageBase2.registerDefaultInstance(ProtoConfigMessage2.class, DEFAULT_INSTANCE);
    }
}
