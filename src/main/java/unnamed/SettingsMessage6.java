/*
 * Message type that creates and registers one shared default instance when the class loads. It
 * answers generic requests through dynamicMethod. Resolved kinds 0 and 1 read and set the memoized
 * initialization byte. Kind 2 builds the field description, 3 returns a new instance and 4 returns
 * a parser bound to the default instance. Any other kind returns null.
 */
package unnamed;

public final class SettingsMessage6 extends ProtoMessageBase2 {
    private static final SettingsMessage6 DEFAULT_INSTANCE;
    private int bitField0;
    private SettingsInfo settings;
    private int flags;
    private byte memoizedIsInitialized = 2;
    private ProtoList items = ProtoArrayList.EMPTY;
    private ByteString2 otherBytes = ByteString2.EMPTY;
    /**
     * defaultBytes and firstBytes start as the same EMPTY value through the chained initializers.
     */
    private ByteString2 defaultBytes = otherBytes;
    private ByteString2 firstBytes = defaultBytes;

    static {
        SettingsMessage6 smsg = new SettingsMessage6();
        DEFAULT_INSTANCE = smsg;
        ProtoMessageBase2.registerDefaultInstance(SettingsMessage6.class, smsg);
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase2 arg) {
        Object rawInfo;
        SettingsMessage6 smsg1;
        Object[] objs;
        int kind = TextMetrics.resolveKind(method);
        switch (kind) {
            case 0:
                return memoizedIsInitialized;
            case 1:
                // A null argument records 0, and any non-null argument records 1.
                memoizedIsInitialized = arg == null ? (byte) 0 : 1;
                return null;
            case 2:
                objs = new Object[]{"", "", "", SettingsItem.class, "", "", "", ""};
                smsg1 = SettingsMessage6.DEFAULT_INSTANCE;
                rawInfo = new RawMessageInfo2(smsg1, "", objs);
                return rawInfo;
            case 3:
                rawInfo = new SettingsMessage6();
                return rawInfo;
            case 4:
                rawInfo = new ProtoParserRaw(SettingsMessage6.DEFAULT_INSTANCE);
                return rawInfo;
            case 5:
                return null;
        }
        return null;
    }
}
