/*
 * Message type whose single default instance is built and registered when the class loads.
 * dynamicMethod dispatches on the kind returned by TextMetrics.dispatchKind: kind 2 returns a
 * message-info object over the default instance, 3 returns a fresh instance, 4 returns a builder
 * over the default instance, and any other kind returns null.
 */
package unnamed;

public final class ProtoSettings2 extends ProtoMessageBase2 {
    private static final ProtoSettings2 DEFAULT_INSTANCE;
    private int bitField;
    private boolean flagA;
    private boolean flagB;
    private boolean flagC;

    static {
        DEFAULT_INSTANCE = new ProtoSettings2();
        ProtoMessageBase2.registerDefaultInstance(ProtoSettings2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, ProtoMessageBase2 abstractMessage) {
        int dispatchKind = TextMetrics.dispatchKind(i);
        if (dispatchKind != 2) {
            return dispatchKind != 3 ? (dispatchKind != 4) ? null : new BuilderB(DEFAULT_INSTANCE) : new ProtoSettings2();
        } else {
            Object[] objects = {"", "", "", ""};
            ProtoSettings2 defaultInstance = DEFAULT_INSTANCE;
            return new RawMessageInfo2(defaultInstance, "", objects);
        }
    }
}
