package unnamed;

public final class VersionInfo2 extends BaseMessage {
    private static final VersionInfo2 DEFAULT_INSTANCE = new VersionInfo2();

    private int bitField0_;

    private int majorVersion_;

    private int minorVersion_;

    static {
        BaseMessage.registerDefaultInstance(VersionInfo2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int $methodId) {
        switch ($methodId - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = {"", "", EnumVerifiers.verifier, "", EnumVerifiers.verifier};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new VersionInfo2();
            }
            case 4: {
                return new ProtoWrapper(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default:
                throw null;
        }
    }
}
